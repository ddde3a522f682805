/*
 * Shows and edits the user's notification settings. The host SettingsActivity supplies a
 * SettingsResponse through an observable, and applySettings copies its integer flags into the
 * bound toggles and switches. Switches report edits through one OnCheckedChangeListener, toggle
 * buttons report through a ButterKnife click handler, and label clicks flip the switch next to
 * them. The response is cached across view recreation and saved state, and onStart chooses whether
 * to load it, reapply it or do nothing.
 */
package com.obbevex.randivonal.ui.settings.notification;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tooltip.Tooltip;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.SettingsRequest;
import com.obbevex.randivonal.bo.response.SettingsResponse;
import com.obbevex.randivonal.ui.settings.SettingsActivity;
import com.obbevex.randivonal.ui.settings.subscription.info.SubInfoDialog;
import com.obbevex.randivonal.ui.view.CustomSwitch;
import com.google.firebase.analytics.FirebaseAnalytics;

import rx.Subscription;

/**
 * Notification settings screen. It shows a cached SettingsResponse in the toggles and gathers the
 * user's edits in a separate SettingsRequest, which is sent only when onStop runs and the request
 * reports a change.
 */
public class NotificationFragment extends lib.mvp.base.MvpFragment implements NotificationView {

    /**
     * CustomSwitch views report edits through checkedChangeListener. The ToggleButton views below
     * have no checked-change listener and report only through the click handler onClick.
     */
    @BindView(R.id.notification_newmessage_forward_switch)
    CustomSwitch newmessageForwardSwitch;
    @BindView(R.id.notification_newmessage_email_cbx)
    ToggleButton newmessageEmailCbx;
    @BindView(R.id.notification_newmessage_mobile_cbx)
    ToggleButton newmessageMobileCbx;
    @BindView(R.id.notification_like_email_cbx)
    ToggleButton likeEmailCbx;
    @BindView(R.id.notification_like_mobile_cbx)
    ToggleButton likeMobileCbx;
    @BindView(R.id.notification_likesb_email_cbx)
    ToggleButton likesbEmailCbx;
    @BindView(R.id.notification_likesb_mobile_cbx)
    ToggleButton likesbMobileCbx;
    @BindView(R.id.notification_checkout_email_cbx)
    ToggleButton checkoutEmailCbx;
    @BindView(R.id.notification_checkout_mobile_cbx)
    ToggleButton checkoutMobileCbx;
    @BindView(R.id.notification_news_email_cbx)
    ToggleButton newsEmailCbx;
    @BindView(R.id.notification_news_mobile_cbx)
    ToggleButton newsMobileCbx;
    @BindView(R.id.notification_news_icon)
    ImageView newsIcon;
    @BindView(R.id.notification_digest_switch)
    CustomSwitch digestSwitch;
    @BindView(R.id.notification_newmember_email)
    CustomSwitch newmemberEmail;
    @BindView(R.id.notification_newmember_mobile_switch)
    CustomSwitch newmemberMobileSwitch;
    @BindView(R.id.notification_recommended_mobile_switch)
    CustomSwitch recommendedMobileSwitch;

    //region fields

    private Unbinder unbinder;
    /**
     * Current settings load. Each loadSettings call unsubscribes and replaces it, and
     * onDestroyView unsubscribes it again.
     */
    private Subscription subscription;
    /**
     * Last tooltip built by onNewsInfoCLicked, kept so that a second click can dismiss it.
     */
    private Tooltip tooltip;
    /**
     * Server values shown in the views. It is null until the first onNext or until a restore from
     * saved state.
     */
    private SettingsResponse settingsResponse;
    /**
     * Holds the user's edits. It is recreated empty in every onCreateView, and applySettings
     * writes none of its fields directly.
     */
    private SettingsRequest settingsRequest;
    /**
     * True once applySettings has filled the current views. onCreateView resets it to false
     * because new views start unfilled.
     */
    private boolean settingsApplied;

    //endregion

