/*
 * Contract of the profile screen's presenter: it starts profile and completeness loads and exposes
 * the required fields.
 */
package com.obbevex.randivonal.ui.userprofile;

import com.obbevex.randivonal.bo.response.RequiredFields;

public interface ProfilePresenter extends lib.mvp.base.MvpPresenter<ProfileView> {
    void loadProfile();
    void loadCompleteness();

    RequiredFields getRequiredFields();
}
