/*
 * Crops a profile photo to a rectangle and records the outcome on the shared PhotoCrop. The base
 * CropFragment takes the shape, the aspect ratio from the photo dimension resources and the
 * overlay padding from this subclass. Confirming runs cropAndSaveImage with a ProfileCropCallback.
 * That callback sets the wide URI on the photo and gives the photo to the hosting
 * PhotoCropActivity, unless onStop has detached it first.
 */
package com.obbevex.randivonal.ui.registration.imagecrop.crop;

import android.graphics.RectF;
import android.net.Uri;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.PhotoCrop;
import com.obbevex.randivonal.ui.profilemodify.photo.crop.CropResultCallback;
import com.yalantis.ucrop.view.OverlayView;

public class ProfilePhotoCropFragment extends CropFragment {

    @Override
    protected float getAspectRatio() {
        final float width = getResources().getDimension(R.dimen.photo_width);
        final float height = getResources().getDimension(R.dimen.photo_height);
        // The ratio follows the displayed photo size, so the crop frame matches where the picture
        // is shown. For example, 300 by 400 gives 0.75.
        return width/height;
    }

    @Override
    public void onStop() {
        // Detaching before the base onStop keeps a crop that completes later from calling into an
        // activity that is no longer visible.
        if (callback != null) {
            callback.detach();
        }
        super.onStop();
    }

    @Override
    protected String getScreenName() {
        return "Profile photo crop";
    }

    @Override
    protected boolean isOval() {
        return false;
    }

    @Override
    protected void configureOverlay(OverlayView overlay) {
        // The top and bottom padding use the rect dimensions rather than the oval ones used for
        // message photos, because the frame shape differs.
        overlay.setPadding(
                requireContext().getResources().getDimensionPixelSize(R.dimen.crop_paddingSide),
                requireContext().getResources().getDimensionPixelSize(R.dimen.crop_rect_paddingTop),
                requireContext().getResources().getDimensionPixelSize(R.dimen.crop_paddingSide),
                requireContext().getResources().getDimensionPixelSize(R.dimen.crop_rect_paddingBottom));
    }

    @Override
    public void onCropDone() {
        // The callback is stored so onStop can detach it. It carries outputUri as the location the
        // cropped file is written to.
        callback = new ProfileCropCallback(userPhoto, outputUri, (PhotoCropActivity) getActivity());
        cropUcrop.getCropImageView().cropAndSaveImage(compressFormat,
                compressQuality,
                callback.at(cropUcrop));
    }

    private ProfileCropCallback callback;

    private static class ProfileCropCallback extends CropResultCallback {
        private final PhotoCrop photo;
        private final Uri sourceUri;
        /**
         * Cleared by detach, which is why handleUserPhoto is guarded by a null check.
         */
        private PhotoCropActivity activity;

        public ProfileCropCallback(final PhotoCrop photo, final Uri sourceUri, final PhotoCropActivity activity) {
            this.photo = photo;
            this.sourceUri = sourceUri;
            this.activity = activity;
        }

        @Override
        public void onCropFailed(Exception e) {
            timber.log.Timber.e(e, "Failed to crop image");
            // A failed crop clears the wide URI and still passes the photo on, so the activity can
            // handle the missing image itself.
            photo.source.setWideUri(null);
            if (activity != null) {
                activity.handleUserPhoto(photo);
            }
        }

        @Override
        public void onCropped(RectF cropRect, float scale) {
            // Success records the output URI and the crop geometry that the crop view reports.
            photo.source.setWideUri(sourceUri);
            photo.scaleY = scale;
            photo.cropRect = cropRect;
            if (activity != null) {
                activity.handleUserPhoto(photo);
            }
        }

        // Releases the activity so a late crop result is not delivered to it.
        public void detach() {
            activity = null;
        }
    }
}
