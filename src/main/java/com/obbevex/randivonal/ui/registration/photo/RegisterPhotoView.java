package com.obbevex.randivonal.ui.registration.photo;

import lib.mvp.base.MvpPresenter;

/**
 * Interface using for displaying the data loaded from RegisterPhotoPresenter.
 *
 * @see RegisterPhotoPresenter
 */
public interface RegisterPhotoView extends MvpPresenter.MvpView {
    /**
     * called when the current photo has changed.
     *
     * @param position the current photo position.
     */
    void onPhotoChanged(int position);

    /**
     * if user has removed the photo, this method may tell the view that
     * the item has been removed.
     *
     * @param position the removed photo item.
     */
    void onPhotoRemoved(int position);

    /**
     * shows an error message from a string resource
     *
     * @param resourceId the resource id
     */
    void showErrorResource(int resourceId);

    /**
     * tells the view that the dataset may have changed.
     */
    void refreshPhotos();
}
