package com.obbevex.randivonal.ui.profilemodify.photo;

/**
 * Receives the profile photo view's events, each naming a photo by int id.
 */
public interface ProfilePhotoPresenter extends lib.mvp.base.MvpPresenter.MvpView {

    void onPhotoMoved(int photoId);

    void onPhotoClicked(int photoId);

    void onViewReady();

    void onPhotoRemoved(int photoId);
}
