package com.obbevex.randivonal.ui.subscription;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.subscription.discount.DiscountFragment;
import com.obbevex.randivonal.ui.subscription.discount.SmsInfo;
import com.obbevex.randivonal.ui.subscription.paymentchooser.PaymentChooserFragment;
import com.obbevex.randivonal.ui.subscription.paymentchooser.PaymentOptions;
import com.obbevex.randivonal.ui.subscription.typechooser.testgroup.TypeChooserFragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This is the activity for the subscription purchase
 */
public class SubscriptionActivity extends AppCompatActivity {

    /**
     * Extra key for the id of the feature which is tapped before purchasing
     */
    public static final String FIRST_FEATURE_ID = "EXTRA_FIRST_FEATURE_ID";

    /**
     * This is an extra for the photo path
     */
    public static final String EXTRA_PHOTO_PATH = "photo_path";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * -1 until a choice is made. Both ids survive recreation through onSaveInstanceState.
     */
    private int durationId = -1;
    private int typeId = -1;

    /**
     * This method creates the intent for this activity
     *
     * @param context The context where the activity is started
     * @return the intent for this activity
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SubscriptionActivity.class);
    }

    /**
     * This method creates the intent with the first feature id
     *
     * @param context   The context where this activity is started
     * @param featureId The id of the feature which is tapped
     * @return The intent created
     */
    public static Intent createIntentWithFeature(Context context, int featureId) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra(FIRST_FEATURE_ID, featureId);
        return intent;
    }

    /**
     * This method creates the intent with the photo path
     *
     * @param context   The context where this activity is started
     * @param featureId This is the id of the feature which is tapped
     * @param photoPath This is the path of the photo chosen
     * @return The intent created
     */
    public static Intent createIntentWithPhoto(Context context, int featureId,
                                               String photoPath) {
        // Built on createIntentWithFeature so the intent carries both the feature id and the photo
        // path.
        Intent result = createIntentWithFeature(context, featureId);
        result.putExtra(EXTRA_PHOTO_PATH, photoPath);
        return result;
    }

    /**
     * This method shows the payment method chooser. It sets up the fragment's arguments to a bundle
     * created from prices, duration and selection
     *
     * @param prices    the prices shown in the options
     * @param duration  the chosen duration
     * @param selection the selection passed to the chooser
     */
    public void showBankPaymentChooser(PaymentOptions prices, int duration, int selection) {
        Fragment paymentChooserFragment = new PaymentChooserFragment();
        // The bundle carries prices, duration and selection to the chooser fragment.
        paymentChooserFragment.setArguments(PaymentChooserFragment.createPriceBundle(prices, duration, selection));
        FragmentTransactions.replaceWithBackStack(getSupportFragmentManager(), R.id.fragment_container, paymentChooserFragment);
    }

    /**
     * This method shows the payment method chooser with the sms payment information. It sets up the
     * fragment's arguments to a bundle created from prices, duration and sms info
     *
     * @param prices   the prices shown in the options
     * @param duration the chosen duration
     * @param smsInfo  the sms information for the sms payment option
     */
    public void showDiscountPaymentChooser(PaymentOptions prices, int duration, SmsInfo smsInfo) {
        Fragment paymentChooserFragment = new PaymentChooserFragment();
        // Same as the bank variant, but the bundle carries the SMS payment information instead of
        // a selection.
        paymentChooserFragment.setArguments(PaymentChooserFragment.createSmsPriceBundle(prices, duration, smsInfo));
        FragmentTransactions.replaceWithBackStack(getSupportFragmentManager(), R.id.fragment_container, paymentChooserFragment);
    }

    /**
     * Getter for the id of the selected duration
     *
     * @return the id of the chosen duration
     */
    public int getDurationId() {
        return durationId;
    }

    /**
     * Getter for the id of the chosen option type
     *
     * @return the id of the chosen type
     */
    public int getTypeId() {
        return typeId;
    }

    /**
     * Setter for the id of the chosen duration
     *
     * @param durationId the id of the chosen duration
     */
    public void setDurationId(int durationId) {
        this.durationId = durationId;
    }

    /***
     * Setter for the id of the chosen type
     *
     * @param typeId the id of the chosen type
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.subscription_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        // View.setElevation exists only from API 21; the check keeps older devices from calling
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }
        // Only a fresh start adds the first fragment. On recreation the fragment manager restores
        // the existing one, and adding again would create a duplicate.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Defaults when no intent is present: feature 0 and no photo path.
            int featureId = 0;
            String photoPath = null;
            if (intent != null) {
                featureId = intent.getIntExtra(FIRST_FEATURE_ID, 0);
                photoPath = intent.getStringExtra(EXTRA_PHOTO_PATH);
            }
            // A stored discount code wins, then the test group, then the default chooser. The
            // discount path gets only the feature id, and the test-group path gets only the photo
            // path.
            if (AppPreferences.getInstance().getDiscountCode() != null) {
                DiscountFragment fragment = new DiscountFragment();
                FragmentTransactions.replaceWithArgs(getSupportFragmentManager(), R.id.fragment_container, fragment, DiscountFragment.createArguments(featureId));
            } else if (AppPreferences.getInstance().isTestGroup()) {
                TypeChooserFragment fragment = new TypeChooserFragment();
                FragmentTransactions.replaceWithArgs(getSupportFragmentManager(), R.id.fragment_container, fragment, TypeChooserFragment.createArguments(photoPath));
            } else {
                com.obbevex.randivonal.ui.subscription.typechooser.TypeChooserFragment fragment = new com.obbevex.randivonal.ui.subscription.typechooser.TypeChooserFragment();
                FragmentTransactions.replaceWithArgs(getSupportFragmentManager(), R.id.fragment_container, fragment, com.obbevex.randivonal.ui.subscription.typechooser.TypeChooserFragment.newArguments(featureId, photoPath));
            }
        } else {
            // Keys must match those written in onSaveInstanceState.
            typeId = savedInstanceState.getInt("typeId");
            durationId = savedInstanceState.getInt("durationId");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("typeId", typeId);
        outState.putInt("durationId", durationId);
        super.onSaveInstanceState(outState);
    }
}
