/*
 * Square crop step with an oval dimmed layer, used for the message photo. cropImage saves the crop
 * through a CropCallback that writes the result into the Photo's medium URI and face rectangle,
 * then hands the photo back through PhotoCropActivity.advanceCrop. onStop detaches the callback,
 * so a crop that finishes after the fragment stops does not reach the activity.
 */
package com.obbevex.randivonal.ui.profilemodify.photo.crop;

import android.graphics.RectF;
import android.net.Uri;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Photo;
import com.yalantis.ucrop.view.OverlayView;
import timber.log.Timber;

public class MessageCropFragment extends CropFragment {

  /**
   * Kept so onStop can detach it; null until the first cropImage.
   */
  private MessageCropFragment.CropCallback cropCallback;

  @Override
  public void onStop() {
    if (cropCallback != null) {
      cropCallback.detach();
    }

    super.onStop();
  }

  @Override
  public void cropImage() {
    cropCallback = new MessageCropFragment.CropCallback(photo, outputUri, (PhotoCropActivity) getActivity());
    cropUcrop.getCropImageView().cropAndSaveImage(compressFormat, compressQuality, cropCallback.at(cropUcrop));
  }

  /**
   * A static class, so it keeps no reference to the fragment; activity is not final so that detach
   * can drop it.
   */
  private static class CropCallback extends CropResultCallback {
    private PhotoCropActivity activity;
    private final Photo photo;
    private final Uri outputUri;

    public CropCallback(Photo photo,
                        Uri outputUri,
                        PhotoCropActivity activity) {
      this.photo = photo;
      this.outputUri = outputUri;
      this.activity = activity;
    }

    @Override
    public void onCropFailed(Exception e) {
      Timber.e(e, "Failed to crop image");

      // On failure the medium URI is cleared, so advanceCrop reopens the message crop, or cancels
      // if the wide URI is missing too.
      photo.setMediumUri(null);
      if (activity != null) {
        activity.advanceCrop(photo);
      }
    }

    @Override
    public void onCropped(RectF imageCropRect, float scale) {
      // outputUri is the file chosen in setupCropView, where the cropped image was just saved.
      photo.setMediumUri(outputUri);
      photo.setFaceRect(imageCropRect);

      if (activity != null) {
        activity.advanceCrop(photo);
      }
    }

    public void detach() {
      activity = null;
    }
  }

  @Override
  protected String getScreenName() {
    return "Message photo crop";
  }

  @Override
  protected float getAspectRatio() {
    // 1f gives a square crop area.
    return 1f;
  }

  @Override
  protected boolean isOvalLayer() {
    return true;
  }

  @Override protected void configureOverlay(OverlayView overlayView) {
    overlayView.setPadding(
        requireContext().getResources().getDimensionPixelSize(R.dimen.crop_paddingSide),
        requireContext().getResources().getDimensionPixelSize(R.dimen.crop_oval_paddingTop),
        requireContext().getResources().getDimensionPixelSize(R.dimen.crop_paddingSide),
        requireContext().getResources().getDimensionPixelSize(R.dimen.crop_oval_paddingBottom));
  }
}
