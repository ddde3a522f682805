/*
 * Callbacks the presenter uses to update the profile screen: photo or placeholder, profile text,
 * messages and completeness percent.
 */
package com.obbevex.randivonal.ui.userprofile;

import android.net.Uri;

import com.obbevex.randivonal.bo.database.Profile;

public interface ProfileView extends lib.mvp.base.MvpPresenter.MvpView {

    void showPhoto(Uri photoUri, boolean isAccepted);
    void showPhotoPlaceholder();
    void showProfile(Profile profile);
    void showMessage(int message);

    void setCompletenessPercent(int percent);
}
