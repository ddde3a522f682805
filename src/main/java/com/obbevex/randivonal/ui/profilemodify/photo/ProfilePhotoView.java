/*
 * Declares what the photo list screen can ask of its presenter: the shared PhotoList, uploads from
 * a bitmap, from selected gallery images or from PhotoVariantSet lists, per-position upload
 * control, and replacing an edited photo.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.obbevex.randivonal.logic.PhotoList;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;

import java.util.List;

/**
 * Presenter side of the profile photo list, driving ProfilePhotoPresenter. Photos are identified by
 * list positions here.
 */
public interface ProfilePhotoView extends lib.mvp.base.MvpPresenter<ProfilePhotoPresenter> {

    PhotoList getPhotoList();

    void uploadBitmap(final Context context, final Bitmap image, final int position);

    void addSelectedImages(final List<com.darsh.multipleimageselect.models.Image> photos);

    void resetUploadState();

    void cancelUpload(final int position);

    void updatePhoto(final Photo photo, final int position);

    void addFacebookPhotos(final List<PhotoVariantSet> sets);

    void uploadPhotoAt(final int position);
}
