/*
 * Immutable pair of photo id and path, read by AttachPhotosAdapter.
 */
package com.obbevex.randivonal.ui.chat;

public class AttachedPhoto {
  public final String path;
  public final int photoId;

  public AttachedPhoto(int photoId, String path) {
    this.path = path;
    this.photoId = photoId;
  }
}
