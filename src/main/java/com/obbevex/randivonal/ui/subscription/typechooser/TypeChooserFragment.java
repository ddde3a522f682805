/*
 * Lets the user pick a subscription type and a duration, shows the matching discount and monthly
 * price, and passes the chosen package's prices to the hosting SubscriptionActivity. onStart asks
 * the presenter for the package list, which arrives in showSubscriptionTypes. That response is
 * kept in typeResponse, and every later lookup from the type dialog, the duration dialog and the
 * next button goes through its getPackage. The selection lives in typeId and durationId, and
 * selectType, showSelection and resetDuration keep the bound views in step with it. The host must
 * be a SubscriptionActivity, since attach and detach cast to it.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.AllSubscriptionType;
import com.obbevex.randivonal.bo.response.AllSubscriptionTypeResponse;
import com.obbevex.randivonal.ui.settings.subscription.coupon.UseCouponDialog;
import com.obbevex.randivonal.ui.settings.subscription.info.SubscriptionTypeInfoDialog;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.subscription.feature.FeaturePager;
import com.obbevex.randivonal.ui.subscription.paymentchooser.PaymentOptions;
import com.obbevex.randivonal.ui.view.SelectDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.List;

/**
 * Screen for picking a subscription type and duration. typeId and durationId use -1 for "none".
 * They are read from SubscriptionActivity on attach and written back in onDetach.
 */
public class TypeChooserFragment extends lib.mvp.base.MvpFragment<TypeChooserView, TypeChooserPresenter> implements TypeChooserView {

    @BindView(R.id.subscription_type) TextView type;
    @BindView(R.id.subscription_duration_text) TextView duration;
    @BindView(R.id.subscription_discount) TextView discount;
    @BindView(R.id.subscription_price) TextView price;
    @BindView(R.id.subscription_price_container) LinearLayout priceContainer;
    @BindView(R.id.subscription_type_label) TextView typeLabel;
    @BindView(R.id.subscription_duration_label) TextView durationLabel;
    @BindView(R.id.subscription_price_postfix) TextView pricePostfix;
    private UseCouponDialog couponDialog;
    private FeaturePager featurePager;
    /**
     * Starts empty, so the type dialog can open before the first response arrives and simply shows
     * no rows.
     */
    private List<SubscriptionTypeItem> typeList = Collections.emptyList();
    /**
     * Set by showSubscriptionTypes and read by selectType, onDurationClicked and onNextClicked.
     */
    private AllSubscriptionTypeResponse typeResponse;
    private int typeId;
    private int durationId;

    /**
     * Clears the duration choice and puts the prompt text back, hiding the label above it and the
     * discount.
     */
    private void resetDuration() {
        durationId = -1;
        durationLabel.setVisibility(View.INVISIBLE);
        duration.setText(getString(R.string.subscription_duration_label));
        discount.setVisibility(View.GONE);
    }

