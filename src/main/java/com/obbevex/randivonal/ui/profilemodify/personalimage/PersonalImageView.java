/*
 * Callbacks the presenter invokes on its fragment: a message given by string resource id, or
 * images to display.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import com.obbevex.randivonal.bo.response.ProfileImageResponse;

interface PersonalImageView extends lib.mvp.base.MvpPresenter.MvpView {
    void showMessage(int message);
    void showPersonalImages(ProfileImageResponse photos);
}
