package com.obbevex.randivonal.ui.profilemodify.photo;

/**
 * Receives the profile photo view's events, each naming a photo by int id.
 */
public interface ProfilePhotoPresenter extends g.a.a.a_2.a_3 {

    void onPhotoMoved(int photoId);

    void onPhotoClicked(int photoId);

    void onViewReady();

    void onPhotoRemoved(int photoId);
}
