package com.obbevex.randivonal.ui.chat;

import com.obbevex.randivonal.bo.response.ProfileResponse;
import com.obbevex.randivonal.bo.response.chat.Message;

import java.util.List;

/**
 * Updates to the chat screen. removeMessage takes a message id, while showMessageSent takes a
 * client id. setButtonsEnabled controls image attach separately.
 */
public interface ChatView extends lib.mvp.base.MvpPresenter.MvpView {
  void showMessages(List<Message> messages);
  void showErrorRes(int messageId);
  void showTitle(String title);
  void setRefreshing(boolean isRefreshing);

  void scrollToBottom();
  void setOnline(boolean isOnline);
  void showProfile(ProfileResponse profile);
  void removeMessage(long messageId);
  void showOlderMessages(List<Message> messages);
  void showNewMessage(Message message);
  void setSending(boolean sending);
  void showMessageSent(long clientId);
  void showRetry();
  void hideProgress();
  void showNoInternet();
  void setButtonsEnabled(boolean isEnabled, boolean isImageAttachEnabled);
  void showEmpty();
  void setLoading(boolean isLoading);
  void showToast(String text);
  void showPhotos(List<AttachedPhoto> photos);
  void hideKeyboard();
}
