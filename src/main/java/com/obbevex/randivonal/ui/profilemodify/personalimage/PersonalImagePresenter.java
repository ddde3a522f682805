/*
 * Actions the fragment asks of its presenter: fetch the current images, or send an update.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import com.obbevex.randivonal.bo.response.ProfileImageResponse;

interface PersonalImagePresenter extends lib.mvp.base.MvpPresenter<PersonalImageView> {
    void loadPersonalImages();
    void updatePersonalImages(ProfileImageResponse request);
}
