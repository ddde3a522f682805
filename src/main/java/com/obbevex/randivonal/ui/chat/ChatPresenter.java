package com.obbevex.randivonal.ui.chat;

/**
 * Chat actions. Each call about the partner takes the partner's user id; sendMessage also takes the
 * client id of the local message, which the view gets back.
 */
public interface ChatPresenter extends lib.mvp.base.MvpPresenter<ChatView> {
  void loadDraft(long partnerId);

  void blockUser(long partnerId);
  void loadOwnPhotos();
  void unhideUser(long partnerId);
  void loadPartnerProfile(long partnerId);

  void sendMessage(long clientId, long partnerId, String text, int photoId);
  void loadMessages(long partnerId, int offset);
  void unblockUser(long partnerId);
  void setFavourite(long partnerId, boolean favourite);
  void hideUser(long partnerId);
  void saveDraft(long partnerId, String text);
  void sendTypingState(long partnerId, String action);
  void reportUser(long partnerId, boolean mail, int reason, String description);
}
