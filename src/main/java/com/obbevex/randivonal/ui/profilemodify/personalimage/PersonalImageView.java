package com.obbevex.randivonal.ui.profilemodify.personalimage;

import com.obbevex.randivonal.bo.response.ProfileImageResponse;

interface PersonalImageView extends lib.mvp.base.MvpPresenter.MvpView {
    /**
     * Receives a string resource id to show as a message, not an item position.
     */
    void onItemClick(int message);
    void showPersonalImages(ProfileImageResponse photos);
}
