package com.obbevex.randivonal.ui.chat;

/**
 * Chat actions. Loading calls take a userId, markMessageRead takes a messageId, and the other
 * per-message calls take a clientId.
 */
public interface ChatPresenter extends lib.mvp.base.MvpPresenter<ChatView> {
  void loadMessages(long userId);

  void requestPhotos(long userId);
  void loadHistory();
  void loadProfile(long userId);
  void markMessageRead(long messageId);

  void sendMessage2(long userId, long clientId, String message, int photoId);
  void setMessageStatus(long clientId, int status);
  void deleteMessage(long clientId);
  void updateMessageStatus(long clientId, boolean isFailed);
  void retryMessage(long clientId);
  void reportMessage(long clientId, String message);
  void editMessage(long clientId, String newText);
  void sendTestAnswer(long clientId, boolean isTriggered, int questionId, String answer);
}