    //region listeners

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each case maps a switch to its request field. The two new-member switches use 2 for
            // on and 1 for off, so checking newmemberEmail sets eegyezes to 2. The others use 1
            // and 0.
            switch (buttonView.getId()) {
                case R.id.notification_digest_switch:
                    // Digest on disables the e-mail toggles for likesb, checkout and news. Their
                    // checked state and request fields are left as they are.
                    updateDigestDependentToggles();
                    settingsRequest.level_kapcsnapiossz = isChecked ? 1 : 0;
                    break;
                case R.id.notification_newmessage_forward_switch:
                    // Forwarding is stored only for subscribed profiles. Otherwise the
                    // subscription info dialog opens and the switch is set back to off, and
                    // uzenettovabbitaslevelbe is not written.
                    if (Profile.load().isSubscribed()) {
                        settingsRequest.uzenettovabbitaslevelbe = isChecked ? 1 : 0;
                    } else {
                        new SubInfoDialog(getActivity()).show();
                        newmessageForwardSwitch.setCheckedProgrammatically(false);
                    }
                    break;
                case R.id.notification_newmember_email:
                    settingsRequest.eegyezes = isChecked ? 2 : 1;
                    break;
                case R.id.notification_newmember_mobile_switch:
                    settingsRequest.eegyezes_mobil = isChecked ? 2 : 1;
                    break;
                case R.id.notification_recommended_mobile_switch:
                    settingsRequest.ajanlottag_mobil = isChecked ? 1 : 0;
                    break;
            }
        }
    };

    //endregion

    private void updateDigestDependentToggles() {
        // Only the enabled state changes here. It runs from the digest listener and after
        // applySettings sets the digest switch, so the e-mail toggles follow the digest state
        // either way.
        if (digestSwitch.isChecked()) {
            likesbEmailCbx.setEnabled(false);
            checkoutEmailCbx.setEnabled(false);
            newsEmailCbx.setEnabled(false);
        } else {
            likesbEmailCbx.setEnabled(true);
            checkoutEmailCbx.setEnabled(true);
            newsEmailCbx.setEnabled(true);
        }
    }

    /**
     * The host must be a SettingsActivity, otherwise the cast throws ClassCastException. The
     * result is kept in subscription so onDestroyView can unsubscribe.
     */
    private void loadSettings() {
        // Dropping an earlier subscription stops two loads from both writing settingsResponse and
        // the views.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ((SettingsActivity) getActivity()).getSettingsObservable()
                .subscribe(new rx.Subscriber<SettingsResponse>() {
                    @Override
                    public void onCompleted() {
                        // Releases this subscriber once the observable completes.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An expired token restarts the app at the welcome screen. Any other error
                        // leaves the toggles unfilled and settingsResponse null, so the next onStart
                        // tries again.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to get settings");
                        }
                    }

                    @Override
                    public void onNext(SettingsResponse response) {
                        // Cached so onSaveInstanceState can save it and a later onStart can reapply it without loading
                        // again.
                        settingsResponse = response;
                        applySettings(response);
                    }
                });
    }


    private void applySettings(SettingsResponse settings) {
        // Marks these views as filled, so onStart does not apply again until onCreateView resets
        // the flag.
        settingsApplied = true;
        // Each flag shows as checked when it equals 1, except elevel, elevel_mobil, eegyezes and
        // eegyezes_mobil, which show as checked at 2. For example, elevel 1 leaves
        // newmessageEmailCbx unchecked. ToggleButtons use setChecked, which fires no click, so
        // onClick does not copy these values into settingsRequest.
        likeEmailCbx.setChecked(settings.kedvencednektetszel == 1);
        likeMobileCbx.setChecked(settings.kedvencednektetszel_mobil == 1);
        newmessageEmailCbx.setChecked(settings.elevel == 2);
        newmessageMobileCbx.setChecked(settings.elevel_mobil == 2);
        newmessageForwardSwitch.setCheckedProgrammatically(settings.uzenettovabbitaslevelbe == 1);
        likesbEmailCbx.setChecked(settings.randijoykedvenc == 1);
        likesbMobileCbx.setChecked(settings.randijoykedvenc_mobil == 1);
        checkoutEmailCbx.setChecked(settings.randijoylatott == 1);
        checkoutMobileCbx.setChecked(settings.randijoylatott_mobil == 1);
        newsEmailCbx.setChecked(settings.alkalmi2008 == 1);
        newsMobileCbx.setChecked(settings.alkalmi2008_mobil == 1);
        digestSwitch.setCheckedProgrammatically(settings.level_kapcsnapiossz == 1);
        // Runs after the digest switch is set, so the enabled states follow the loaded value.
        updateDigestDependentToggles();
        newmemberEmail.setCheckedProgrammatically(settings.eegyezes == 2);
        newmemberMobileSwitch.setCheckedProgrammatically(settings.eegyezes_mobil == 2);
        recommendedMobileSwitch.setCheckedProgrammatically(settings.ajanlottag_mobil == 1);
    }

    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        // The result of asView is not used, and the fragment itself is returned as the view.
        asView();
        return this;
    }

    @Override
    protected NotificationPresenter createPresenter() {
        // Presenter that onStop uses to send the request.
        return new NotificationPresenterImpl();
    }

    protected NotificationView asView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.settings_notification_fragment, container, false);
        // Views must be bound before the listeners below are attached. onDestroyView releases
        // unbinder.
        unbinder = ButterKnife.bind(this, layout);

        // views
        digestSwitch.setOnCheckedChangeListener(checkedChangeListener);
        newmemberMobileSwitch.setOnCheckedChangeListener(checkedChangeListener);
        newmessageForwardSwitch.setOnCheckedChangeListener(checkedChangeListener);
        recommendedMobileSwitch.setOnCheckedChangeListener(checkedChangeListener);
        newmemberEmail.setOnCheckedChangeListener(checkedChangeListener);

        // A fresh request per view means recorded edits start empty each time the view is created.
        settingsRequest = new SettingsRequest();
        settingsApplied = false;

        // A restored response lets onStart apply it without subscribing. In that case subscription
        // stays null.
        if (savedInstanceState != null) {
            settingsResponse = savedInstanceState.getParcelable("extra_settings");
        }

        return layout;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before unbind stops a late onNext from calling applySettings on views that
        // are no longer bound.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key is written only after a load. When it is missing, the restored value is null and
        // onStart loads again.
        if (settingsResponse != null) {
            outState.putParcelable("extra_settings", settingsResponse);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this screen to analytics on every start.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Notification settings", null);

        // There are three cases. With nothing loaded yet, a load starts. A response kept from an
        // earlier view or restored from saved state, for example after rotation, is applied
        // without loading. A view that is already filled is left alone.
        if (settingsResponse == null) {
            loadSettings();
        } else if (!settingsApplied) {
            applySettings(settingsResponse);
        }
    }

    @Override
    public void onStop() {
        // Changes are sent only when isChanged reports some, and before super.onStop. The request
        // is not cleared afterwards.
        if (settingsRequest.isChanged()) {
            ((NotificationPresenter) getPresenter()).saveSettings(settingsRequest);
        }

        super.onStop();
    }

    @OnClick(R.id.notification_newmessage_forward_switch)
    void newmessageForwardOnClick() {
        // For subscribed profiles a click flips the switch directly. Other profiles see the
        // subscription info dialog, and the switch stays as it is.
        if (Profile.load().isSubscribed()) {
            newmessageForwardSwitch.setCheckedProgrammatically(!newmessageForwardSwitch.isChecked());
        } else {
            new SubInfoDialog(getActivity()).show();
        }
    }

    @OnClick({
            R.id.notification_newmessage_email_cbx,
            R.id.notification_newmessage_mobile_cbx,
            R.id.notification_like_email_cbx,
            R.id.notification_like_mobile_cbx,
            R.id.notification_likesb_email_cbx,
            R.id.notification_likesb_mobile_cbx,
            R.id.notification_checkout_email_cbx,
            R.id.notification_checkout_mobile_cbx,
            R.id.notification_news_email_cbx,
            R.id.notification_news_mobile_cbx
    })
    public void onClick(CompoundButton view) {
        // This is read after the click, so isChecked gives the new state. The new-message toggles
        // use 2 for on and 1 for off, and the rest use 1 and 0. For example, unchecking
        // likeMobileCbx sets kedvencednektetszel_mobil to 0.
        switch (view.getId()) {
            case R.id.notification_newmessage_email_cbx:
                settingsRequest.elevel = view.isChecked() ? 2 : 1;
                break;
            case R.id.notification_newmessage_mobile_cbx:
                settingsRequest.elevel_mobil = view.isChecked() ? 2 : 1;
                break;
            case R.id.notification_like_email_cbx:
                settingsRequest.kedvencednektetszel = view.isChecked() ? 1 : 0;
                break;
            case R.id.notification_like_mobile_cbx:
                settingsRequest.kedvencednektetszel_mobil = view.isChecked() ? 1 : 0;
                break;
            case R.id.notification_likesb_email_cbx:
                settingsRequest.randijoykedvenc = view.isChecked() ? 1 : 0;
                break;
            case R.id.notification_likesb_mobile_cbx:
                settingsRequest.randijoykedvenc_mobil = view.isChecked() ? 1 : 0;
                break;
            case R.id.notification_checkout_email_cbx:
                settingsRequest.randijoylatott = view.isChecked() ? 1 : 0;
                break;
            case R.id.notification_checkout_mobile_cbx:
                settingsRequest.randijoylatott_mobil = view.isChecked() ? 1 : 0;
                break;
            case R.id.notification_news_email_cbx:
                settingsRequest.alkalmi2008 = view.isChecked() ? 1 : 0;
                break;
            case R.id.notification_news_mobile_cbx:
                settingsRequest.alkalmi2008_mobil = view.isChecked() ? 1 : 0;
                break;
        }
    }

    @OnClick(R.id.notification_newmessage_forward_icon)
    void onNewmessageForwardIconClick() {
        // The forwarding icon opens the subscription info dialog whatever the profile's
        // subscription state.
        new SubInfoDialog(getActivity()).show();
    }

    @OnClick({
            R.id.notification_news_label,
            R.id.notification_news_icon
    })
    void onNewsInfoCLicked() {
        // If a tooltip exists and isShowing() holds, dismiss() is called on it. Otherwise a new tooltip is
        // built, anchored on newsIcon above it, and replaces the old reference.
        if (tooltip != null && tooltip.isShowing()) {
            tooltip.dismiss();
        } else {
            Tooltip.Builder builder = new Tooltip.Builder(newsIcon);
            builder.setText(R.string.notification_tooltip_text);
            builder.setCancelable(true);
            builder.setDismissOnClick(true);
            builder.setGravity(Gravity.TOP);
            // Colours are resolved through requireContext, so this needs the fragment to be
            // attached.
            builder.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_grey));
            builder.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
            builder.setCornerRadius(R.dimen.default_tooltip_padding);
            builder.setPadding(R.dimen.tooltip_padding);
            builder.setArrowWidth(R.dimen.tooltip_arrow_width);
            builder.setArrowHeight(R.dimen.tooltip_arrow_height);
            tooltip = builder.show();
        }
    }

    @OnClick({
            R.id.notification_digest_label,
            R.id.notification_newmember_email_label,
            R.id.notification_newmember_mobile_label,
            R.id.notification_recommended_mobile_label
    })
    void onDigestClicked(View v) {
        // Tapping a label flips the state of the switch next to it. No request field is written
        // here.
        switch (v.getId()) {
            case R.id.notification_digest_label:
                digestSwitch.setCheckedProgrammatically(!digestSwitch.isChecked());
                break;
            case R.id.notification_newmember_email_label:
                newmemberEmail.setCheckedProgrammatically(!newmemberEmail.isChecked());
                break;
            case R.id.notification_newmember_mobile_label:
                newmemberMobileSwitch.setCheckedProgrammatically(!newmemberMobileSwitch.isChecked());
                break;
            case R.id.notification_recommended_mobile_label:
                recommendedMobileSwitch.setCheckedProgrammatically(!recommendedMobileSwitch.isChecked());
                break;
        }
    }
}
