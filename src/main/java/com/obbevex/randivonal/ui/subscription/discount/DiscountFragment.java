/*
 * Shows a discounted subscription offer inside SubscriptionActivity and passes the chosen offer on
 * to the payment step. onStart asks the presenter for the discount, and the presenter calls
 * showDiscount, which fills the views and keeps the payment options, duration and SMS details in
 * fields. The next button hands those fields to the activity's payment chooser. The choose-another
 * button swaps in one of two type chooser fragments, picked by the test-group preference.
 */
package com.obbevex.randivonal.ui.subscription.discount;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.bo.response.DiscountResponse;
import com.obbevex.randivonal.bo.response.SmsItem;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.settings.subscription.info.SubscriptionTypeInfoDialog;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.subscription.feature.FeaturePager;
import com.obbevex.randivonal.ui.subscription.paymentchooser.PaymentOptions;
import com.obbevex.randivonal.ui.subscription.typechooser.testgroup.TypeChooserFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import lib.mvp.base.MvpFragment;
import lib.mvp.base.MvpPresenter;

/**
 * This is the fragment for the discount view
 */
public class DiscountFragment extends MvpFragment implements
        DiscountView {

    /**
     * Bundle key for the id of the feature that the feature pager shows first.
     */
    private static final String ARG_FIRST_FEATURE = "extra_feature";

    @BindView(R.id.subscription_discount_emphasized)
    TextView emphasized;
    @BindView(R.id.subscription_discount_introduction)
    TextView introduction;
    @BindView(R.id.subscription_discount_type_name)
    TextView typeName;
    @BindView(R.id.subscription_old_price)
    TextView oldPrice;
    @BindView(R.id.subscription_new_price)
    TextView newPriceTv;
    @BindView(R.id.subscription_discount_extra_text)
    TextView fullPriceTv;
    @BindView(R.id.subscription_discount_currency)
    TextView currency;
    @BindView(R.id.subscription_discount_root)
    ViewFlipper viewFlipper;
    /**
     * Built for each new view from the inflated layout; its click listener opens the subscription
     * type info dialog.
     */
    private FeaturePager featurePager;

    private Unbinder unbinder;
    private PaymentOptions paymentOptions;
    private int duration;
    /**
     * These three are only set by showDiscount; until a response arrives, the next button passes
     * null options, null SMS info and a duration of 0.
     */
    private SmsInfo smsInfo;

    /**
     * This method creates the arguments for this fragment. Sets up the extra for the feature which
     * is displayed first
     *
     * @param firstFeatureId the first feature which is chosen to display
     * @return The bundle with the {@link #ARG_FIRST_FEATURE} value
     */
    public static Bundle createArguments(int firstFeatureId) {
        Bundle result = new Bundle();
        result.putInt(ARG_FIRST_FEATURE, firstFeatureId);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View result = inflater.inflate(R.layout.subscription_discount_fragment, container, false);
        unbinder = ButterKnife.bind(this, result);
        Bundle args = getArguments();
        int featureId = 0;
        if (args != null) {
            // Without arguments, or without the key, the first feature id is 0.
            featureId = args.getInt(ARG_FIRST_FEATURE, 0);
        }
        featurePager = new FeaturePager(result, featureId, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SubscriptionTypeInfoDialog(getActivity()).show();
            }
        });
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners set up in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showDiscount(DiscountResponse response) {
        // Switches the flipper to its child at index 1 before the texts are filled.
        viewFlipper.setDisplayedChild(1);
        emphasized.setText(response.getEmphasided());
        introduction.setText(response.getIntroduction());
        typeName.setText(response.getType());
        oldPrice.setText(response.getOldPrice());
        // OR-ing the flag adds strike-through to the old price and keeps the paint flags already
        // set.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        newPriceTv.setText(response.getNewPrice());
        paymentOptions = new PaymentOptions.Builder()
                .setBankPrice(response.getBankPrice())
                .setMobilePrice(response.getMobilePrice())
                .setSelectedIndex(-1)
                .setSmsPrice(response.getSmsPrice())
                .build();
        SmsItem smsItem = response.getSms();
        // The SMS details come from the response's nested SmsItem; smsType is not set here, so it
        // keeps the builder default of 0.
        smsInfo = new SmsInfo.SmsInfoBuilder()
                .setKeyword(smsItem.getKeyword())
                .setPhoneNumber(smsItem.getPhoneNumber())
                .setUpperText(smsItem.getUpperText())
                .setLowerText(smsItem.getLowerText())
                .build();
        duration = response.getDuration();
        fullPriceTv.setText(response.getExtraText());
        currency.setText(response.getCurrency());
        // Type id 2 sets premium mode 1; any other id, for example 1, gives 0.
        featurePager.setPremiumMode(response.getTypeId() == 2 ? 1 : 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The discount is requested on every start, so coming back to this fragment loads it
        // again.
        FirebaseAnalytics.getInstance(requireContext())
                .setCurrentScreen(getActivity(), "Discount", null);
        ((DiscountPresenter) getPresenter()).loadDiscount();
    }

    @Override
    protected DiscountPresenter createPresenter() {
        return new DiscountPresenterImpl();
    }

    protected DiscountView getDiscountView() {
        return this;
    }

    @Override
    public void goBack(int tokenExpiredEvent) {

    }

    @Override
    protected MvpPresenter.MvpView getMvpView() {
        return getDiscountView();
    }

    /**
     * This click receiver method is called every time the choose another button is clicked. It
     * replaces the fragment with a new type chooser fragment
     */
    @OnClick(R.id.subscription_discount_choose_another)
    void onChooseAnother() {
        // The test-group preference picks the testgroup TypeChooserFragment, and otherwise the
        // typechooser package version is used, the same choice SubscriptionActivity makes when no
        // discount code is stored.
        boolean newGroup = AppPreferences.getInstance().isTestGroup();
        Fragment typeFragment = newGroup ? new TypeChooserFragment() :
                new com.obbevex.randivonal.ui.subscription.typechooser.TypeChooserFragment();
        // The replacement goes onto the back stack, so back returns to the discount view.
        FragmentTransactions.replaceWithBackStack(getFragmentManager(), R.id.fragment_container, typeFragment);
    }

    /**
     * This method is the click receiver which is called every time the next button is clicked. It
     * forwards the data needed for the payment method chooser to the activity.
     */
    @OnClick(R.id.subscription_next)
    void onNextClicked() {
        ((SubscriptionActivity) getActivity()).showDiscountPaymentChooser(paymentOptions, duration, smsInfo);
    }
}
