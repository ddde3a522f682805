package com.obbevex.randivonal.ui.notification;

import g.a.a.a_2;

public interface NotificationPresenter extends a_2<NotificationView> {

    /**
     * type is one of the getTypeName strings, and offset moves in steps of 10.
     */
    void loadNotifications(String type, int offset);
}
