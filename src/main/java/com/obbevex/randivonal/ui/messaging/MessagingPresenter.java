package com.obbevex.randivonal.ui.messaging;

import g.a.a.a_2;

public interface MessagingPresenter extends a_2<MessagingView> {

    /**
     * from receives the fragment's offset, which changes in steps of 10.
     */
    void loadPage(int from, int folder);
    void onChatUpdated(long userId);
    void deleteMessage(long userId);
}
