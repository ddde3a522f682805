/*
 * Runs a two-step dialog for turning off subscription auto-renewal. The first OK press calls
 * turnOffRenewal; when the server reply has no error message, showRenewalOffForm reveals a reason
 * form and sets formShown. The next OK press packs the reason toggles and the radio choice into a
 * RenewSubDenyFormRequest and sends it through submitRenewDenyForm, which dismisses the dialog
 * when the reply has no error message. Cancel and close flip the caller's renewSwitch and dismiss.
 * Both requests run on the io scheduler and report back on the main thread. A failure that
 * LoginRetryHandler says needs a relogin restarts the app at the welcome screen.
 */
package com.obbevex.randivonal.ui.settings.subscription.renew;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.RenewSubDenyFormRequest;
import com.obbevex.randivonal.bo.request.SubscriptionTypeRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.SubscriptionTypeResponse;
import com.obbevex.randivonal.ui.view.BaseDialog;
import com.obbevex.randivonal.ui.view.CustomSwitch;

import rx.Subscriber;

import rx.schedulers.Schedulers;

public class RenewSubDenyDialog extends BaseDialog {
    /**
     * The settings switch that opened this dialog; the dialog changes it only through
     * setCheckedProgrammatically, when turning renewal off fails or when the user cancels.
     */
    private final CustomSwitch renewSwitch;
    @BindView(R.id.dialog_renew_deny_button_ok)
    Button okBtn;
    @BindView(R.id.dialog_renew_deny_form_reason_found_toggle)
    ToggleButton foundTB;
    @BindView(R.id.dialog_renew_deny_form_reason_found_here_toggle)
    ToggleButton foundHereTB;
    @BindView(R.id.dialog_renew_deny_form_reason_not_enough_mail_toggle)
    ToggleButton notEnoughMailTB;
    @BindView(R.id.dialog_renew_deny_form_reason_not_found_toggle)
    ToggleButton notFoundTB;
    @BindView(R.id.dialog_renew_deny_form_reason_too_expensive_toggle)
    ToggleButton tooExpensiveTB;
    @BindView(R.id.dialog_renew_deny_form_reason_hate_renew_toggle)
    ToggleButton hateRenewTB;
    @BindView(R.id.dialog_renew_deny_form_reason_just_tried_toggle)
    ToggleButton justTriedTB;
    @BindView(R.id.dialog_renew_deny_form_reason_not_suitable_toggle)
    ToggleButton notSuitableTB;
    @BindView(R.id.dialog_renew_deny_form_yes_for_sure)
    RadioButton yesForSureRB;
    @BindView(R.id.dialog_renew_deny_form_yes_probably)
    RadioButton yesProbablyRB;
    @BindView(R.id.dialog_renew_deny_form_no_probably)
    RadioButton noProbablyRB;
    @BindView(R.id.dialog_renew_deny_form_no_for_sure)
    RadioButton noForSureRB;
    @BindView(R.id.dialog_renew_deny_form)
    LinearLayout formLL;
    @BindView(R.id.dialog_renew_deny_top_message)
    TextView topMessageTV;

    // true once renewal has been turned off and the reason form is visible
    private boolean formShown = false;

    public RenewSubDenyDialog(Context context, CustomSwitch renewSwitch) {
        super(context, R.layout.dialog_renew_sub_deny);
        // Fills every @BindView field and click handler from the dialog's layout, so no method
        // here may touch a view field before this call returns.
        ButterKnife.bind(this, dialog);
        this.renewSwitch = renewSwitch;

    }

    /**
     * Sends the filled-in reason form. Only a reply whose error message is null or empty dismisses
     * the dialog; a non-empty message or a plain failure leaves it open with the form still filled
     * in.
     */
    private void submitRenewDenyForm(RenewSubDenyFormRequest renewSubDenyFormRequest) {
        Subscriber<BasicResponse> subscriber = new Subscriber<BasicResponse>() {
            @Override
            public void onCompleted() {
                // Releases the subscription once the single reply has been delivered.
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (LoginRetryHandler.requiresRelogin(e)) {
                    App.restartToWelcome();
                } else {
                    timber.log.Timber.e(e, "Failed get subscription renew data");
                }
            }

            @Override
            public void onNext(BasicResponse basicResponse) {
                if (basicResponse.getErrorMessage() == null || basicResponse.getErrorMessage().isEmpty()) {
                    dismiss();
                }
            }
        };

        // Callbacks call dismiss and touch views, so results are observed on the main thread while
        // the request itself runs on the io scheduler.
        ApiProvider.getInstance().getApi().sendRenewDenyForm(renewSubDenyFormRequest).compose(LoginRetryHandler.retryTransformer()).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Switches the dialog into its second step. OK is disabled until isFormComplete holds, and
     * formShown makes the next OK press submit the form instead of asking the server again.
     */
    private void showRenewalOffForm() {
        okBtn.setEnabled(false);
        formLL.setVisibility(View.VISIBLE);
        okBtn.setText(okBtn.getContext().getText(R.string.dialog_renew_button_apply));
        topMessageTV.setText(topMessageTV.getContext().getText(R.string.dialog_renew_denied_topmessage));
        formShown = true;
    }

    /**
     * Asks the server to turn renewal off. This must succeed before the reason form appears.
     */
    private void turnOffRenewal() {
        Subscriber<SubscriptionTypeResponse> subscriber = new Subscriber<SubscriptionTypeResponse>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (LoginRetryHandler.requiresRelogin(e)) {
                    App.restartToWelcome();
                } else {
                    timber.log.Timber.e(e, "Failed get subscription renew data");
                }
            }

            @Override
            public void onNext(SubscriptionTypeResponse subscriptionTypeResponse) {
                if (subscriptionTypeResponse.getErrorMessage() == null || subscriptionTypeResponse.getErrorMessage().isEmpty()) {
                    showRenewalOffForm();
                } else {
                    // The server refused, so renewal is still on: the switch is put back to
                    // checked and formShown stays false, which means the next OK press tries
                    // again.
                    renewSwitch.setCheckedProgrammatically(true);
                    timber.log.Timber.w(subscriptionTypeResponse.getErrorMessage(), "Error");
                }

            }
        };

