/*
 * Manages the registration photo grid. It adds photos from a picker, from Facebook variant sets or
 * from a bitmap, uploads them, re-sends crop coordinates and removes uploaded photos. Each request
 * runs on the RxJava io scheduler and its callbacks run on the Android main thread, where they
 * update PhotoCrop items in the shared photo list and tell the attached view which cell changed.
 * The view may be detached while a request is in flight, so every error path either shows its
 * message at once or stores it for attachView to show later. An item whose apiId is -1 is treated
 * as not uploaded.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.PhotoCrop;
import com.obbevex.randivonal.logic.PhotoItemList;
import com.obbevex.randivonal.logic.PhotoService;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.PhotoResponse;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.schedulers.Schedulers;

public class PhotoUploadPresenter implements RegisterPhotoPresenter {

    /**
     * Read from the UserDataHolder singleton once, when the presenter is constructed; every method
     * indexes into this same list.
     */
    private final PhotoItemList photoRepository = UserDataHolder.getInstance()
            .getUserData().getPhotoItems();
    /**
     * Only one pending error is kept. A later error while detached overwrites the resource of an
     * earlier one, and attachView shows it once and then clears the flag.
     */
    private int pendingErrorRes;
    private boolean hasPendingError = false;
    /**
     * Null between detachView or destroy and the next attachView; every callback checks it before
     * touching the view.
     */
    private RegisterPhotoView view;

    /**
     * Sets uploading to true and refreshes the cell before the request. Both an error and a response
     * set uploading back to false.
     */
    private void uploadPhoto(final PhotoCrop photo, final int index) {
        photo.uploading = true;

        if (view != null) {
            view.onPhotoChanged(index);
        }

        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // delivers the callbacks on the UI thread, where they change the item and call the view.
        PhotoService.uploadPhotoItem(photo).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<PhotoResponse>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // apiId is left as it was, so a later updatePhoto, or resetUploadState for the
                // first item, uploads this item again.
                photo.uploading = false;
                timber.log.Timber.e(e, "Failed to upload photo");
                if (view != null) {
                    view.showErrorResource(R.string.registration_photo_upload_error);
                    view.onPhotoChanged(index);
                } else {
                    hasPendingError = true;
                    pendingErrorRes = R.string.registration_photo_upload_error;
                }
            }

            @Override
            public void onNext(PhotoResponse response) {
                photo.uploading = false;
                // On success, apiId takes the server photo id. Elsewhere -1 there means
                // "not uploaded yet", and cancelUpload sends that id for removal.
                if (response.isSuccessful()) {
                    //save new photo data
                    photo.visible = false;
                    photo.source.setWideUri(response.getProfileWithExtension());
                    photo.source.setThumbnailUri(response.getThumbnailWithExtension());
                    photo.source.setOriginalUri(response.getOriginalWithExtension());
                    photo.source.setMediumUri(response.getMessageWithExtension());
                    //save our keys to identify delete and crop
                    photo.apiId = response.getPhotoId();
                } else {
                    // A response that is not successful also leaves apiId unchanged, like an
                    // error. The cell is still refreshed below.
                    if (view != null) {
                        view.showErrorResource(R.string.registration_photo_upload_error);
                        view.onPhotoChanged(index);
                    } else {
                        hasPendingError = true;
                        pendingErrorRes = R.string.registration_photo_upload_error;
                    }
                }
                if (view != null) {
                    view.onPhotoChanged(index);
                }
            }
        });
    }

    private void uploadPhotosFrom(final int startIndex) {
        // Counts responses handled so far. It is a one-element array because the anonymous
        // subscriber cannot reassign a captured local variable.
        final int[] counter = {0};

        // Sends every item from startIndex to the end of the list, not only the ones just added.
        PhotoService.uploadPhotoItems(photoRepository.getItemsFrom(startIndex))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PhotoResponse>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "Failed to upload photos");
                // Only items whose response never arrived are reset. With startIndex 2 and two
                // responses before the error, items from index 4 onward get uploading = false.
                for (PhotoCrop item : photoRepository.getItemsFrom(startIndex + counter[0])) {
                    item.uploading = false;
                }
                if (view != null) {
                    view.showErrorResource(R.string.registration_photo_upload_error);
                    // refreshPhotos redraws the whole grid, because several cells may have
                    // changed.
                    view.refreshPhotos();
                } else {
                    hasPendingError = true;
                    pendingErrorRes = R.string.registration_photo_upload_error;
                }
            }

            @Override
            public void onNext(PhotoResponse response) {
                // The n-th response is applied to the item at startIndex + n. This mapping holds
                // only if responses arrive one per item and in list order.
                PhotoCrop photoItem = photoRepository.getItemAt(startIndex + counter[0]);
                photoItem.uploading = false;
                if (response.isSuccessful()) {
                    photoItem.visible = false;
                    photoItem.source.setWideUri(response.getProfileWithExtension());
                    photoItem.source.setThumbnailUri(response.getThumbnailWithExtension());
                    photoItem.source.setOriginalUri(response.getOriginalWithExtension());
                    photoItem.source.setMediumUri(response.getMessageWithExtension());
                    //save our keys to identify delete and crop
                    photoItem.apiId = response.getPhotoId();
                } else {
                    if (view != null) {
                        view.showErrorResource(R.string.registration_photo_upload_error);
                        view.onPhotoChanged(startIndex + counter[0]);
                    } else {
                        hasPendingError = true;
                        pendingErrorRes = R.string.registration_photo_upload_error;
                    }
                }
                if (view != null) {
                    view.onPhotoChanged(startIndex + counter[0]);
                }
                // Incremented last, so every view call above uses this response's index.
                counter[0]++;
            }
        });
    }

    /**
     * When isHasMore is false, the item at currAmount is skipped and one fewer counts toward
     * restAmount. For example, currAmount 3 and updAmount 2 start at index 4 with restAmount 1.
     * With updAmount 1, restAmount becomes 0 and nothing is uploaded. restAmount only decides
     * whether to upload at all.
     */
    private void uploadRemaining(int currAmount, int updAmount) {
        int startIndex = currAmount;
        int restAmount = updAmount;
        if (!photoRepository.isHasMore()) {
            startIndex++;
            restAmount--;
        }
        if (restAmount > 0) {
            uploadPhotosFrom(startIndex);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to one cache file named tempImage, so each call
     * overwrites the last. It then recycles the bitmap, which the caller must not use afterwards.
     * The Uri is returned whether or not the write succeeded.
     */
    private Uri saveBitmapToCache(Context applicationContext, Bitmap bitmap) {
        File photo = new File(applicationContext.getCacheDir(), "tempImage");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photo);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            bitmap.recycle();
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to save bitmap");
        } finally {
            // Closing in finally releases the stream even when compress throws.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    timber.log.Timber.e(e, "Failed to close outputstream");
                }
            }
        }
        return Uri.fromFile(photo);
    }

    /**
     * Used for items that already have a server id: only the new crop is sent, not the image. On
     * failure the crop error is shown; unlike uploadPhoto, the cell is not refreshed.
     */
    private void sendCropCoordinates(final PhotoCrop photo) {
        photo.uploading = true;

        PhotoService.recropPhotoItem(photo).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<BasicResponse>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                photo.uploading = false;
                timber.log.Timber.e(e, "Failed to send new crop coordinates");
                if (view != null) {
                    view.showErrorResource(R.string.registration_photo_crop_error);
                } else {
                    hasPendingError = true;
                    pendingErrorRes = R.string.registration_photo_crop_error;
                }
            }

            @Override
            public void onNext(BasicResponse response) {
                photo.uploading = false;
                if (!response.isSuccessful()) {
                    if (view != null) {
                        view.showErrorResource(R.string.registration_photo_crop_error);
                    } else {
                        hasPendingError = true;
                        pendingErrorRes = R.string.registration_photo_crop_error;
                    }
                }
            }
        });
    }


    /*
    Public API for events
     */

    @Override
    public void resetUploadState() {
        // Only the first photo is checked, and it is retried at index 0; other items that failed
        // keep their state.
        if (photoRepository.getFirstItem().apiId == -1) {
            //no successful upload
            uploadPhoto(photoRepository.getFirstItem(), 0);
        }
    }

    @Override
    public void addSelectedImages(List<com.darsh.multipleimageselect.models.Image> images) {
        if (images != null) {
            // The count returned by addRemoteItems is used as the index of the first item to
            // upload. A null selection is ignored above.
            int currAmount = photoRepository.addRemoteItems(images);
            int updAmount = images.size();
            uploadRemaining(currAmount, updAmount);
        }
    }

    @Override
    public void uploadBitmap(Context applicationContext, Bitmap resource, int index) {
        Uri fileUri = saveBitmapToCache(applicationContext, resource);
        PhotoCrop item = new PhotoCrop(fileUri);
        // The cached file becomes a new item at index. The upload starts only when isHasMore is
        // true; otherwise the item stays in the list with no request.
        photoRepository.insertItem(item, index);
        if (photoRepository.isHasMore()) {
            uploadPhoto(item, index);
        }
    }

    @Override
    public void uploadPhotoAt(int index) {
        // Uploads the item at index without checking its apiId.
        uploadPhoto(photoRepository.getItem(index), index);
    }

    @Override
    public void addFacebookPhotos(List<PhotoVariantSet> facebookPhotos) {
        if (facebookPhotos != null) {
            // Comparing the count before and after adding tells whether any variant set was
            // accepted. If none was, an upload error is shown and no request is made.
            int currAmount = photoRepository.getCount();
            photoRepository.addDetailItems(facebookPhotos);
            if (currAmount != photoRepository.getCount()) {
                uploadRemaining(currAmount, facebookPhotos.size());
            } else if (view != null) {
                view.showErrorResource(R.string.registration_photo_upload_error);
            } else {
                hasPendingError = true;
                pendingErrorRes = R.string.registration_photo_upload_error;
            }
        }
    }

    @Override
    public void updatePhoto(PhotoCrop item, int position) {
        // The item replaces the one at position first. Then apiId -1 means a full upload; any
        // other id means only the crop coordinates are sent.
        photoRepository.setItem(item, position);
        if (item.apiId == -1) {
            //no successful upload
            uploadPhoto(item, position);
        } else {
            sendCropCoordinates(item);
        }
    }

    @Override
    public void attachView(RegisterPhotoView mvpView) {
        view = mvpView;
        // Replays an error stored while no view was attached.
        if (hasPendingError) {
            mvpView.showErrorResource(pendingErrorRes);
            hasPendingError = false;
        }
    }

    /**
     * In-flight requests are not cancelled. Their results still update the items, and their errors
     * are kept as pending.
     */
    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void cancelUpload(final int index) {
        // The apiId is read when the call is made. The same index is used when the response
        // arrives, and the item leaves the list and the view only after a successful response.
        PhotoService.orderPhotoRemoval(photoRepository.getItem(index).apiId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<BasicResponse>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "Failed to delete photo");
                if (view != null) {
                    view.showErrorResource(R.string.registration_photo_delete_error);
                } else {
                    hasPendingError = true;
                    pendingErrorRes = R.string.registration_photo_delete_error;
                }
            }

            @Override
            public void onNext(BasicResponse response) {
                if (response.isSuccessful()) {
                    photoRepository.removeAt(index);
                    if (view != null) {
                        view.onPhotoRemoved(index);
                    }
                } else {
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
}
