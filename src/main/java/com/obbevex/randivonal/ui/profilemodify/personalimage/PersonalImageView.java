package com.obbevex.randivonal.ui.profilemodify.personalimage;

import com.obbevex.randivonal.bo.response.ProfileImageResponse;

interface PersonalImageView extends g.a.a.a_2.a_3 {
    /**
     * Receives a string resource id to show as a message, not an item position.
     */
    void onItemClick(int message);
    void showPersonalImages(ProfileImageResponse photos);
}
