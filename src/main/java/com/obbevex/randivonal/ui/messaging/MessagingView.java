package com.obbevex.randivonal.ui.messaging;

import com.obbevex.randivonal.bo.response.messaging.Messaging;
import com.obbevex.randivonal.bo.response.messaging.MessagingResponse;

import g.a.a.a_2;

import java.util.List;

public interface MessagingView extends a_2.a_3 {

    void showResponse(MessagingResponse response);
    void showMessages(List<Messaging> messages);
    void onMessageDeleted(long userId);
    void showDefaultEmptyState();
    /**
     * The fragment's implementation is empty, so calls to it have no effect there.
     */
    void onFilterChanged(int filterId);
}
