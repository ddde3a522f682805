package com.obbevex.randivonal.ui.profilemodify.personalimage;

import com.obbevex.randivonal.bo.response.ProfileImageResponse;

/**
 * Loads the personal images and sends updates of them for a PersonalImageView.
 */
interface PersonalImagePresenter extends g.a.a.a_2<PersonalImageView> {
    void loadPersonalImages();
    void updatePersonalImages(ProfileImageResponse request);
}
