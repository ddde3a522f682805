/*
 * Callbacks the presenter uses to update the messaging screen: append a page, update rows from a
 * response, remove a deleted chat, or show the default empty state.
 */
package com.obbevex.randivonal.ui.messaging;

import com.obbevex.randivonal.bo.response.messaging.Messaging;
import com.obbevex.randivonal.bo.response.messaging.MessagingResponse;

import lib.mvp.base.MvpPresenter;

import java.util.List;

public interface MessagingView extends MvpPresenter.MvpView {

    void showResponse(MessagingResponse response);
    void showMessages(List<Messaging> messages);
    void onMessageDeleted(long userId);
    void showDefaultEmptyState();
    void onFilterChanged(int filterId);
}
