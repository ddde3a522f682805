/*
 * Presents up to three accordion-style payment panels (card, mobile, and an "others" panel
 * offering PayPal or SMS), priced from the PaymentOptions, type, duration and SmsInfo in the
 * fragment arguments, and forwards the user's choice to a PaymentChooserPresenter. onCreateView
 * reads the arguments, hides panels whose price is -1, and fills per-period prices. It then picks
 * the initial PayPal/SMS choice and the expanded panel from the visibilities those steps left, so
 * the order matters. Presenter callbacks through PaymentChooserView drive dialogs that are each
 * created once and reused; showError, showPaymentSuccess and showPaymentUrl also re-enable the
 * mobile Next button if a request left it disabled. When the arguments carry a "type", onStart
 * asks the presenter to start that payment directly.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.request.PaymentSuccessRequest;
import com.obbevex.randivonal.bo.response.SmsItem;
import com.obbevex.randivonal.bo.response.SmsResponse;
import com.obbevex.randivonal.bo.response.StartPaymentTerms;
import com.obbevex.randivonal.ui.PDFActivity;
import com.obbevex.randivonal.ui.WebActivity;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.subscription.discount.SmsInfo;
import com.obbevex.randivonal.ui.view.SelectDialog;
import com.dd.processbutton.iml.ActionProcessButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Objects;

import lib.mvp.base.MvpFragment;
import lib.mvp.base.MvpPresenter.MvpView;

public class PaymentChooserFragment extends MvpFragment implements PaymentChooserView {

    /**
     * Codes come from the phone_num_provider_codes resource, and providerCodeLabels holds the same
     * values as strings, index for index, so a position chosen in the selection dialog maps to the
     * same code.
     */
    private int[] providerCodes;

    private String[] providerCodeLabels;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.sub_card_header_panel)
    LinearLayout cardHeaderPanelLL;
    @BindView(R.id.sub_card_header_more_icon)
    ImageView cardHeaderMoreIV;
    @BindView(R.id.sub_card_content_panel)
    LinearLayout cardContentPanelLL;
    @BindView(R.id.sub_card_price)
    TextView cardPriceTV;
    @BindView(R.id.sub_card_price_subtitle)
    TextView cardPriceSubtitleTV;

    @BindView(R.id.sub_mobile_header_panel)
    LinearLayout mobileHeaderPanelLL;
    @BindView(R.id.sub_mobile_header_more_icon)
    ImageView mobileHeaderMoreIV;
    @BindView(R.id.sub_mobile_content_panel)
    LinearLayout mobileContentPanelLL;
    @BindView(R.id.sub_mobile_price)
    TextView mobilePriceTV;
    @BindView(R.id.sub_mobile_price_subtitle)
    TextView mobilePriceSubtitleTV;
    @BindView(R.id.sub_mobile_phonenumber_provider)
    TextView phoneNumberProviderCodeTV;
    @BindView(R.id.sub_mobile_phonenumber)
    EditText phoneNumberET;
    @BindView(R.id.sub_mobile_next)
    ActionProcessButton mobileNextButton;

    @BindView(R.id.sub_others_header_panel)
    LinearLayout othersHeaderPanelLL;
    @BindView(R.id.sub_others_header_more_icon)
    ImageView othersHeaderMoreIV;
    @BindView(R.id.sub_others_content_panel)
    LinearLayout othersContentPanelLL;
    @BindView(R.id.sub_others_price)
    TextView othersPriceTV;
    @BindView(R.id.sub_others_price_subtitle)
    TextView othersPriceSubtitleTV;
    @BindView(R.id.sub_paypal_image)
    ImageView othersPaypalIV;
    @BindView(R.id.sub_paypal_label)
    TextView othersPaypalTV;
    @BindView(R.id.sub_sms_image)
    ImageView othersSMSIV;
    @BindView(R.id.sub_sms_label)
    TextView othersSMSTV;

    /**
     * A price of -1 means that method is unavailable; selectedIndex is used as the PayPal price
     * throughout. Set only from the arguments in onCreateView and null until then.
     */
    private PaymentOptions prices;
    /**
     * -1 when the arguments lack "type", which keeps onStart from starting a payment.
     */
    private int paymentType;
    /**
     * The price methods divide by this and multiply it by 30 for the period in the subtitles, so
     * it must not be zero.
     */
    private int duration;
    /**
     * Replaced by showSmsResponse; read by showSmsDialog when building the dialog and by its send
     * listener at click time.
     */
    private SmsInfo extraSms;

    /**
     * Only the most recent SMS dialog is kept; showPaymentSuccess dismisses it if it is still
     * showing.
     */
    private SmsDialog smsDialog;

    /**
     * Each dialog is created on first use and then reused, with its listeners set again before
     * every show.
     */
    private PaymentSuccessDialog successDialog;
    private PaymentFailureDialog failureDialog;
    private PaymentInProgressDialog inProgressDialog;

    @Override
    protected PaymentChooserPresenter createPresenter() {
        return new PaymentChooserPresenterImpl();
    }

    protected PaymentChooserView getChooserView() {
        return this;
    }

    @Override
    protected MvpView getMvpView() {
        return getChooserView();
    }

    /**
     * Collapses a panel to a grey header, hidden content and a down arrow; the matching expand
     * method undoes exactly these three changes.
     */
    private void resetCardPanel() {
        cardHeaderPanelLL.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_grey13));
        cardContentPanelLL.setVisibility(View.GONE);
        cardHeaderMoreIV.setImageResource(R.drawable.ic_keyboard_arrow_down_grey_24dp);
    }

    private void resetMobilePanel() {
        mobileHeaderPanelLL.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_grey13));
        mobileContentPanelLL.setVisibility(View.GONE);
        mobileHeaderMoreIV.setImageResource(R.drawable.ic_keyboard_arrow_down_grey_24dp);
    }

    private void resetOthersPanel() {
        othersHeaderPanelLL.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_grey13));
        othersContentPanelLL.setVisibility(View.GONE);
        othersHeaderMoreIV.setImageResource(R.drawable.ic_keyboard_arrow_down_grey_24dp);
    }

    /**
     * Undoes disableMobileNext by enabling the button and setting progress to 100. Callers run it
     * only when the button is disabled.
     */
    private void resetMobileNextButton() {
        mobileNextButton.setEnabled(true);
        mobileNextButton.setProgress(100);
    }

    /**
     * Arguments for a chooser that starts paying at once: onStart sees type != -1 and calls
     * startPayment(type, duration). The keys must match those read in onCreateView.
     */
    public static Bundle createPriceBundle(PaymentOptions prices, int paymentType, int duration) {
        Bundle args = new Bundle();
        args.putInt("type", paymentType);
        args.putParcelable("prices", prices);
        args.putInt("duration", duration);
        return args;
    }

    /**
     * This bundle has no "type" key. A fragment built from it never calls startPayment from onStart.
     */
    public static Bundle createSmsPriceBundle(PaymentOptions prices, int paymentType, SmsInfo extraSms) {
        Bundle args = new Bundle();
        args.putParcelable("prices", prices);
        args.putInt("duration", paymentType);
        args.putParcelable("extra_sms", extraSms);
        return args;
    }

    /**
     * Terms-dialog acceptance path; passes true, where the card Next button passes false.
     */
    private void onTermsAccepted() {
        ((PaymentChooserPresenter) getPresenter()).startCardPayment(true);
    }

    /**
     * Terms count only when both title and text are non-null and non-empty; otherwise
     * showTermsDialog falls through to its URL branch.
     */
    private boolean hasTerms(StartPaymentTerms terms) {
        return terms != null && terms.getTitle() != null && terms.getTitle().length() > 0 && terms.getText() != null && terms.getText().length() > 0;
    }

    private void expandCardPanel() {
        cardHeaderPanelLL.setBackgroundColor(Color.WHITE);
        cardContentPanelLL.setVisibility(View.VISIBLE);
        cardHeaderMoreIV.setImageResource(R.drawable.ic_keyboard_arrow_up_grey_24dp);
    }

    /**
     * Expands the first panel hideEmptyPanels left visible, checking card, then mobile, then
     * others. In the mobile branch the card panel is already hidden, so only others needs
     * collapsing; the last branch runs even when all three are hidden.
     */
    private void expandInitialPanel() {
        if (cardHeaderPanelLL.getVisibility() == View.VISIBLE) {
            expandCardPanel();
            resetMobilePanel();
            resetOthersPanel();
        } else if (mobileHeaderPanelLL.getVisibility() == View.VISIBLE) {
            expandMobilePanel();
            resetOthersPanel();
        } else {
            expandOthersPanel();
        }
    }

    private void expandMobilePanel() {
        mobileHeaderPanelLL.setBackgroundColor(Color.WHITE);
        mobileContentPanelLL.setVisibility(View.VISIBLE);
        mobileHeaderMoreIV.setImageResource(R.drawable.ic_keyboard_arrow_up_grey_24dp);
    }

    private void expandOthersPanel() {
        othersHeaderPanelLL.setBackgroundColor(Color.WHITE);
        othersContentPanelLL.setVisibility(View.VISIBLE);
        othersHeaderMoreIV.setImageResource(R.drawable.ic_keyboard_arrow_up_grey_24dp);
    }

    /**
     * Shows the price for whichever of PayPal or SMS is selected; with neither selected the others
     * price text is left unchanged.
     */
    private void updateSelectedPrice() {
        if (othersPaypalIV.isSelected()) {
            // The bonus (duplazo) applies only when fixedPrice is positive, the same test updatePrices
            // writes as fixedPrice > 0.
            updateOthersPrice(prices.selectedIndex, duration, prices.fixedPrice <= 0 ? false : true);
        } else if (othersSMSIV.isSelected()) {
            updateOthersPrice(prices.smsPrice, duration, prices.fixedPrice <= 0 ? false : true);
        }
    }

    /**
     * Relies on updateOthersOptions having run: PayPal is chosen when its icon is visible,
     * otherwise SMS.
     */
    private void selectInitialPaymentMethod() {
        if (othersPaypalIV.getVisibility() == View.VISIBLE) {
            selectPaypal();
        } else {
            selectSms();
        }
    }

    /**
     * Adjusts the PayPal/SMS options only when hideEmptyPanels kept the others panel, which
     * requires at least one of the two prices to differ from -1.
     */
    private void updateOthersOptions() {
        if (othersHeaderPanelLL.getVisibility() == View.VISIBLE) {
            setPaypalVisible(prices.selectedIndex != -1);
            setSmsVisible(prices.smsPrice != -1);
        }
    }

    /**
     * A price of -1 hides that panel and its divider; the others panel goes only when both the
     * PayPal and SMS prices are -1. Later setup reads these visibilities, so this must run first.
     */
    private void hideEmptyPanels(View v) {
        if (prices.bankPrice == -1) {
            cardHeaderPanelLL.setVisibility(View.GONE);
            v.findViewById(R.id.sub_divider_card).setVisibility(View.GONE);
        }
        if (prices.mobilePrice == -1) {
            mobileHeaderPanelLL.setVisibility(View.GONE);
            v.findViewById(R.id.sub_divider_mobile).setVisibility(View.GONE);
        }
        if (prices.selectedIndex == -1 && prices.smsPrice == -1) {
            othersHeaderPanelLL.setVisibility(View.GONE);
            v.findViewById(R.id.sub_divider_others).setVisibility(View.GONE);
        }
    }

    /**
     * Card and mobile texts are set even when their panels are hidden.
     */
    private void updatePrices() {
        updateCardPrice(prices.bankPrice, duration, prices.fixedPrice > 0);
        updateMobilePrice(prices.mobilePrice, duration, prices.fixedPrice > 0);
        updateSelectedPrice();
    }

    private void setPaypalVisible(boolean visible) {
        if (visible) {
            othersPaypalIV.setVisibility(View.VISIBLE);
            othersPaypalTV.setVisibility(View.VISIBLE);
        } else {
            othersPaypalIV.setVisibility(View.GONE);
            othersPaypalTV.setVisibility(View.GONE);
        }
    }

    private void setSmsVisible(boolean visible) {
        if (visible) {
            othersSMSIV.setVisibility(View.VISIBLE);
            othersSMSTV.setVisibility(View.VISIBLE);
        } else {
            othersSMSIV.setVisibility(View.GONE);
            othersSMSTV.setVisibility(View.GONE);
        }
    }

    /**
     * A new SmsDialog is built on every call, taking extraSms as it is at this moment.
     */
    private void showSmsDialog() {
        smsDialog = new SmsDialog(requireContext(), extraSms);

        smsDialog.setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the dialog completed and reports an "sms" payment with no code and no type
                // string.
                smsDialog.showCompleted();
                ((PaymentChooserPresenter) getPresenter()).sendPaymentSuccess(new PaymentSuccessRequest("sms", null, null));
            }
        });

        smsDialog.setSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener reads the extraSms field when clicked, so an SmsInfo delivered
                // after the dialog opened supplies the number and the body.
                Uri uri = Uri.parse("smsto:" + extraSms.phoneNumber);
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.putExtra("sms_body", extraSms.keyword);

                PackageManager pm = requireContext().getPackageManager();

                // Checking for a handler first keeps startActivity from throwing
                // ActivityNotFoundException when no app can send SMS; the user gets a toast
                // instead.
                List<ResolveInfo> activities = pm.queryIntentActivities(i, 0);

                if (activities.size() > 0) {
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_sms_no_app, Toast.LENGTH_SHORT).show();
                }

            }
        });

        smsDialog.show();
    }

    /**
     * Disabled while a mobile payment request is pending. Progress 1, with the ENDLESS mode set in
     * onCreateView, puts the button into its progress display.
     */
    private void disableMobileNext() {
        mobileNextButton.setEnabled(false);
        mobileNextButton.setProgress(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_payment_chooser_fragment, container, false);
        ButterKnife.bind(this, view);

        // The labels mirror the resource codes index for index; phoneNumProviderOnCLick maps a
        // clicked position back through this array.
        providerCodes = getResources().getIntArray(R.array.phone_num_provider_codes);

        providerCodeLabels = new String[providerCodes.length];

        for (int i = 0; i < providerCodes.length; i++) {
            providerCodeLabels[i] = String.valueOf(providerCodes[i]);
        }

        // The setup below reads prices, so the fragment needs arguments with a "prices" entry.
        Bundle args = getArguments();
        if (args != null) {
            prices = args.getParcelable("prices");
            paymentType = args.getInt("type", -1);
            duration = args.getInt("duration", -1);
            extraSms = args.getParcelable("extra_sms");
        }

        // Order matters: the visibilities set here decide the initial PayPal/SMS choice and which
        // panel expands.
        hideEmptyPanels(view);
        updatePrices();
        updateOthersOptions();

        selectInitialPaymentMethod();
        expandInitialPanel();

        mobileNextButton.setMode(ActionProcessButton.Mode.ENDLESS);
        mobileNextButton.setColorScheme(ContextCompat.getColor(requireContext(), R.color.button_green),
                ContextCompat.getColor(requireContext(), R.color.dark_red),
                ContextCompat.getColor(requireContext(), android.R.color.white),
                ContextCompat.getColor(requireContext(), R.color.button_green)
        );

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "Subscription payment chooser", null);

        // onStart runs on every start, so a bundle from createPriceBundle triggers startPayment
        // each time the fragment is started again.
        if (paymentType != -1)
            ((PaymentChooserPresenter) getPresenter()).startPayment(paymentType, duration);
    }

    /**
     * The message goes into the PaymentSuccessDialog's top text. Its OK button switches to a
     * loading state and asks the presenter to refresh the subscription; closeSuccessDialog or
     * hideLoading dismisses it later.
     */
    @Override
    public void showError(String errorMessage) {
        if (!mobileNextButton.isEnabled()) {
            resetMobileNextButton();
        }

        if (failureDialog != null) {
            failureDialog.dismiss();
        }
        if (inProgressDialog != null) {
            inProgressDialog.dismiss();
        }

        if (successDialog == null) {
            successDialog = new PaymentSuccessDialog(getActivity());
        }

        successDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successDialog.showLoadingState();
                ((PaymentChooserPresenter) getPresenter()).refreshSubscription();
            }
        });

        successDialog.setTopMessage(errorMessage);
        successDialog.show();
    }

    /**
     * Shows nothing: reports a mobile ("mv") payment carrying the received code.
     */
    @Override
    public void showCountdown(int secretCode) {
        ((PaymentChooserPresenter) getPresenter()).sendPaymentSuccess(new PaymentSuccessRequest("mv", secretCode, null));
    }

    @Override
    public void closeSuccessDialog() {
        if (successDialog != null) {
            successDialog.resetOkButton();
            successDialog.dismiss();
        }
    }

    /**
     * Maps paypal, mv and bank to their in-progress titles; a null or any other method keeps the
     * generic title. Retry and close do the same thing: ask the presenter to check the payment
     * status, then dismiss.
     */
    @Override
    public void showPaymentSuccess(String statusFromReusult, String paymentMethod) {
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.dismiss();
        }

        if (!mobileNextButton.isEnabled()) {
            resetMobileNextButton();
        }

        if (inProgressDialog == null) {
            inProgressDialog = new PaymentInProgressDialog(getActivity());
        }

        int labelResId = R.string.dialog_sub_inprogress_title;

        if (paymentMethod != null)
            switch (paymentMethod) {
                case "paypal":
                    labelResId = R.string.dialog_sub_inprogress_title_paypal;
                    break;
                case "mv":
                    labelResId = R.string.dialog_sub_inprogress_title_mobile;
                    break;
                case "bank":
                    labelResId = R.string.dialog_sub_inprogress_title_card;
                    break;
                default:
                    break;
            }

        inProgressDialog.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PaymentChooserPresenter) getPresenter()).checkPaymentStatus();
                inProgressDialog.dismiss();
            }
        });

        inProgressDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PaymentChooserPresenter) getPresenter()).checkPaymentStatus();
                inProgressDialog.dismiss();
            }
        });

        inProgressDialog.setTitleText(getString(labelResId));
        inProgressDialog.setTopMessage(statusFromReusult);
        inProgressDialog.show();
    }

    @Override
    public void showPaymentStatus(int status) {

    }

    /**
     * The given string becomes the failure dialog's message. Its change button closes the dialog
     * and goes back only when the host is a SubscriptionActivity.
     */
    @Override
    public void showPaymentUrl(String url) {
        if (!mobileNextButton.isEnabled()) {
            resetMobileNextButton();
        }

        if (successDialog != null) {
            successDialog.dismiss();
        }
        if (inProgressDialog != null) {
            inProgressDialog.dismiss();
        }

        if (failureDialog == null) {
            failureDialog = new PaymentFailureDialog(getActivity());
        }

        failureDialog.setChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                failureDialog.dismiss();
                if (getActivity() instanceof SubscriptionActivity) {
                    getActivity().onBackPressed();
                }
            }
        });

        failureDialog.setMessage(url);
        failureDialog.show();
    }

    /**
     * Non-empty terms take priority, and accepting them restarts card payment through
     * onTermsAccepted. Without terms, a paymentMethod starting with "http" opens in WebActivity
     * and a "bank" success carrying the type string is reported at once; any other value does
     * nothing.
     */
    @Override
    public void showTermsDialog(String paymentMethod, String paymetnTypeString, StartPaymentTerms terms) {
        if (hasTerms(terms)) {
            SubscriptionPaymentTOSDialog.TermsAcceptListener termsAcceptListener = this::onTermsAccepted;

            SubscriptionPaymentTOSDialog dialog = new SubscriptionPaymentTOSDialog(Objects.requireNonNull(getActivity()), termsAcceptListener);
            dialog.showTerms(terms);
            dialog.show();

        } else if (paymentMethod.startsWith("http")) {
            startActivity(WebActivity.createUrlIntent(requireContext(), paymentMethod));

            ((PaymentChooserPresenter) getPresenter()).sendPaymentSuccess(new PaymentSuccessRequest("bank", null, paymetnTypeString));
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Does nothing when the success dialog was never created; otherwise it closes the dialog and
     * finishes the host activity.
     */
    @Override
    public void hideLoading() {
        if (successDialog != null) {
            successDialog.resetOkButton();
            successDialog.dismiss();

            getActivity().finish();
        }
    }

    /**
     * Copies the response's SMS item into a new SmsInfo, storing its price as the SMS type.
     */
    @Override
    public void showSmsResponse(SmsResponse smsResponse) {
        SmsItem smsResponseItem = smsResponse.getSms();

        SmsInfo.SmsInfoBuilder smsInfoBuilder = new SmsInfo.SmsInfoBuilder();

        smsInfoBuilder.setSmsType(smsResponseItem.getPrice());
        smsInfoBuilder.setLowerText(smsResponseItem.getLowerText());
        smsInfoBuilder.setUpperText(smsResponseItem.getUpperText());
        smsInfoBuilder.setKeyword(smsResponseItem.getKeyword());
        smsInfoBuilder.setPhoneNumber(smsResponseItem.getPhoneNumber());

        extraSms = smsInfoBuilder.build();
    }

    /**
     * Selection state lives on the icon views. After this call the PayPal icon is selected and the
     * SMS icon is not, the chosen label is green, and the others price is refreshed.
     */
    public void selectPaypal() {
        othersPaypalTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.button_green));
        othersSMSTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey4));

        othersPaypalIV.setSelected(true);
        othersSMSIV.setSelected(false);

        updateSelectedPrice();
    }

    public void selectSms() {
        othersPaypalTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey4));
        othersSMSTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.button_green));

        othersPaypalIV.setSelected(false);
        othersSMSIV.setSelected(true);

        updateSelectedPrice();
    }

    /**
     * Integer division truncates. Example: cardPrice 6000, duration 3 and a bonus give 6000/3 =
     * 2000, then 1000; the subtitle receives 3*30*2 = 180 and 6000.
     */
    public void updateCardPrice(int cardPrice, int duration, boolean smsBonus) {
        // The bonus doubles the subscribed period, halving the price per period
        cardPriceTV.setText(String.valueOf((cardPrice / duration) / (smsBonus ? 2 : 1)));
        cardPriceSubtitleTV.setText(getResources().getString(R.string.subscription_price_subtitle, duration * 30 * (smsBonus ? 2 : 1), cardPrice));
    }

    /**
     * Shows the message as a snackbar on the coordinator layout; used for phone number validation,
     * unlike the dialog used by showError.
     */
    void showError2(String errorMessage) {
        CharSequence labelError = errorMessage;
        Snackbar.make(coordinatorLayout, labelError, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Same arithmetic as updateCardPrice, for the mobile panel.
     */
    public void updateMobilePrice(int mobilePrice, int duration, boolean smsBonus) {
        mobilePriceTV.setText(String.valueOf((mobilePrice / duration) / (smsBonus ? 2 : 1)));
        mobilePriceSubtitleTV.setText(getResources().getString(R.string.subscription_price_subtitle, duration * 30 * (smsBonus ? 2 : 1), mobilePrice));
    }

    /**
     * Same arithmetic again, called with either the PayPal or the SMS price depending on the
     * selection.
     */
    public void updateOthersPrice(int othersPrice, int duration, boolean smsBonus) {
        othersPriceTV.setText(String.valueOf((othersPrice / duration) / (smsBonus ? 2 : 1)));
        othersPriceSubtitleTV.setText(getResources().getString(R.string.subscription_price_subtitle, duration * 30 * (smsBonus ? 2 : 1), othersPrice));
    }

    /**
     * Both bound views open a fixed remote PDF in PDFActivity.
     */
    @OnClick({2131296491, 2131296490})
    void onSimplePayImageClick() {
        startActivity(PDFActivity.createPdfIntent(getActivity(), "https://simplepartner.hu/PaymentService/Fizetesi_tajekoztato.pdf"));
    }

    /**
     * Header clicks only expand: clicking an open panel leaves it open and collapses the other
     * two.
     */
    @OnClick(2131297291)
    public void cardMoreOnCLick() {
        expandCardPanel();
        resetMobilePanel();
        resetOthersPanel();
    }

    @OnClick(R.id.sub_card_next)
    public void cardNextOnCLick() {
        ((PaymentChooserPresenter) getPresenter()).startCardPayment(false);
    }

    @OnClick(2131297301)
    public void mobileMoreOnCLick() {
        expandMobilePanel();
        resetCardPanel();
        resetOthersPanel();
    }

    /**
     * The provider code field is filled only through this dialog, from providerCodeLabels.
     */
    @OnClick(R.id.sub_mobile_phonenumber_provider)
    public void phoneNumProviderOnCLick() {
        SelectDialog dialog = new SelectDialog(requireContext(), getString(R.string.subscription_mobile_provider_selector_title), providerCodeLabels);
        dialog.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                phoneNumberProviderCodeTV.setText(providerCodeLabels[position]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.sub_mobile_next)
    public void mobileNextOnCLick() {
        // Both fields must be non-empty, or a snackbar is shown and nothing is sent. The button is
        // disabled before parsing.
        if (phoneNumberProviderCodeTV.getText().toString().isEmpty() || phoneNumberET.getText().toString().isEmpty()) {
            showError2(getString(R.string.subscription_mobile_telephone_field_error));
        } else {
            disableMobileNext();
            // The provider label came from the int array, so it parses back. The phone number text
            // must fit an int, because parseInt throws NumberFormatException otherwise.
            int countryCode = Integer.parseInt(phoneNumberProviderCodeTV.getText().toString());
            int telephone = Integer.parseInt(phoneNumberET.getText().toString());

            ((PaymentChooserPresenter) getPresenter()).startMobilePayment(countryCode, telephone);
        }
    }

    @OnClick(2131297310)
    public void othersMoreOnCLick() {
        expandOthersPanel();
        resetCardPanel();
        resetMobilePanel();
    }

    /**
     * The image and the label of each option run the same action, so either one can be tapped.
     */
    @OnClick({R.id.sub_paypal_image})
    public void paypalImageOnClick() {
        selectPaypal();
    }

    @OnClick({R.id.sub_paypal_label})
    public void paypalLabelOnClick() {
        selectPaypal();
    }

    @OnClick({R.id.sub_sms_image})
    public void smsImageOnClick() {
        selectSms();
    }

    @OnClick({R.id.sub_sms_label})
    public void smsLabelOnClick() {
        selectSms();
    }

    /**
     * Acts on the current icon selection, and does nothing when neither is selected. For SMS the
     * presenter is asked for SMS info and the dialog opens straight away with the current
     * extraSms.
     */
    @OnClick(R.id.sub_others_next)
    public void otherNextOnCLick() {
        if (othersSMSIV.isSelected()) {
            ((PaymentChooserPresenter) getPresenter()).loadSmsInfo();
            showSmsDialog();
        } else if (othersPaypalIV.isSelected()) {
            ((PaymentChooserPresenter) getPresenter()).startPaypalPayment();
        }
    }

}
