/*
 * Displays the signed-in user's profile tab: name, location with age, photo, premium offer and a
 * completeness ring. Button taps route to help, settings, editing, subscription and the user's own
 * profile page. onCreateView binds the views and paints the stored Profile at once, then onStart
 * asks the presenter for fresh completeness and profile data, whose results come back through the
 * ProfileView methods. Tapping the ring opens ProfileCompletenessDialog once the presenter holds
 * the required fields. The dialog and the view binding are both released in onDestroyView.
 */
package com.obbevex.randivonal.ui.userprofile;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Country;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.response.RequiredFields;
import com.obbevex.randivonal.ui.help.HelpActivity;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.profile.ProfileActivity;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.settings.SettingsActivity;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ProfileFragment extends lib.mvp.base.MvpFragment<ProfileView, ProfilePresenter> implements ProfileView {

    @BindView(R.id.profile_firstname) TextView firstname;
    @BindView(R.id.profile_location) TextView location;
    @BindView(R.id.profile_photo) ImageView photo;
    @BindView(R.id.profile_premium_container) View premiumContainer;
    @BindView(R.id.profile_photo_flipper) ViewFlipper photoFlipper;
    @BindView(R.id.profile_photo_accept) FrameLayout photoAcceptOverlay;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.profile_completeness_percent) DonutProgress progress;

    private Unbinder unbinder;
    /**
     * The last dialog opened from the progress ring; it may be null or already dismissed.
     */
    private ProfileCompletenessDialog profileCompletenessDialog;

    /**
     * Copied from the shown Profile in showProfile; it stays 0 until a profile has been shown, and
     * onPhotoClicked treats 0 as no profile.
     */
    private long profileId;

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);
        ((NavigationActivity)requireActivity()).selectProfileTab();
        requireActivity().setTitle(R.string.profile_title);

        // Shows the locally stored profile straight away so the screen is filled while the
        // presenter reloads it in onStart. The photo starts on its placeholder until the presenter
        // reports one.
        showProfile(Profile.load());
        showPhotoPlaceholder();

        return view;
    }

    @Override
    public void onDestroyView() {
        // A dialog that is still showing is dismissed here so it does not outlive the fragment's
        // view.
        if (profileCompletenessDialog != null && profileCompletenessDialog.isShowing()) {
            profileCompletenessDialog.dismiss();
        }

        super.onDestroyView();

        // The binder throws if it is unbound twice, so this must run once per bind in onCreateView.
        unbinder.unbind();
    }

    @Override
    protected ProfileView getMvpView() {
        return this;
    }

    @Override
    public void showPhoto(Uri photoUri, boolean isAccepted) {
        loadPhoto(photoUri, isAccepted);
    }

    @Override
    public void showPhotoPlaceholder() {
        // The placeholder is child 0 of the flipper; showPhotoWithOverlay switches to child 1 for
        // a real photo.
        photoFlipper.setDisplayedChild(0);
    }

    @Override
    public void showProfile(Profile profile) {
        firstname.setText(profile.firstname);

        profileId = profile.id;

        // Builds the location text. Example: country 4 found with name N and city C gives "N, C";
        // country null or 1 with region 1 gives "Budapest, C"; a country id with no match leaves
        // just C.
        String city = profile.city;
        // Country 1 gets no country prefix; region 1 is Budapest
        if (profile.country == null || profile.country == 1) {
            if (profile.region != null && profile.region == 1) {
                city = "Budapest, " + profile.city;
            } else {
                city = profile.city;
            }
        } else {
            NamedApiItem country = NamedApiItem.findFirstByApiKey(profile.country, Country.class);
            if (country != null) {
                city = country.getName() + ", " + profile.city;
            }
        }
        location.setText(getString(R.string.profile_location_age, city, profile.age));

        // The premium offer is hidden for subscribers and shown to everyone else.
        setPremiumVisibility(profile.isSubscribed() ? View.GONE : View.VISIBLE);
    }

    private void setPremiumVisibility(int visibility) {
        premiumContainer.setVisibility(visibility);
    }

    private void loadPhoto(Uri uri, boolean isAccepted) {
        // Picasso loads the image asynchronously, and fit() scales it to the ImageView's measured
        // size.
        RequestCreator creator = Picasso.with(requireContext())
                .load(uri);

        creator.fit();
        creator.into(photo);

        // The flipper switches to the photo side immediately, before the image has finished
        // loading.
        showPhotoWithOverlay(isAccepted);
    }

    private void showPhotoWithOverlay(boolean isAccepted) {
        photoFlipper.setDisplayedChild(1);
        // The overlay covers photos that are not yet accepted and is hidden once a photo is
        // accepted.
        photoAcceptOverlay.setVisibility(isAccepted ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMessage(int message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
                .show();
    }

    @OnClick(R.id.profile_help)
    void onHelpClicked() {
        startActivity(HelpActivity.createIntent(requireContext()));
    }

    @OnClick(R.id.profile_settings)
    void onSettingsClicked() {
        startActivity(SettingsActivity.newIntent(requireContext()));
    }

    @OnClick(R.id.profile_photo_container)
    void onPhotoClicked() {
        // Does nothing until a profile with a non-zero id has been shown.
        if (profileId != 0) {
            startActivity(ProfileActivity.createIntentForSelf(requireContext(), profileId, true));
        }
    }

    @OnClick(R.id.profile_edit)
    void onEditClicked() {
        startActivity(ProfileModifyActivity.createIntent(requireContext()));
    }

    @OnClick(R.id.profile_premium_container)
    void onPremiumClicked() {
        startActivity(SubscriptionActivity.createIntent(requireContext()));
    }

    @OnClick(R.id.profile_no_photo)
    void onAddPhotoClicked() {
        startActivity(ProfileModifyActivity.createIntentWithFragment(requireContext(), 2));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reports this screen to Firebase Analytics each time the fragment starts.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.setCurrentScreen(requireActivity(), "User profile", null);

        timber.log.Timber.d("Getting profile data");

        // Both requests run in parallel and may finish in either order; loadProfile also starts
        // the photo load once the profile arrives.
        getPresenter().loadCompleteness();
        getPresenter().loadProfile();
    }

    @OnClick(R.id.profile_progress)
    void onProgressClicked() {
        // This is null until the completeness request has succeeded, so taps before that are
        // ignored.
        RequiredFields requiredFields = getPresenter().getRequiredFields();
        if (requiredFields != null) {
            // The reference is kept so onDestroyView can dismiss the dialog. Each tap replaces it with a new
            // dialog.
            profileCompletenessDialog = new ProfileCompletenessDialog(requireContext(), requiredFields, profileId);
            profileCompletenessDialog.show();
        }
    }

    @Override
    public void setCompletenessPercent(int percent) {
        // The percent comes straight from the completeness response.
        progress.setProgress(percent);
    }
}
