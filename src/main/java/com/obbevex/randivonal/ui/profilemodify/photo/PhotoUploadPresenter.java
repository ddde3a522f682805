/*
 * Keeps the profile photo list in a PhotoList built from the stored photos and sends new photos,
 * crop changes and removals to the server through PhotoService. Every request is subscribed on the
 * io scheduler, delivers on the Android main thread and passes through LoginRetryHandler's
 * token-expiry transformer; an expired token restarts the app at the welcome screen. Results
 * update the Photo objects in the list, save them with update() and tell the attached view which
 * position changed. While no view is attached, the latest error string resource is kept in
 * hasPendingError and pendingErrorRes, and attachView shows it once. A photo whose apiId is 0 is
 * treated as not yet on the server and gets a full upload.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.logic.PhotoList;
import com.obbevex.randivonal.logic.PhotoService;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.PhotoResponse;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.schedulers.Schedulers;

public class PhotoUploadPresenter implements ProfilePhotoView {
    private final PhotoList repository;
    /**
     * The attached view, or null after detachView or destroy until the next attachView; every
     * callback checks it because network results can arrive after detaching.
     */
    private ProfilePhotoPresenter view;
    /**
     * Set only when an error happens with no view attached; a later error overwrites
     * pendingErrorRes, so only the most recent one is shown.
     */
    private boolean hasPendingError = false;
    private int pendingErrorRes;

    public PhotoUploadPresenter(){
        repository = new com.obbevex.randivonal.logic.PhotoList(Photo.getAll());
    }

    private void updateCropCoordinates(final Photo photo) {
        photo.setUploading(true);
        sendCropCoordinates(photo);
    }

    private void startUpload(Photo photo, final int position) {
        photo.setUploading(true);

        if (view != null) {
            view.onPhotoChanged(position);
        }

        uploadPhoto(photo, position);
    }

    private void uploadPhotos(final int position) {
        // Use array, so we have a mutable int that can be accessed in an inner class
        final int[] offset = {0};

        // The batch stream is expected to emit one response per photo in list order, starting at
        // position; onNext pairs each response with a slot by that order alone.
        PhotoService.uploadPhotoList(repository.getPhotosFrom(position))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PhotoResponse>() {
                    @Override
                    public void onNext(final PhotoResponse response) {
                        // offset counts the responses already handled, so the nth response (from
                        // 0) belongs to slot position + n; for example, with position 2 the
                        // responses update slots 2, 3 and 4 in turn.
                        Photo photo = repository.getPhoto(position + offset[0]);
                        photo.setUploading(false);

                        if (response.isSuccessful()) {
                            photo.setReviewed(false);
                            photo.setWideUri(response.getProfileWithExtension());
                            photo.setThumbnailUri(response.getThumbnailWithExtension());
                            photo.setOriginal(response.getOriginalString());
                            photo.setMediumUri(response.getMessageWithExtension());
                            photo.setApiId(response.getPhotoId());
                        } else if (view != null) {
                            view.showErrorResource(R.string.registration_photo_upload_error);
                            view.onPhotoChanged(position + offset[0]);
                        } else {
                            hasPendingError = true;
                            pendingErrorRes = R.string.registration_photo_upload_error;
                        }

                        if (view != null) {
                            view.onPhotoChanged(position + offset[0]);
                        }
                        // The offset advances only after the view callback, so the index reported
                        // to the view is the slot of the photo just updated.
                        offset[0]++;
                        photo.update();
                    }

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to upload photos");
                            // Only the photos that have not had a response yet, from position +
                            // offset onward, have their uploading flag cleared and are saved; the
                            // photos already answered keep the state onNext gave them.
                            for (Photo photo : repository.getPhotosFrom(position + offset[0])) {
                                photo.setUploading(false);
                                photo.update();
                            }

                            if (view != null) {
                                view.showErrorResource(R.string.registration_photo_upload_error);
                                // The whole list is redrawn because several slots may have changed
                                // at once.
                                view.refreshPhotos();
                            } else {
                                hasPendingError = true;
                                pendingErrorRes = R.string.registration_photo_upload_error;
                            }
                        }
                    }
                });
    }

    /**
     * Single-photo counterpart of uploadPhotos; position is used only to tell the view which slot
     * to redraw.
     */
    private void uploadPhoto(final Photo photo, final int position) {
        PhotoService.uploadPhoto(photo)
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<PhotoResponse>() {
                    @Override
                    public void onNext(final PhotoResponse response) {
                        photo.setUploading(false);

                        if (response.isSuccessful()) {
                            photo.setReviewed(false);
                            // The local copy is deleted only once the server accepted the photo;
                            // on failure the file stays so the upload can be retried with
                            // uploadPhotoAt.
                            photo.deleteLocalFile();
                            photo.setWideUri(response.getProfileWithExtension());
                            photo.setThumbnailUri(response.getThumbnailWithExtension());
                            photo.setOriginal(response.getOriginalString());
                            photo.setMediumUri(response.getMessageWithExtension());
                            photo.setApiId(response.getPhotoId());
                        } else if (view != null) {
                            view.showErrorResource(R.string.registration_photo_upload_error);
                            view.onPhotoChanged(position);
                        } else {
                            hasPendingError = true;
                            pendingErrorRes = R.string.registration_photo_upload_error;
                        }
                        if (view != null) {
                            view.onPhotoChanged(position);
                        }
                        // Saves whatever state was reached, success or failure, after the view has
                        // been told.
                        photo.update();
                    }

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            photo.setUploading(false);
                            Timber.e(e, "Failed to upload photo");

                            if (view != null) {
                                view.showErrorResource(R.string.registration_photo_upload_error);
                                view.onPhotoChanged(position);
                            } else {
                                hasPendingError = true;
                                pendingErrorRes = R.string.registration_photo_upload_error;
                            }
                            photo.update();
                        }
                    }
                });
    }

    /**
     * resultSize only decides whether an upload starts; uploadPhotos itself sends every photo from
     * fromPosition onward. For example, with isHasMore() false and startPosition 0, a result of 3
     * uploads from slot 1, and a result of 1 drops to 0 and uploads nothing.
     */
    private void uploadRemaining(int fromPosition, int resultSize, int startPosition) {
        // Without more photos and starting at the first slot, skip the first entry.
        if (!repository.isHasMore() && startPosition == 0) {
            resultSize--;
            fromPosition++;
        }

        if (resultSize > 0) {
            // Upload remaining photos.
            uploadPhotos(fromPosition);
        }
    }

    /**
     * The cache file is named after the current time in milliseconds and written as a PNG at
     * quality 100.
     */
    private Uri saveBitmapToCache(final Context context, final Bitmap bitmap) {
        File file = new File(context.getCacheDir(), String.valueOf(System.currentTimeMillis()));
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // Recycling happens only after a successful compress; after that, the caller must not
            // draw the bitmap again.
            bitmap.recycle();
        } catch (Exception e) {
            Timber.e(e, "Failed to save bitmap");
        } finally {
            // Closing in finally releases the stream even when compress throws.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Timber.e(e, "Failed to close outputstream");
                }
            }
        }

        return Uri.fromFile(file);
    }

    /**
     * Sends the photo's crop through recropPhoto; no URIs change here, only the uploading flag,
     * the saved state and any error.
     */
    private void sendCropCoordinates(final Photo photo) {
        PhotoService.recropPhoto(photo)
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override
                    public void onNext(BasicResponse basicResponse) {
                        // The flag is cleared and saved before the result is checked, so success
                        // needs no further work and returns at once.
                        photo.setUploading(false);
                        photo.update();
                        if (basicResponse.isSuccessful()) {
                            return;
                        } else if (view != null) {
                            view.showErrorResource(R.string.registration_photo_crop_error);
                        } else {
                            hasPendingError = true;
                            pendingErrorRes = R.string.registration_photo_crop_error;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            photo.setUploading(false);
                            Timber.e(e, "Failed to send new crop coordinates");

                            if (view != null) {
                                view.showErrorResource(R.string.registration_photo_crop_error);
                            } else {
                                hasPendingError = true;
                                pendingErrorRes = R.string.registration_photo_crop_error;
                            }
                            photo.update();
                        }
                    }
                });
    }

    /**
     * The photo is stored at position first, then apiId chooses the request: 0 means a full
     * upload; any other value means the photo is already on the server, so only its crop
     * coordinates are sent.
     */
    @Override
    public void updatePhoto(final Photo photo, final int position) {
        repository.setPhoto(photo, position);
        if (photo.getApiId() == 0) {
            startUpload(photo, position);
        } else {
            updateCropCoordinates(photo);
        }
    }

    /**
     * Only the first slot is retried, and only while it has no apiId; getFirstPhoto must return a
     * photo here.
     */
    @Override
    public void resetUploadState() {
        if (repository.getFirstPhoto().getApiId() == 0) {
            startUpload(repository.getFirstPhoto(), 0);
        }
    }

    @Override
    public void addSelectedImages(List<com.darsh.multipleimageselect.models.Image> details) {
        if (details == null) {
            return;
        }

        // addRemotePhotos returns the first slot of the new photos, which serves both as the
        // upload start and as the startPosition that uploadRemaining checks.
        int startPosition = repository.addRemotePhotos(details);
        // Start uploading other images if user has at least one image to upload.
        uploadRemaining(startPosition, details.size(), startPosition);
    }

    /**
     * The server is asked to remove the photo by its apiId; the local list and the view change
     * only after a successful response, so on any failure the slot stays.
     */
    @Override
    public void cancelUpload(final int position) {
        PhotoService.orderPhotoRemoval(repository.getPhoto(position).getApiId())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override
                    public void onNext(final BasicResponse basicResponse) {
                        if (basicResponse.isSuccessful()) {
                            repository.removePhoto(position);
                            if (view != null) {
                                view.onPhotoRemoved(position);
                            }
                        } else if (view != null) {
                            view.showErrorResource(R.string.registration_photo_delete_error);
                        } else {
                            hasPendingError = true;
                            pendingErrorRes = R.string.registration_photo_delete_error;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to delete photo");

                            if (view != null) {
                                view.showErrorResource(R.string.registration_photo_delete_error);
                            } else {
                                hasPendingError = true;
                                pendingErrorRes = R.string.registration_photo_delete_error;
                            }
                        }
                    }
                });
    }

    @Override
    public void addFacebookPhotos(List<PhotoVariantSet> variantSets) {
        if (variantSets == null) {
            return;
        }

        // The count before adding is compared with the count afterwards: if it is unchanged, no
        // details were added and the upload error is reported instead of uploading.
        int startPosition = repository.getCount();

        // Add the photo details to the list.
        repository.addPhotoDetails(variantSets);

        if (startPosition != repository.getCount()) {
            // Photo details have been retrieved. Upload the photos.
            uploadRemaining(startPosition, variantSets.size(), startPosition);
        } else if (view != null) {
            view.showErrorResource(R.string.registration_photo_upload_error);
        } else {
            hasPendingError = true;
            pendingErrorRes = R.string.registration_photo_upload_error;
        }
    }

    /**
     * The cropped bitmap is saved to the cache, wrapped in a new Photo and inserted at position;
     * when isHasMore() is false, no upload starts here.
     */
    @Override
    public void uploadBitmap(Context context, Bitmap croppedImage, int position) {
        // Store the cropped image in the cache directory.
        final Photo photo = new Photo(saveBitmapToCache(context, croppedImage));
        repository.insertPhoto(photo, position);
        if (repository.isHasMore()) {
            // Upload cropped photo.
            startUpload(photo, position);
        }
    }

    @Override
    public void attachView(final ProfilePhotoPresenter view) {
        this.view = view;

        // The pending error is cleared after it is shown, so it appears on one attach only.
        if (hasPendingError) {
            view.showErrorResource(pendingErrorRes);
            hasPendingError = false;
        }
    }

    /**
     * Requests in flight keep running; their results still update and save photos, and their
     * errors become the pending error.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Restarts the upload of the photo at index whatever its apiId is, unlike updatePhoto.
     */
    @Override
    public void uploadPhotoAt(final int index) {
        startUpload(repository.getPhoto(index), index);
    }

    /**
     * Returns the field itself, so callers read and change the same list that the uploads update.
     */
    @Override
    public PhotoList getPhotoList() {
        return repository;
    }

    @Override
    public void destroy(){
        this.view = null;
    }

}
