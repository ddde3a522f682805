package com.obbevex.randivonal.ui.chat;

import com.obbevex.randivonal.bo.response.ProfileResponse;
import com.obbevex.randivonal.bo.response.chat.Message;

import java.util.List;

/**
 * Updates to the chat screen. onMessageSent and onSendFailed both take the client id of the local
 * message. showFavourite takes the two favourite states: by me, and of me.
 */
public interface ChatView extends lib.mvp.base.MvpPresenter.MvpView {
  void showMessages(List<Message> messages);
  void showErrorRes(int messageId);
  void showDraft(String draft);
  void setBlocked(boolean isBlocked);

  void onUserBlocked();
  void setTyping(boolean isTyping);
  void showProfile(ProfileResponse profile);
  void onMessageSent(long clientId);
  void showOlderMessages(List<Message> messages);
  void showNewMessage(Message message);
  void setOnline(boolean isOnline);
  void onSendFailed(long clientId);
  void onUserUnblocked();
  void onUserHidden();
  void showEmptyPage();
  void showFavourite(boolean isFavouritedByMe, boolean isFavouritedMe);
  void onUnblockFailed();
  void setHidden(boolean isHidden);
  void showToast(String text);
  void showPhotos(List<AttachedPhoto> photos);
  void onUserUnhidden();
}