    private void hidePrice() {
        priceContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes the label and id of a picked type. When the type actually changes, the current
     * durationId is looked up under the new type. If that package exists, its duration, discount
     * and price are shown; otherwise the duration is reset and the price is hidden. For example,
     * switching from type 1 to type 2 with durationId 3 keeps duration 3 only if getPackage(2, 3)
     * is non-null. Picking the same type again changes only the label and the pager mode.
     */
    private void selectType(String label, long id) {
        typeLabel.setVisibility(View.VISIBLE);
        type.setText(label);
        if (id != typeId) {
            final AllSubscriptionType item = typeResponse.getPackage((int) id, durationId);
            if (item != null) {
                showSelection(durationId, getString(R.string.subscription_duration, item.getDisplayDuration()),
                        item.getDiscount(), item.getMontlyPrice());
            } else {
                resetDuration();
                hidePrice();
            }
        }
        typeId = (int) id;
        // Type 2 switches the feature pager into premium mode 1, and every other type uses mode 0.
        if (typeId == 2) {
            featurePager.setPremiumMode(1);
        } else {
            featurePager.setPremiumMode(0);
        }
    }

    /**
     * Builds the arguments that onCreateView reads back; a null photo leaves the header flipper on
     * its first child.
     */
    public static Bundle newArguments(int featureId, String photo) {
        Bundle b = new Bundle();
        b.putInt("EXTRA_FIRST_FEATURE_ID", featureId);
        b.putString("photo_path", photo);
        return b;
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "GOLD" becomes "Gold". s must
     * be non-empty, since substring(0, 1) throws on an empty string.
     */
    private String capitalize(String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    @Override
    protected TypeChooserView getMvpView() {
        return this;
    }

    @Override
    protected TypeChooserPresenter createPresenter() {
        return new TypeChooserPresenterImpl();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        final SubscriptionActivity subscriptionActivity = (SubscriptionActivity) activity;
        typeId = subscriptionActivity.getTypeId();
        durationId = subscriptionActivity.getDurationId();
    }

    @Override
    public void showSubscriptionTypes(AllSubscriptionTypeResponse response) {
        typeResponse = response;
        // Type labels are capitalized before they reach the type dialog's list.
        typeList = response.getTypeList(new LabelFormatter() {
            @Override
            public String format(String text) {
                return capitalize(text);
            }
        });
        AllSubscriptionType item = null;
        // The saved selection is tried first; if typeId is -1 or the saved pair no longer exists
        // in the response, the fallback below is used.
        if (typeId != -1) {
            item = response.getPackage(typeId, durationId);
        }
        if (item == null) {
            // fall back to type 2 with duration 3
            item = response.getPackage(2, 3);
        }
        // If neither package exists, nothing is selected and no views change.
        if (item != null) {
            // selectType runs before durationId is replaced, so its own lookup uses the old
            // durationId; the three calls after it then overwrite what it showed with this item's
            // duration, discount and price.
            selectType(capitalize(item.getName()), 2);
            durationId = item.getDuration();
            showDuration(getString(R.string.subscription_duration, item.getDisplayDuration()), item.getDiscount());
            showMonthlyPrice(item.getMontlyPrice(), item.getDuration());
        }
    }

    @Override
    public void showError(int message) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.subscription_type_chooser_fragment, container, false);
        ButterKnife.bind(this, v);

        final ViewFlipper vf = (ViewFlipper) v.findViewById(R.id.subscription_header_flipper);

        // With no arguments, or no photo path, the flipper shows child 0 and the pager starts at
        // feature 0; with a path, child 1 shows the photo that Picasso loads.
        int selectedFeature = 0;
        final Bundle b = getArguments();
        if (b != null) {
            selectedFeature = b.getInt("EXTRA_FIRST_FEATURE_ID", 0);
            final String facePath = b.getString("photo_path", null);
            if (facePath != null) {
                vf.setDisplayedChild(1);
                final ImageView photoView = (ImageView) v.findViewById(R.id.subscription_header_photo);
                Picasso.with(requireContext())
                        .load(facePath)
                        .into(photoView);
            } else {
                vf.setDisplayedChild(0);
            }
        } else {
            vf.setDisplayedChild(0);
        }

        featurePager = new FeaturePager(v, selectedFeature, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscriptionTypeInfoDialog dialog = new SubscriptionTypeInfoDialog(getActivity());
                dialog.show();
            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        // Dismisses a coupon dialog that may still be showing, so it does not outlive the
        // fragment.
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.subscription_coupon)
    void onCouponClicked() {
        // A new coupon dialog is created only when none exists or the last one has closed, so
        // repeated taps never stack dialogs.
        if (couponDialog == null || !couponDialog.isShowing()) {
            couponDialog = new UseCouponDialog(requireContext());
            couponDialog.show();
        }
    }

    /**
     * onAttach reads this selection again on the next attach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ((SubscriptionActivity) getActivity()).setTypeId(typeId);
        ((SubscriptionActivity) getActivity()).setDurationId(durationId);
    }

    /**
     * Types are reloaded on every call, and showSubscriptionTypes then restores the saved selection.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Logs this screen to Firebase Analytics each time the fragment starts.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(requireContext());
        analytics.setCurrentScreen(getActivity(), "Subscription type chooser", null);
        getPresenter().loadSubscriptionTypes();
    }

    /**
     * Records id as the current durationId, then shows its label, discount and price.
     */
    private void showSelection(int id, String label, String discount, int price) {
        durationId = id;
        showDuration(label, discount);
        showMonthlyPrice(price, id);
    }

    private void showDuration(String label, String discount) {
        durationLabel.setVisibility(View.VISIBLE);
        duration.setText(label);
        // A null discount hides the discount view, and GONE also frees its space in the layout.
        if (discount != null) {
            this.discount.setVisibility(View.VISIBLE);
            this.discount.setText(discount);
        } else {
            this.discount.setVisibility(View.GONE);
        }
    }

    private void showMonthlyPrice(int amount, int durationId) {
        // Duration id 1 gets the "from" postfix; every other id gets the monthly one.
        if (durationId == 1) {
            pricePostfix.setText(R.string.subscription_from_postfix);
        } else {
            pricePostfix.setText(R.string.subscription_monthly_postfix);
        }
        price.setText(String.valueOf(amount));
        priceContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.subscription_duration)
    void onDurationClicked() {
        // Does nothing until a type is chosen. The dialog lists the durations of typeId, with each
        // label wrapped in the duration string.
        if (typeId != -1) {
            final List<DurationItem> durationList = typeResponse.getSubscriptionTypesById(typeId,
                    new LabelFormatter() {
                        @Override
                        public String format(String label) {
                            return getString(R.string.subscription_duration, label);
                        }
                    });
            final DurationAdapter adapter = new DurationAdapter(requireContext(),
                    R.layout.single_select_item,
                    durationList);
            final SelectDialog dialog = new SelectDialog(requireContext(),
                    getString(R.string.subscription_duration_label),
                    adapter);
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row id serves as the duration id. The choice is applied only if that
                    // package exists for the current type, and the dialog closes either way.
                    final DurationItem item = adapter.getItem(position);
                    final AllSubscriptionType packageType = typeResponse.getPackage(typeId, (int) id);
                    if (packageType != null) {
                        showSelection((int) id, item.toString(), item.discount, packageType.getMontlyPrice());
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.subscription_type)
    void onTypeClicked() {
        final SubscriptionTypeAdapter adapter = new SubscriptionTypeAdapter<>(requireContext(),
                R.layout.single_select_item,
                typeList);
        final SelectDialog dialog = new SelectDialog(requireContext(),
                getString(R.string.subscription_type_label),
                adapter);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's text becomes the type label, and the adapter's row id becomes
                // the new typeId.
                selectType(((TextView) view).getText().toString(), id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.subscription_next)
    void onNextClicked() {
        // Proceeds only when a duration is chosen and the package exists. selectedIndex is set to
        // -1 and fixedPrice keeps the Builder's default of 0 before the options, type and duration
        // go to the activity.
        if (getActivity() instanceof SubscriptionActivity && durationId != -1) {
            final AllSubscriptionType item = typeResponse.getPackage(typeId, durationId);
            if (item != null) {
                final PaymentOptions.Builder b = new PaymentOptions.Builder();
                b.setBankPrice(item.getBankPrice());
                b.setMobilePrice(item.getMobilePrice());
                b.setSelectedIndex(-1);
                b.setSmsPrice(item.getSmsPrice());
                final PaymentOptions options = b.build();
                ((SubscriptionActivity) getActivity()).showBankPaymentChooser(options, typeId, durationId);
            }
        }
    }
}
