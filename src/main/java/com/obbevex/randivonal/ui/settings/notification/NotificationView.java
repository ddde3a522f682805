package com.obbevex.randivonal.ui.settings.notification;

/**
 * Adds nothing to MvpView. It only types the presenter to this screen.
 */
public interface NotificationView extends lib.mvp.base.MvpPresenter.MvpView {
}
