/*
 * Requests the messaging view can make: load a page by offset and folder, refresh one chat, or
 * delete one.
 */
package com.obbevex.randivonal.ui.messaging;

import lib.mvp.base.MvpPresenter;

public interface MessagingPresenter extends MvpPresenter<MessagingView> {

    void loadPage(int from, int folder);
    void onChatUpdated(long userId);
    void deleteMessage(long userId);
}
