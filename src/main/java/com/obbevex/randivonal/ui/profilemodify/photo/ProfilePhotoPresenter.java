package com.obbevex.randivonal.ui.profilemodify.photo;

/**
 * View side of the profile photo list, driven by ProfilePhotoView. Photos are named by list position.
 */
public interface ProfilePhotoPresenter extends lib.mvp.base.MvpPresenter.MvpView {

    void onPhotoRemoved(int position);

    void showErrorResource(int messageRes);

    void refreshPhotos();

    void onPhotoChanged(int position);
}
