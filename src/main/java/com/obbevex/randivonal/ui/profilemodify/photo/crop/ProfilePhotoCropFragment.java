package com.obbevex.randivonal.ui.profilemodify.photo.crop;

import android.graphics.RectF;
import android.net.Uri;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Photo;
import com.yalantis.ucrop.view.OverlayView;

/**
 * Crop screen for profile photos; the result is written onto the photo and passed to the hosting
 * PhotoCropActivity.
 */
public class ProfilePhotoCropFragment extends CropFragment {
	private ProfileCropCallback cropCallback;

	@Override
	public void cropImage() {
		// A new callback is made for each crop and kept in a field so that onStop can detach it from
		// the activity later.
		cropCallback = new ProfileCropCallback(photo, outputUri, (PhotoCropActivity) getActivity());
		cropUcrop.getCropImageView().cropAndSaveImage(compressFormat, compressQuality, cropCallback.at(cropUcrop));
	}

	@Override
	public void onStop() {
		// A crop result may still arrive after this point. With the activity reference cleared,
		// the photo is still updated but advanceCrop is not called. The null check covers the case
		// where cropImage never ran.
		if (cropCallback != null) {
			cropCallback.detach();
		}
		super.onStop();
	}

	@Override
	protected float getAspectRatio() {
		// Float ratio of the two dimension resources, so 300 by 400 gives 0.75.
		return getResources().getDimension(R.dimen.photo_width) / getResources().getDimension(R.dimen.photo_height);
	}

	@Override
	protected void configureOverlay(OverlayView layoutOverlay) {
		layoutOverlay.setPadding(requireContext().getResources().getDimensionPixelSize(R.dimen.crop_paddingSide),
			requireContext().getResources().getDimensionPixelSize(R.dimen.crop_rect_paddingTop),
			requireContext().getResources().getDimensionPixelSize(R.dimen.crop_paddingSide),
			requireContext().getResources().getDimensionPixelSize(R.dimen.crop_rect_paddingBottom));
	}

	@Override
	protected String getScreenName() {
		return "Profile photo crop";
	}

	@Override
	protected boolean isOvalLayer() {
		return false;
	}

	// Stores the crop result on the photo and hands it back to the activity
	private static class ProfileCropCallback extends CropResultCallback {
		private final Photo photo;
		private final Uri outputUri;
		private PhotoCropActivity activity;

		public ProfileCropCallback(final Photo photo, final Uri outputUri, final PhotoCropActivity activity) {
			this.photo = photo;
			this.outputUri = outputUri;
			this.activity = activity;
		}

		@Override
		public void onCropFailed(Exception error) {
			timber.log.Timber.e(error, "Failed to crop image");
			photo.setWideUri(null);
			// This is null once the callback has been detached.
			if (activity != null) {
				activity.advanceCrop(photo);
			}
		}

		@Override
		public void onCropped(final RectF bodyRect, final float scale) {
			photo.setWideUri(outputUri);
			photo.setBodyRect(bodyRect);
			if (activity != null) {
				activity.advanceCrop(photo);
			}
		}

		// Drops the activity reference so it is not kept after the view goes away
		public void detach() {
			activity = null;
		}
	}
}
