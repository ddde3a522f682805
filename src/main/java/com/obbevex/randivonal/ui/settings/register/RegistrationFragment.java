/*
 * Shows the account settings screen: two visibility switches, a three-way tab choice, and buttons
 * for password, email, logout, hibernation, account deletion and subscription info. Settings
 * arrive in onStart from the host SettingsActivity's observable, and showSettings pushes them into
 * the switches and tabs while caching the last response. User changes go to the
 * RegistrationPresenter, whose results come back through the RegistrationView callbacks; these
 * roll the UI back or show a snackbar on failure. A successful delete, hibernate or logout clears
 * stored credentials and local records, opens WelcomeActivity and finishes the host activity.
 */
package com.obbevex.randivonal.ui.settings.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tooltip.Tooltip;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.response.SettingsResponse;
import com.obbevex.randivonal.ui.settings.SettingsActivity;
import com.obbevex.randivonal.ui.settings.subscription.info.SubInfoDialog;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.view.ConfirmDialog;
import com.obbevex.randivonal.ui.view.CustomSwitch;
import com.obbevex.randivonal.ui.welcome.WelcomeActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

public class RegistrationFragment extends lib.mvp.base.MvpFragment implements RegistrationView {
    private Unbinder unbinder;
    @BindView(R.id.reg_fav_image) ImageView favImage;
    @BindView(R.id.reg_all_label) TextView allLabel;
    @BindView(R.id.reg_all_image) ImageView allImage;
    @BindView(R.id.reg_matches_image) ImageView matchesImage;
    @BindView(R.id.reg_fav_label) TextView favLabel;
    @BindView(R.id.reg_matches_label) TextView matchesLabel;
    @BindView(R.id.reg_matches_info) ImageView matchesInfo;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.reg_modify_pass) View modifyPasswordButton;
    @BindView(R.id.reg_visibility_switch) CustomSwitch visibilitySwitch;
    @BindView(R.id.reg_gps_visibility_switch) CustomSwitch gpsVisibilitySwitch;
    /**
     * Last settings received by showSettings. It is null until the first onNext, so onTabUpdated
     * checks it before restoring or updating the tab code.
     */
    private SettingsResponse settingsResponse;
    @BindColor(R.color.green) int green;
    @BindColor(R.color.dark_grey) int darkGrey;
    /**
     * Current settings stream subscription. Each loadSettings replaces it, and onDestroyView
     * releases it.
     */
    private Subscription settingsSubscription;
    /**
     * Most recent tooltip from onInfoClicked. It is kept so that a second tap while it shows
     * dismisses it instead of building another.
     */
    private Tooltip tooltip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_reg_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // default tab
        updateTabStyle(allLabel, allImage, true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The subscription is released before super and unbind, because after unbind the switch
        // and tab fields are null and a late onNext into showSettings would fail.
        if (settingsSubscription != null) {
            settingsSubscription.unsubscribe();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.reg_modify_pass) void onModifyPasswordClicked() {
        // The presenter's hasPassword result is passed to the password screen. The cast relies on
        // createPresenter returning a RegistrationPresenter.
        startActivity(PasswordModifyActivity.newIntent(requireContext(), ((RegistrationPresenter) getPresenter()).hasPassword()));
    }

    @OnClick(R.id.reg_modify_email) void onModifyEmailClicked() {
        startActivity(EmailModifyActivity.newIntent(requireContext()));
    }


    @Override
    public void onStart() {
        super.onStart();
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Registration settings", null);
        // Listeners are attached here and removed in onStop, so they only exist between those two
        // calls.
        bindSwitchListeners();
        // Settings come from the host activity, so the cast assumes a SettingsActivity host. If
        // its presenter is not ready, loading waits 100 ms once on the current thread's Handler
        // and then subscribes without checking again.
        if (((SettingsActivity) getActivity()).hasPresenter()) {
            loadSettings();
        } else {
            new Handler().postDelayed(this::loadSettings, 100);
        }
    }

    private void loadSettings() {
        // Drops any earlier subscription, so repeated onStart calls leave a single live
        // subscriber.
        if (settingsSubscription != null) {
            settingsSubscription.unsubscribe();
        }
        settingsSubscription = ((SettingsActivity) getActivity()).getSettingsObservable().subscribe(new Subscriber<SettingsResponse>() {
            @Override
            public void onNext(SettingsResponse response) {
                showSettings(response);
            }

            @Override
            public void onCompleted() {
                // The settings stream is read once. Completing drops this subscriber, and the
                // field keeps the reference for onDestroyView.
                unsubscribe();
            }

            @Override
            public void onError(Throwable t) {
                // An expired token sends the whole app back to the welcome flow. Any other error
                // is logged and reported in a snackbar.
                if (LoginRetryHandler.isTokenExpired(t)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(t, "Failed to get settings");
                    showMessage(R.string.settings_error);
                }
            }
        });
    }

    @Override
    public void onStop() {
        // Listeners are cleared while the views are still bound, before super.onStop.
        releaseSwitches();
        super.onStop();
    }

    private void releaseSwitches() {
        gpsVisibilitySwitch.clearCheckedChangeListener();
        visibilitySwitch.clearCheckedChangeListener();
    }

    private void bindSwitchListeners() {
        // Each change goes straight to the presenter, and a failure comes back through
        // onGpsVisibilityReverted.
        gpsVisibilitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((RegistrationPresenter) getPresenter()).setGpsVisibility(isChecked);
            }
        });
        visibilitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the switch to the presenter's code: checked sends 1 and unchecked sends 2.
                // This matches showSettings treating adatlap == 1 as checked.
                int visibility = visibilitySwitch.isChecked() ? 1 : 2;
                ((RegistrationPresenter) getPresenter()).setVisibility(visibility);
            }
        });
    }

    /**
     * Marks one tab by setting the selected state on its image and coloring its label green or
     * dark grey. The click handlers and onTabUpdated read the image's selected state as the
     * current tab.
     */
    private void updateTabStyle(TextView label, ImageView image, boolean selected) {
        if (selected) {
            image.setSelected(true);
            label.setTextColor(green);
        }
        else {
            image.setSelected(false);
            label.setTextColor(darkGrey);
        }
    }

    protected RegistrationView getRegistrationView() {
        return this;
    }

    /**
     * Hands the fragment itself to the MVP base class as the view the presenter reports to.
     */
    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        return getRegistrationView();
    }

    @Override
    protected RegistrationPresenter createPresenter() {
        // Every getPresenter cast in this class expects the returned instance to implement
        // RegistrationPresenter.
        return new AccountSettingsPresenterImpl();
    }

    public void showSettings(SettingsResponse settingsResponse) {
        this.settingsResponse = settingsResponse;
        // The GPS switch is on for any non-zero randijoypontospoz (0 is off, 1 or 5 is on). The
        // other switch is on only when adatlap equals exactly 1.
        gpsVisibilitySwitch.setCheckedProgrammatically(settingsResponse.randijoypontospoz != 0);
        visibilitySwitch.setCheckedProgrammatically(settingsResponse.adatlap == 1);
        selectTabFromSettings(settingsResponse);
    }

    private void selectTabFromSettings(SettingsResponse settingsResponse) {
        // Tab codes: 0 selects all, 2 selects favourites, and any other value, 1 included, selects
        // matches. The click handlers send the same codes to setTab.
        int visibility = settingsResponse.szurakitker;
        if (visibility == 0) {
            updateTabStyle(allLabel, allImage, true);
            updateTabStyle(favLabel, favImage, false);
            updateTabStyle(matchesLabel, matchesImage, false);
        } else if (visibility == 2){
            updateTabStyle(allLabel, allImage, false);
            updateTabStyle(favLabel, favImage, true);
            updateTabStyle(matchesLabel, matchesImage, false);
        } else {
            updateTabStyle(allLabel, allImage, false);
            updateTabStyle(favLabel, favImage, false);
            updateTabStyle(matchesLabel, matchesImage, true);
        }
    }

    @Override
    public void onDeleted(boolean success) {
        // On success, local credentials and records are cleared before WelcomeActivity opens with
        // the success dialog, and the host activity is finished.
        if (success) {
            clearUserData();
            startActivity(
                WelcomeActivity.createDialogIntent(
                    requireContext(),
                    R.string.settings_register_delete_dialog_success_title,
                    R.string.settings_register_delete_dialog_success_desc));
            getActivity().finish();
        } else {
            showMessage(R.string.settings_register_delete_error);
        }
    }

    @Override
    public void onHibernated(boolean success) {
        // Same flow as onDeleted, with the hibernate dialog texts and error message.
        if (success) {
            clearUserData();
            startActivity(
                WelcomeActivity.createDialogIntent(
                    requireContext(),
                    R.string.settings_register_hibernate_dialog_success_title,
                    R.string.settings_register_hibernate_dialog_success_desc));
            getActivity().finish();
        } else {
            showMessage(R.string.settings_register_hibernate_error);
        }
    }

    @Override
    public void onVisibilityReverted(boolean success) {
        // The switch already shows the user's new state, so a failure flips it back, while success
        // needs no change.
        if (!success) {
            visibilitySwitch.setCheckedProgrammatically(!visibilitySwitch.isChecked());
            showMessage(R.string.settings_register_visibility_error);
        }
    }

    @Override
    public void onGpsVisibilityReverted(boolean success) {
        // Same rollback as onVisibilityReverted, applied to the GPS switch, with the same error
        // text.
        if (!success) {
            gpsVisibilitySwitch.setCheckedProgrammatically(!gpsVisibilitySwitch.isChecked());
            showMessage(R.string.settings_register_visibility_error);
        }
    }

    @Override
    public void onLoggedOut(boolean success) {
        if (success) {
            clearUserData();
            Intent intent = WelcomeActivity.createIntent(requireContext());
            // Unlike delete and hibernate, logout opens the plain welcome intent with NEW_TASK and
            // CLEAR_TOP flags and shows no success dialog.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        } else {
            showMessage(R.string.settings_register_logout_error);
        }
    }

    @Override
    public void onTabUpdated(boolean success) {
        // Tabs are re-enabled on both outcomes, ending the lock that disableTabs set in the click
        // handlers.
        enableTabs();
        if (!success) {
            // On failure the cached response still holds the old code, so the tabs return to it.
            // For example, starting from all (0), a failed tap on matches reselects all.
            if (settingsResponse != null) {
                selectTabFromSettings(settingsResponse);
            }
            showMessage(R.string.settings_register_visibility_error);
        } else if (settingsResponse != null) {
            // On success the cached code is rewritten from whichever image is now selected, so a
            // later failure rolls back to this choice. Selecting matches, for example, stores 1.
            if (allImage.isSelected()) {
                settingsResponse.szurakitker = 0;
            } else if (favImage.isSelected()) {
                settingsResponse.szurakitker = 2;
            } else {
                settingsResponse.szurakitker = 1;
            }
        }
    }

    /**
     * Clears the stored email, password, token and autologin preference, then calls deleteAll on
     * Mate, Photo and Profile.
     */
    private void clearUserData() {
        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.setRegEmail(null);
        appPreferences.setPassword(null);
        appPreferences.setToken(null);
        appPreferences.setAutologin(null);

        Mate.deleteAll();
        Photo.deleteAll();
        Profile.deleteAll();
    }

    @OnClick({R.id.reg_matches_image, R.id.reg_matches_label}) void onMatchesClicked() {
        // Tapping the already selected tab does nothing. Otherwise the new tab is shown at once,
        // all tabs are locked until onTabUpdated, and code 1 is sent.
        if (!matchesImage.isSelected()) {
            updateTabStyle(allLabel, allImage, false);
            updateTabStyle(favLabel, favImage, false);
            updateTabStyle(matchesLabel, matchesImage, true);
            disableTabs();
            ((RegistrationPresenter) getPresenter()).setTab(1);
        }
    }

    @OnClick({R.id.reg_all_image, R.id.reg_all_label}) void onAllClicked() {
        // Same as onMatchesClicked, sending code 0.
        if (!allImage.isSelected()) {
            updateTabStyle(allLabel, allImage, true);
            updateTabStyle(favLabel, favImage, false);
            updateTabStyle(matchesLabel, matchesImage, false);
            disableTabs();
            ((RegistrationPresenter) getPresenter()).setTab(0);
        }
    }

    @OnClick({R.id.reg_fav_image, R.id.reg_fav_label}) void onFavClicked() {
        // Favourites require a subscription, checked on the locally loaded Profile. Without one,
        // the tap opens the subscription screen with feature 8 and leaves the tabs untouched;
        // subscribed users get the same flow as the other tabs with code 2.
        Profile profile = Profile.load();
        boolean subscribed = profile.isSubscribed();
        if (subscribed) {
            if (!favImage.isSelected()) {
                updateTabStyle(allLabel, allImage, false);
                updateTabStyle(favLabel, favImage, true);
                updateTabStyle(matchesLabel, matchesImage, false);
                disableTabs();
                ((RegistrationPresenter) getPresenter()).setTab(2);
            }
        } else {
            startActivity(SubscriptionActivity.createIntentWithFeature(requireContext(), 8));
        }
    }

    /**
     * Locks both the label and the image of every tab, so no second setTab can start while one is
     * pending.
     */
    private void disableTabs() {
        allLabel.setEnabled(false);
        favLabel.setEnabled(false);
        matchesLabel.setEnabled(false);
        allImage.setEnabled(false);
        favImage.setEnabled(false);
        matchesImage.setEnabled(false);
    }

    private void enableTabs() {
        allLabel.setEnabled(true);
        favLabel.setEnabled(true);
        matchesLabel.setEnabled(true);
        allImage.setEnabled(true);
        favImage.setEnabled(true);
        matchesImage.setEnabled(true);
    }

    @OnClick(R.id.reg_hibernate) void onHibernateClicked() {
        // The confirmation dialog takes the description, then the title, then the button text, and
        // the presenter call runs only from its done button.
        ConfirmDialog dialog = new ConfirmDialog(
                requireContext(),
                getString(R.string.settings_register_hibernate_dialog_desc),
                getString(R.string.settings_register_hibernate_dialog_title),
                getString(R.string.settings_register_hibernate_done_button));
        // The done button starts hibernation and closes the dialog, and the result arrives later
        // in onHibernated.
        dialog.setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegistrationPresenter) getPresenter()).hibernate();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.reg_logout) void onLogoutClicked() {
        ConfirmDialog dialog = new ConfirmDialog(
            requireContext(),
            getString(R.string.settings_register_logout_dialog_desc),
            getString(R.string.settings_register_logout_dialog_title),
            getString(R.string.settings_register_logout_done_button));
        // The done button starts logout and closes the dialog, and the result arrives in
        // onLoggedOut.
        dialog.setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegistrationPresenter) getPresenter()).logout();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.reg_delete) void onDeleteClicked() {
        ConfirmDialog newFragment = new ConfirmDialog(
                requireContext(),
                getString(R.string.settings_register_delete_dialog_desc),
                getString(R.string.settings_register_delete_dialog_title),
                getString(R.string.settings_register_delete_done_button));
        // Deletion runs only after the user confirms, and onDeleted handles the result.
        newFragment.setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegistrationPresenter) getPresenter()).deleteAccount();
                newFragment.dismiss();
            }
        });
        newFragment.show();
    }

    /**
     * Toggles a tooltip anchored to the matches info icon, building it on one tap and dismissing
     * it on the next while it shows.
     */
    @OnClick(R.id.reg_matches_info) void onInfoClicked() {
        // A new tooltip is built when none exists, or when the existing one fails its isShowing() check.
        if (tooltip == null || !tooltip.isShowing()) {
            // init tooltip
            Tooltip.Builder builder = new Tooltip.Builder(matchesInfo);
            builder.setText(R.string.settings_register_tooltip_text);
            builder.setCancelable(true);
            builder.setDismissOnClick(true);
            // Gravity.TOP places the tooltip above the matches info icon that anchors the builder.
            builder.setGravity(Gravity.TOP);
            builder.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_grey));
            builder.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
            builder.setCornerRadius(R.dimen.default_tooltip_padding);
            builder.setPadding(R.dimen.tooltip_padding);
            builder.setArrowWidth(R.dimen.tooltip_arrow_width);
            builder.setArrowHeight(R.dimen.tooltip_arrow_height);
            // The shown instance is stored so the next tap can test isShowing and dismiss it.
            tooltip = builder.show();
        } else {
            tooltip.dismiss();
        }
    }

    public void showMessage(int resId) {
        // Every error message in this screen goes through this long snackbar on the coordinator
        // layout.
        Snackbar.make(coordinatorLayout, getString(resId), Snackbar.LENGTH_LONG).show();
    }

    @OnClick(R.id.reg_sub_icon) void subIconOnClick() {
        // Opens the subscription info dialog for type 8, the same number that onFavClicked passes
        // to the subscription screen.
        SubInfoDialog dialog = new SubInfoDialog(getActivity());
        dialog.setSubscriptionType(8);
        dialog.show();
    }
}
