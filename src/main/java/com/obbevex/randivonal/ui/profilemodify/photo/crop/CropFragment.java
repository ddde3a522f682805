/*
 * Base fragment for one crop step inside PhotoCropActivity: it shows the photo's JPEG URI in a
 * uCrop view, and subclasses supply the aspect ratio, oval or rectangular dimming, overlay padding
 * and analytics screen name. onCreateView binds the views, reads the Photo from the arguments
 * written by newArguments, and then sets up the crop view, which also picks the output file. The
 * outputUri, compressFormat and compressQuality fields are left for subclasses to pass to
 * cropAndSaveImage when the host calls cropImage. If the image fails to load, the fragment backs
 * out of the screen.
 */
package com.obbevex.randivonal.ui.profilemodify.photo.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Photo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;
import timber.log.Timber;

import java.io.File;

public abstract class CropFragment extends Fragment
    implements PhotoCropActivity.CropHost {

  @BindView(R.id.ucrop) UCropView cropUcrop;

  protected Photo photo;
  protected Uri outputUri;
  protected int compressQuality;
  protected Bitmap.CompressFormat compressFormat;

  /**
   * The "user_photo" key must match the one read in onCreateView.
   */
  public static Bundle newArguments(final Photo photo) {
    Bundle args = new Bundle();
    args.putParcelable("user_photo", photo);
    return args;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.photo_crop_ucrop_fragment, container, false);
    ButterKnife.bind(this, view);

    // Retrieve the photo.
    Bundle args = getArguments();
    // Without arguments, photo stays null.
    if (args != null) {
      photo = args.getParcelable("user_photo");
    }

    // Must run after ButterKnife.bind, because it reads cropUcrop.
    setupCropView();

    return view;
  }

  private void setupCropView() {
    GestureCropImageView gestureCropImageView = cropUcrop.getCropImageView();
    OverlayView overlayView = cropUcrop.getOverlayView();

    compressFormat = Bitmap.CompressFormat.PNG;
    compressQuality = 100; // There's no setting in API, so 100 will make sure it's the best quality.

    gestureCropImageView.setTransformImageListener(transformListener);
    gestureCropImageView.setMaxBitmapSize(0);
    gestureCropImageView.setMaxScaleMultiplier(10); // Make the max zoom level high.
    // Duration, in milliseconds, of the animation that moves the image back inside the crop
    // bounds.
    gestureCropImageView.setImageToWrapCropBoundsAnimDuration(500);

    // Set colors of overlay.
    overlayView.setFreestyleCropEnabled(false);
    overlayView.setDimmedColor(ContextCompat.getColor(requireContext(), R.color.black66));
    // Subclasses choose the dimming shape, oval or rectangular.
    overlayView.setCircleDimmedLayer(isOvalLayer());
    overlayView.setShowCropFrame(false);
    overlayView.setCropFrameColor(ContextCompat.getColor(requireContext(), android.R.color.white));
    overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.frame_stoke_width));
    overlayView.setShowCropGrid(false);
    overlayView.setCropGridRowCount(2);
    overlayView.setCropGridColumnCount(2);
    overlayView.setCropGridColor(ContextCompat.getColor(requireContext(), android.R.color.white));
    overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.grid_stoke_width));

    // Set the output path and image URI.
    outputUri = Uri.fromFile(new File(
        requireContext().getFilesDir(),
        "newImage" + System.currentTimeMillis() + "." + "png"));

    // Errors thrown while setting the image are only logged here; an asynchronous load failure
    // reaches transformListener.onLoadFailure instead.
    try {
      gestureCropImageView.setImageUri(photo.getJpegUri(), outputUri);
    } catch (Exception e) {
      Timber.e(e, "Failed to set image");
    }

    // Subclass overlay settings are applied after the image is set and before the aspect ratio.
    configureOverlay(overlayView);

    // Configure the target aspect ratio.
    gestureCropImageView.setTargetAspectRatio(getAspectRatio());
    // After the ratio changes, the image is moved and scaled again to fill the new crop bounds.
    gestureCropImageView.setImageToWrapCropBounds();
    // Enable scaling.
    gestureCropImageView.setScaleEnabled(true);
    // Disable rotating.
    gestureCropImageView.setRotateEnabled(false);
  }

  @Override
  public void onStart() {
    super.onStart();

    // The screen name is reported on every start, including returns to this fragment.
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext());
    analytics.setCurrentScreen(getActivity(), getScreenName(), null);
  }

  /**
   * Only load failure acts; rotate, scale and load-complete events are ignored.
   */
  private com.yalantis.ucrop.view.TransformImageView.TransformImageListener transformListener = new com.yalantis.ucrop.view.TransformImageView.TransformImageListener() {
    @Override
    public void onRotate(float value) {
    }

    @Override
    public void onScale(float value) {
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onLoadFailure(Exception e) {
      // Abort cropping by going back without storing a cropped image.
      getActivity().onBackPressed();
    }
  };

  /**
   * Name reported to Firebase Analytics as the current screen.
   */
  protected abstract String getScreenName();

  /**
   * Width-to-height ratio of the crop area.
   */
  protected abstract float getAspectRatio();
  protected abstract boolean isOvalLayer();

  /**
   * Called during setup so a subclass can pad or adjust the overlay.
   */
  protected abstract void configureOverlay(OverlayView overlayView);
}
