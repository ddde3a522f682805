/*
 * Callback that AttachPhotosAdapter invokes with a tapped photo's id and path.
 */
package com.obbevex.randivonal.ui.chat;

public interface AttachPhotoListener {
  void onPhotoClick(int photoId, String path);
}
