package com.obbevex.randivonal.ui.profilemodify.personalimage;

import com.obbevex.randivonal.bo.response.ProfileImageResponse;

/**
 * The fragment sets this on ProfileModifyActivity in m2 and clears it with null in n2.
 */
public interface ProfileImageLoadListener {
    void onProfileImageReady(ProfileImageResponse photos);
}
