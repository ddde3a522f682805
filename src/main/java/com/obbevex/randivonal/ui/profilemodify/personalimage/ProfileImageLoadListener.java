package com.obbevex.randivonal.ui.profilemodify.personalimage;

import com.obbevex.randivonal.bo.response.ProfileImageResponse;

/**
 * The fragment sets this on ProfileModifyActivity in onStart and clears it with null in onStop.
 */
public interface ProfileImageLoadListener {
    void onProfileImageReady(ProfileImageResponse photos);
}
