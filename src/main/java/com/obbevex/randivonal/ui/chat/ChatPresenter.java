package com.obbevex.randivonal.ui.chat;

/**
 * Chat actions. Each call about the partner takes the partner's user id; sendMessage also takes the
 * client id of the local message, which the view gets back.
 */
public interface ChatPresenter extends lib.mvp.base.MvpPresenter<ChatView> {
  void loadDraft(long userId);

  void blockUser(long userId);
  void loadOwnPhotos();
  void unhideUser(long userId);
  void loadPartnerProfile(long messageId);

  void sendMessage(long userId, long clientId, String message, int photoId);
  void loadMessages(long clientId, int status);
  void unblockUser(long clientId);
  void setFavourite(long clientId, boolean isFailed);
  void hideUser(long clientId);
  void saveDraft(long clientId, String message);
  void sendTypingState(long clientId, String newText);
  void reportUser(long clientId, boolean isTriggered, int questionId, String answer);
}
