/*
 * Loads one page of notifications for a filter name, which the fragment takes from getTypeName,
 * and a list offset.
 */
package com.obbevex.randivonal.ui.notification;

import lib.mvp.base.MvpPresenter;

public interface NotificationPresenter extends MvpPresenter<NotificationView> {

    void loadNotifications(String type, int offset);
}
