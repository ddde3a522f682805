/*
 * Base fragment that sets up a uCrop view for cropping one photo. Subclasses supply the overlay
 * tweaks, the aspect ratio, the oval or rectangular dim layer and the analytics screen name.
 * onCreateView reads the PhotoCrop from the arguments built by createArguments, then setupCropView
 * loads the photo's original URI and prepares a fresh output file URI. Handling the finished crop
 * is left to subclasses through PhotoCropActivity's CropCallback, using the compressFormat,
 * compressQuality and outputUri set here.
 */
package com.obbevex.randivonal.ui.registration.imagecrop.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.PhotoCrop;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

public abstract class CropFragment extends Fragment implements PhotoCropActivity.CropCallback {

    protected PhotoCrop userPhoto;
    protected Bitmap.CompressFormat compressFormat;
    protected int compressQuality;
    /**
     * Destination of the crop, created anew in each setupCropView call as a PNG under the app
     * files directory with the current time in its name, so each setup writes a different file.
     */
    protected Uri outputUri;

    @BindView(R.id.ucrop)
    UCropView cropUcrop;

    /**
     * Only a load failure acts: it leaves the screen as if back were pressed; rotate, scale and
     * load-complete events are ignored.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadFailure(Exception e) {
            getActivity().onBackPressed();
        }

        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadComplete() {

        }
    };

    public static Bundle createArguments(PhotoCrop photo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_photo", photo);
        return bundle;
    }

    private void setupCropView() {
        GestureCropImageView gestureCropImageView = cropUcrop.getCropImageView();
        OverlayView overlayView = cropUcrop.getOverlayView();
        // Output is PNG at quality 100; Bitmap.compress ignores the quality value for the lossless
        // PNG format.
        compressFormat = Bitmap.CompressFormat.PNG;
        compressQuality = 100;
        gestureCropImageView.setTransformImageListener(transformListener);
        gestureCropImageView.setMaxBitmapSize(0);
        gestureCropImageView.setMaxScaleMultiplier(10.0F);
        gestureCropImageView.setImageToWrapCropBoundsAnimDuration(500L);
        // With freestyle crop off the frame keeps the target aspect ratio; frame and grid are
        // hidden, though their colours and widths are still set.
        overlayView.setFreestyleCropEnabled(false);
        overlayView.setDimmedColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.black66));
        overlayView.setCircleDimmedLayer(isOval());
        overlayView.setShowCropFrame(false);
        overlayView.setCropFrameColor(androidx.core.content.ContextCompat.getColor(requireContext(), android.R.color.white));
        overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.frame_stoke_width));
        overlayView.setShowCropGrid(false);
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);
        overlayView.setCropGridColor(androidx.core.content.ContextCompat.getColor(requireContext(), android.R.color.white));
        overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.grid_stoke_width));
        outputUri = Uri.fromFile(new File(requireContext().getFilesDir(), "newImage" + System.currentTimeMillis() + ".png"));
        // A failure to open the image is only logged and the fragment stays; load failures
        // reported by the view itself go through transformListener.
        try {
            gestureCropImageView.setImageUri(userPhoto.source.getOriginalUri(), outputUri);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to set image");
        }
        // configureOverlay runs after the defaults above so a subclass can override any of them.
        // The aspect ratio is set after it, then the image is fitted to the crop bounds.
        configureOverlay(overlayView);
        gestureCropImageView.setTargetAspectRatio(getAspectRatio());
        gestureCropImageView.setImageToWrapCropBounds();
        gestureCropImageView.setScaleEnabled(true);
        gestureCropImageView.setRotateEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.photo_crop_ucrop_fragment, container, false);
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The photo must be read before setupCropView, which loads its original URI.
            userPhoto = bundle.getParcelable("user_photo");
        }
        setupCropView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the subclass screen name each time the fragment starts.
        FirebaseAnalytics
                .getInstance(requireContext())
                .setCurrentScreen(getActivity(), getScreenName(), null);
    }

    protected abstract void configureOverlay(OverlayView overlay);

    protected abstract float getAspectRatio();

    protected abstract String getScreenName();

    protected abstract boolean isOval();
}
