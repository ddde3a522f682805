/*
 * Single-method callback that hands over a profile image response.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import com.obbevex.randivonal.bo.response.ProfileImageResponse;

public interface ProfileImageCallback {
    void onResult(ProfileImageResponse photos);
}
