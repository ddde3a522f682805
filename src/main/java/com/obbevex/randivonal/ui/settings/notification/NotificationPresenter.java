package com.obbevex.randivonal.ui.settings.notification;

import com.obbevex.randivonal.bo.request.SettingsRequest;

/**
 * Presenter for the notification settings screen. saveSettings takes the whole settings request.
 */
public interface NotificationPresenter extends lib.mvp.base.MvpPresenter<NotificationView> {

	void saveSettings(SettingsRequest request);
}
