package com.obbevex.randivonal.ui.notification;

import com.obbevex.randivonal.bo.response.NotificationItem;

import g.a.a.a_2;

import java.util.List;

public interface NotificationView extends a_2.a_3 {

    /**
     * A list shorter than 10 items tells the fragment that no further pages exist.
     */
    void showItems(List<NotificationItem> notificationItems);

    void showEmptyState(String title, String description, String buttonTitle);

    void showError(int resourceId);
}
