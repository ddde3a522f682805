package com.obbevex.randivonal.ui.profilemodify.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.obbevex.randivonal.logic.PhotoList;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;

import java.util.List;

/**
 * View side of the profile photo list, driven by ProfilePhotoPresenter. Photos are identified by
 * int ids here.
 */
public interface ProfilePhotoView extends lib.mvp.base.MvpPresenter<ProfilePhotoPresenter> {

    PhotoList getPhotoList();

    void showCroppedImage(final Context context, final Bitmap image, final int photoId);

    void showPhotos(final List<com.darsh.multipleimageselect.models.Image> photos);

    void showEmptyState();

    void showPhotoRemoved(final int photoId);

    void updatePhoto(final Photo photo, final int photoId);

    void showMessages(final List<PhotoVariantSet> sets);

    void showPhotoCount(final int count);
}
