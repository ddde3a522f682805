/*
 * Screen where the user picks a subscription duration from two mirrored groups of options and then
 * moves on to payment. On start it asks the presenter to load the types, and showSubscriptionTypes
 * keeps the response it receives and fills both groups. Selecting in either group copies the
 * choice to the other and stores its month count, which a next click uses to look up the package.
 * The count is read from the host on attach and written back on detach, and both steps cast the
 * host to SubscriptionActivity.
 */
package com.obbevex.randivonal.ui.subscription.typechooser.testgroup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.AllSubscriptionType;
import com.obbevex.randivonal.bo.response.AllSubscriptionTypeResponse;
import com.obbevex.randivonal.ui.settings.subscription.coupon.UseCouponDialog;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.subscription.paymentchooser.PaymentOptions;
import com.obbevex.randivonal.ui.subscription.typechooser.TypeChooserPresenter;
import com.obbevex.randivonal.ui.subscription.typechooser.TypeChooserPresenterImpl;
import com.obbevex.randivonal.ui.subscription.typechooser.TypeChooserView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeChooserFragment extends lib.mvp.base.MvpFragment implements TypeChooserView {
    private static final String EXTRA_PHOTO_PATH = "photo_path";
    /**
     * Maps a group position to a month count; only positions 0, 1 and 2 have entries, so position
     * 1 gives 3 months.
     */
    private static final Map<Integer, Integer> monthsByGroupIndex = new HashMap<Integer, Integer>() {{
        put(0, 1);
        put(1, 3);
        put(2, 12);
    }};

    private UseCouponDialog couponDialog;
    /**
     * Despite its name, this holds a month count from monthsByGroupIndex or from the activity, not
     * a group position; -1 means nothing is chosen.
     */
    private int selectedPackageIndex;
    /**
     * Kept so onNextClicked can find the chosen package and the fixed price; it is null until the
     * first showSubscriptionTypes call.
     */
    private AllSubscriptionTypeResponse subscriptionTypeResponse;

    public static Bundle createArguments(String imageUri) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_PHOTO_PATH, imageUri);
        return arguments;
    }

    @BindView(R.id.subscription_header_flipper)
    ViewFlipper headerFlipper;

    @BindView(R.id.subscription_type_group_top)
    SubscriptionTypeGroupView subscriptionTypeGroupTop;

    @BindView(R.id.subscription_type_group_bottom)
    SubscriptionTypeGroupView subscriptionTypeGroupBottom;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Starts from the duration stored in the activity. onViewCreated later sets it to the default of 3
        // months.
        selectedPackageIndex = ((SubscriptionActivity)context).getDurationId();
    }

    @Override
    public void showSubscriptionTypes(AllSubscriptionTypeResponse response) {
        // Both groups get the same list, so a position means the same option in each; the 3
        // matches the value passed to getPackage and to the activity on next.
        subscriptionTypeResponse = response;
        List<SubscriptionTypeItem> items = subscriptionTypeResponse.getSubscriptionTypesOrderedById(3);
        subscriptionTypeGroupTop.setSubscriptionTypes(items);
        subscriptionTypeGroupBottom.setSubscriptionTypes(items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.subscription_type_chooser_fragment_test_group, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        // The dialog is only created on a coupon click, so it may be null here; dismissing it
        // keeps it from staying up once the fragment is gone.
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        ((SubscriptionActivity) getActivity()).setDurationId(selectedPackageIndex);
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Types are reloaded every time onStart runs, not only the first time.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(getActivity(), "Subscription type chooser", null);
        ((TypeChooserPresenter) getPresenter()).loadSubscriptionTypes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            // A photo path switches the header flipper to child 1 and loads the image with
            // Picasso; with no arguments or no path, child 0 is shown.
            String photoPath = args.getString(EXTRA_PHOTO_PATH, null);
            if (photoPath != null) {
                headerFlipper.setDisplayedChild(1);
                ImageView photoView = (ImageView) view.findViewById(R.id.subscription_header_photo);
                Picasso.with(requireContext()).load(photoPath).into(photoView);
            } else {
                headerFlipper.setDisplayedChild(0);
            }
        } else {
            headerFlipper.setDisplayedChild(0);
        }
        subscriptionTypeGroupTop.setSelected(1);
        subscriptionTypeGroupBottom.setSelected(1);
        selectedPackageIndex = monthsByGroupIndex.get(1);
        subscriptionTypeGroupTop.setItemSelectedListener(new SubscriptionTypeGroupView.OnSubscriptionTypeSelectedListener() {
            // Each listener copies the choice to the other group and stores its month count; for
            // example, position 2 sets the other group to 2 and stores 12.
            @Override
            public void onItemSelected(int index) {
                subscriptionTypeGroupBottom.setSelected(index);
                selectedPackageIndex = monthsByGroupIndex.get(index);
            }
        });
        subscriptionTypeGroupBottom.setItemSelectedListener(new SubscriptionTypeGroupView.OnSubscriptionTypeSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                subscriptionTypeGroupTop.setSelected(index);
                selectedPackageIndex = monthsByGroupIndex.get(index);
            }
        });
    }

    @Override
    public void showError(int errorRes) {
    }

    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        return asTypeChooserView();
    }

    @Override
    protected TypeChooserPresenter createPresenter() {
        return new TypeChooserPresenterImpl();
    }

    @OnClick({R.id.subscription_next_top, R.id.subscription_next_bottom})
    void onNextClicked() {
        // Nothing happens unless the host is a SubscriptionActivity and a count is stored; a null
        // result from getPackage also stops the flow.
        if (getActivity() instanceof SubscriptionActivity && selectedPackageIndex != -1) {
            AllSubscriptionType selectedType = subscriptionTypeResponse.getPackage(3, selectedPackageIndex);
            if (selectedType != null) {
                // Bank, mobile and SMS prices come from the chosen package, while the fixed price
                // comes from the whole response; the selected index starts at -1.
                PaymentOptions.Builder builder = new PaymentOptions.Builder();
                builder.setBankPrice(selectedType.getBankPrice());
                builder.setMobilePrice(selectedType.getMobilePrice());
                builder.setSelectedIndex(-1);
                builder.setSmsPrice(selectedType.getSmsPrice());
                builder.setFixedPrice(subscriptionTypeResponse.getDuplazo());
                PaymentOptions paymentOptions = builder.build();
                ((SubscriptionActivity) getActivity()).showBankPaymentChooser(paymentOptions, 3, selectedPackageIndex);
            }
        }
    }

    @OnClick(R.id.subscription_discount_choose_another)
    void onCouponClicked() {
        // A new dialog is made only when none is showing, so repeated clicks do not stack dialogs.
        if (couponDialog == null || !couponDialog.isShowing()) {
            couponDialog = new UseCouponDialog(requireContext());
            // On any dismissal, the presenter is asked to load the types again.
            couponDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((TypeChooserPresenter) getPresenter()).loadSubscriptionTypes();
                }
            });
            couponDialog.show();
        }
    }

    protected TypeChooserView asTypeChooserView() {
        return this;
    }
}
