package com.obbevex.randivonal.ui.registration.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.obbevex.randivonal.condition.PhotoCrop;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;

import com.darsh.multipleimageselect.models.Image;
import lib.mvp.base.MvpPresenter;

import java.util.List;

/**
 * Presenter interface for loading the registration photos.
 *
 * @see RegisterPhotoView
 */
public interface RegisterPhotoPresenter extends MvpPresenter<RegisterPhotoView> {
    /**
     * Reset the loading state of photo item.
     */
    void resetUploadState();

    /**
     * Adds the selected items from the native photo picker.
     *
     * @param photoImages the selected images.
     */
    void addSelectedImages(List<Image> photoImages);

    /**
     * Cancels the upload of the photo item.
     *
     * @param position the position of the photo item.
     */
    void cancelUpload(int position);

    /**
     * Adds the selected facebook photos.
     *
     * @param photos the selected photos.
     */
    void addFacebookPhotos(List<PhotoVariantSet> photos);

    /**
     * uploads the given bitmap.
     *
     * @param context  the context
     * @param bitmap   bitmap to be uploaded
     * @param position the position of the photo item
     */
    void uploadBitmap(Context context, Bitmap bitmap, int position);

    /**
     * uploads the image at the given position.
     *
     * @param position the position to be uploaded
     */
    void uploadPhotoAt(int position);

    /**
     * adds the given crop details to position item.
     *
     * @param uploadedPhoto the photo info
     * @param position      the position of the photo
     */
    void updatePhoto(PhotoCrop uploadedPhoto, int position);
}
