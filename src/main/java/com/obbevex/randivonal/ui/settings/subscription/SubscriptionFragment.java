/*
 * Shows the user's subscription on the settings screen and lets them subscribe or change auto
 * renewal. Each onStart asks the presenter for the subscription. The presenter answers through
 * showSubscription, showMessage or showError, which switch between the data panel and the
 * subscribe panel. Turning the renewal switch off opens RenewSubDenyDialog with the switch;
 * turning it on calls turnOnRenewal, whose success comes back as showAutoRenewEnabled. The layout
 * depends on the test group preference, and the payment info button is bound as optional so a
 * layout may lack it.
 */
package com.obbevex.randivonal.ui.settings.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.bo.response.SubscriptionTypeResponse;
import com.obbevex.randivonal.ui.settings.subscription.info.SubscriptionTypeInfoDialog;
import com.obbevex.randivonal.ui.settings.subscription.renew.RenewSubDenyDialog;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.view.CustomSwitch;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SubscriptionFragment extends lib.mvp.base.MvpFragment implements SubscriptionView {

    private Unbinder unbinder;

    @BindView(R.id.subscription_type) TextView subscriptionType;
    @BindView(R.id.subscription_payment_type) TextView paymentType;
    @BindView(R.id.subscription_sum) TextView sum;
    @BindView(R.id.subscription_date) TextView subscriptionDate;
    @BindView(R.id.subscription_valid) TextView validUntil;
    @BindView(R.id.subscription_auto_renew) CustomSwitch autoRenewSwitch;

    @BindView(R.id.subscription_data_panel) LinearLayout subscriptionDataPanel;
    @BindView(R.id.subscription_subscribe_panel) LinearLayout subscriptionSubscribePanel;

    @BindView(R.id.subscription_subtitle) TextView subtitle;

    @Override
    protected SubscriptionPresenter createPresenter() {
        return new SubscriptionPresenterImpl();
    }

    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        return asView();
    }

    protected SubscriptionView asView(){
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read at each view creation, so a change of the test group flag shows on the next
        // onCreateView. Both layouts must hold every view bound without @Optional, or binding
        // fails.
        final boolean useTestGroupLayout = AppPreferences.getInstance().isTestGroup();

        View v = inflater.inflate(useTestGroupLayout
                ? R.layout.settings_subscription_fragment_test_group
                : R.layout.settings_subscription_fragment, container, false);


        // Kept so onDestroyView can clear the bound fields; those fields are null between
        // onDestroyView and the next onCreateView.
        unbinder = ButterKnife.bind(this, v);

        autoRenewSwitch.setOnCheckedChangeListener(renewSwitchListener);

        return v;
    }

    /**
     * The fragment never flips the switch back itself. On uncheck the dialog receives the switch,
     * and on check the presenter's answer either confirms with showAutoRenewEnabled or shows a
     * message.
     */
    private CompoundButton.OnCheckedChangeListener renewSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
            if (!isChecked){
                new RenewSubDenyDialog(getActivity(), autoRenewSwitch).show();
            } else {
                ((SubscriptionPresenter) getPresenter()).turnOnRenewal();
            }
        }
    };

    @Override
    public void showAutoRenewEnabled() {
        autoRenewSwitch.setCheckedProgrammatically(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the screen name and then reloads the subscription on every start, so returning to
        // the screen refreshes the shown data.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Subscription settings", null);

        ((SubscriptionPresenter) getPresenter()).loadSubscriptionType();

    }

    @Optional
    @OnClick(R.id.subscription_payment_type_info)
    void onPaymentInfoClicked(){
        new SubscriptionTypeInfoDialog(getActivity()).show();
    }

    @OnClick(R.id.subscription_subscribe)
    void onSubscribeClicked(){
        startActivity(SubscriptionActivity.createIntent(requireContext()));
    }

    @Override
    public void showSubscription(SubscriptionTypeResponse response) {
        // Null text fields show as empty, and the sum gets the suffix " Ft", so an osszeg of 2990
        // shows as "2990 Ft".
        if (response.haveSubscription()){
            subscriptionType.setText(response.tipus!=null ? response.tipus:"");
            sum.setText(response.osszeg!=null ? response.osszeg+" Ft":"");
            subscriptionDate.setText(response.datum!=null ? response.datum:"");
            validUntil.setText(response.lejarat!=null ? response.lejarat:"");
            paymentType.setText(response.fizmod!=null ? response.fizmod:"");

            // megujul sets the switch: 0 is off and enabled, 1 is on and enabled, 2 is on and
            // disabled, and 3 or 4 is off and disabled. A null or any other value leaves the
            // switch as it was, for example still checked from an earlier showAutoRenewEnabled.
            if (response.megujul!=null){
                if (response.megujul==0){
                    autoRenewSwitch.setCheckedProgrammatically(false);
                    autoRenewSwitch.setEnabled(true);
                } else if (response.megujul==1){
                    autoRenewSwitch.setCheckedProgrammatically(true);
                    autoRenewSwitch.setEnabled(true);
                } else if (response.megujul==2){
                    autoRenewSwitch.setCheckedProgrammatically(true);
                    autoRenewSwitch.setEnabled(false);
                } else if (response.megujul==3){
                    autoRenewSwitch.setCheckedProgrammatically(false);
                    autoRenewSwitch.setEnabled(false);
                } else if (response.megujul==4){
                    autoRenewSwitch.setCheckedProgrammatically(false);
                    autoRenewSwitch.setEnabled(false);
                }
            }
            // The data panel replaces the subscribe panel, undoing an earlier showNoSubscription.
            subscriptionDataPanel.setVisibility(View.VISIBLE);

            subscriptionSubscribePanel.setVisibility(View.GONE);
            subtitle.setText(getString(R.string.settings_subscription_subtitle));
        } else {
            showNoSubscription();
        }
    }

    private void showNoSubscription(){
        subtitle.setText(getString(R.string.settings_subscription_subtitle_nosub));
        subscriptionDataPanel.setVisibility(View.GONE);
        subscriptionSubscribePanel.setVisibility(View.VISIBLE);
    }

    /**
     * With removeSubscriptionData true the data panel is hidden before the toast, as the presenter
     * requests after a failed load.
     */
    @Override
    public void showError(int messageId, boolean removeSubscriptionData) {

        if (removeSubscriptionData)
            showNoSubscription();

        // The application context lets the toast outlive this fragment.
        Toast.makeText(requireContext().getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message, boolean removeSubscriptionData) {
        if (removeSubscriptionData)
            showNoSubscription();

        Toast.makeText(requireContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
