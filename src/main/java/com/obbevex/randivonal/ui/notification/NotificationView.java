/*
 * Callbacks the fragment implements to receive a page of items, an empty-state message with its
 * button title, or an error as a string resource.
 */
package com.obbevex.randivonal.ui.notification;

import com.obbevex.randivonal.bo.response.NotificationItem;

import lib.mvp.base.MvpPresenter;

import java.util.List;

public interface NotificationView extends MvpPresenter.MvpView {

    void showItems(List<NotificationItem> notificationItems);

    void showEmptyState(String title, String description, String buttonTitle);

    void showError(int resourceId);
}