        ApiProvider.getInstance().getApi().subscriptionType(SubscriptionTypeRequest.turnOffRenewal()).compose(LoginRetryHandler.retryTransformer()).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * Complete means at least one of the eight reason toggles and one of the four radio buttons is
     * checked. For example, tooExpensive plus noProbably gives true, and any set of toggles with
     * no radio checked gives false.
     */
    private boolean isFormComplete() {
        return (
                foundTB.isChecked() || foundHereTB.isChecked() || notEnoughMailTB.isChecked() || notFoundTB.isChecked()
                        || tooExpensiveTB.isChecked() || hateRenewTB.isChecked() || justTriedTB.isChecked() || notSuitableTB.isChecked()
        )
                && (
                yesForSureRB.isChecked() || yesProbablyRB.isChecked() || noProbablyRB.isChecked() || noForSureRB.isChecked()
        );
    }

    /**
     * Called from every toggle and radio click, so the OK state follows the current answers.
     */
    private void refreshOkButton() {
        if (isFormComplete()) {
            okBtn.setEnabled(true);
        } else {
            okBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.dialog_renew_deny_button_cancel)
    void cancelOnClick() {
        // Sets the switch to the opposite of its current state, so an unchecked switch becomes
        // checked. No request is sent.
        renewSwitch.setCheckedProgrammatically(!renewSwitch.isChecked());
        dismiss();
    }

    @OnClick(R.id.dialog_renew_deny_close)
    public void closeOnClick() {
        // Routes the close icon through the same path as cancel, so both leave the switch in the
        // same state.
        cancelOnClick();
    }

    @OnClick(R.id.dialog_renew_deny_button_ok)
    void okOnClick() {
        // formShown picks the step: before the form is shown, OK turns renewal off; after that, it
        // submits the form.
        if (!formShown) {
            turnOffRenewal();
        } else {
            // Maps the first checked radio in the order shown to 1 to 4, and stays 0 when none is
            // checked.
            Integer subCancReason = 0;
            if (yesForSureRB.isChecked()) subCancReason = 1;
            else if (yesProbablyRB.isChecked()) subCancReason = 2;
            else if (noProbablyRB.isChecked()) subCancReason = 3;
            else if (noForSureRB.isChecked()) subCancReason = 4;

            // Each reason toggle is sent as 1 when checked and 0 otherwise, in the order listed.
            // The two literal zeros are always sent as 0.
            submitRenewDenyForm(
                    new RenewSubDenyFormRequest(
                            foundTB.isChecked() ? 1 : 0,
                            foundHereTB.isChecked() ? 1 : 0,
                            notEnoughMailTB.isChecked() ? 1 : 0,
                            notFoundTB.isChecked() ? 1 : 0,
                            tooExpensiveTB.isChecked() ? 1 : 0,
                            hateRenewTB.isChecked() ? 1 : 0,
                            justTriedTB.isChecked() ? 1 : 0,
                            notSuitableTB.isChecked() ? 1 : 0,
                            0,
                            0,
                            subCancReason
                    )
            );
        }
    }

    /**
     * Each reason handler only re-checks the OK button. A ToggleButton flips its own checked state
     * before its click listener runs, so isFormComplete sees the new value.
     */
    @OnClick(R.id.dialog_renew_deny_form_reason_found_toggle)
    void foundOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_reason_found_here_toggle)
    void foundHereOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_reason_not_enough_mail_toggle)
    void setNotEnoughMailOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_reason_not_found_toggle)
    void notFoundOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_reason_too_expensive_toggle)
    void setTooExpensiveOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_reason_hate_renew_toggle)
    void hateRenewOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_reason_just_tried_toggle)
    void justTriedOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_reason_not_suitable_toggle)
    void notSuitableOnClick() {
        refreshOkButton();
    }

    /**
     * The radio handlers work the same way: clicking a radio checks it first, and then the OK
     * button is re-checked.
     */
    @OnClick(R.id.dialog_renew_deny_form_yes_for_sure)
    void yesForSureRBOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_yes_probably)
    void yesProbablyRBOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_no_probably)
    void noProbablyRBOnClick() {
        refreshOkButton();
    }

    @OnClick(R.id.dialog_renew_deny_form_no_for_sure)
    void noForSureRBOnClick() {
        refreshOkButton();
    }

}
