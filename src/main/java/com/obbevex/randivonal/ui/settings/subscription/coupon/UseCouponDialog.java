/*
 * Lets the user enter a coupon code, sends it to the server and switches the dialog into a
 * redeemed state when the server answers with a message. The OK button does two jobs, chosen by
 * couponRedeemed: before a successful redemption it submits the code, and afterwards it only
 * closes the dialog. The request runs on the io scheduler and its result is handled on the main
 * thread. There, a non-empty message shows a success text, single or double by the response's
 * flag; otherwise a non-empty error message is shown under the field.
 */
package com.obbevex.randivonal.ui.settings.subscription.coupon;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.UseCouponRequest;
import com.obbevex.randivonal.bo.response.UseCouponResponse;
import com.obbevex.randivonal.ui.view.BaseDialog;
import com.google.android.material.textfield.TextInputLayout;

import rx.Subscriber;

import rx.schedulers.Schedulers;

public class UseCouponDialog extends BaseDialog {
    /**
     * Set only by showRedeemed and never cleared here; it decides whether OK submits or dismisses.
     */
    private boolean couponRedeemed = false;

    @BindView(R.id.dialog_usecoupon_couponcode_layout)
    TextInputLayout couponCodeTL;

    @BindView(R.id.dialog_usecoupon_couponcode)
    EditText couponCode;

    @BindView(R.id.dialog_usecoupon_button_ok)
    Button okBtn;

    @BindView(R.id.dialog_usecoupon_top_message)
    TextView topMessageTV;

    @BindView(R.id.dialog_usecoupon_couponcode_error)
    TextView errorMessage;

    public UseCouponDialog(Context context) {
        super(context, R.layout.dialog_use_coupon);
        // Binding has to follow super(...) because the views live in the dialog built there; the
        // bound fields stay null until this call.
        ButterKnife.bind(this, dialog);
        // The dialog opens with the soft keyboard hidden.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        topMessageTV.setFocusableInTouchMode(true);
    }

    @OnClick(R.id.dialog_usecoupon_back)
    public void backButtonOnClick() {
        dismiss();
    }

    @OnClick(R.id.dialog_usecoupon_button_ok)
    public void okButtonOnClick() {
        // Until a redemption succeeds, each tap sends a new request; after that, the same button
        // closes the dialog.
        if (!couponRedeemed) {
            sendCoupon();
        } else {
            dismiss();
        }
    }

    private void sendCoupon() {
        // The field text is sent exactly as typed, with no trimming or empty check. Work runs on
        // io and callbacks on the main thread, which the view updates in onNext need.
        ApiProvider.getInstance().getApi().useCouponCode(new UseCouponRequest(couponCode.getText().toString()))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UseCouponResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An expired login sends the app back to the welcome flow; any other
                        // failure is only logged, and the dialog stays as it was.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to use coupon");
                        }
                    }

                    @Override
                    public void onNext(UseCouponResponse useCouponResponse) {
                        // A non-empty message counts as success whatever errorMessage holds;
                        // isDouble picks which success text appears.
                        if (useCouponResponse.getMessage() != null && !useCouponResponse.getMessage().isEmpty()) {
                            if (!useCouponResponse.isDouble()) {
                                showSuccess();
                            } else {
                                showDoubleSuccess();
                            }
                        } else {
                            // With no message, the error text is shown only when it is non-empty;
                            // if both are null or empty, nothing visible changes.
                            if (useCouponResponse.getErrorMessage() != null && !useCouponResponse.getErrorMessage().isEmpty()) {
                                errorMessage.setText(useCouponResponse.getErrorMessage());
                                errorMessage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Hides the input layout and relabels OK; from then on okButtonOnClick only dismisses.
     */
    public void showRedeemed() {
        couponRedeemed = true;
        couponCodeTL.setVisibility(View.GONE);
        okBtn.setText(dialog.getContext().getString(R.string.dialog_usecoupon_button_ok));
    }

    /**
     * Puts the dialog in the same redeemed state as showSuccess, but with the double-success text.
     */
    public void showDoubleSuccess() {
        showRedeemed();
        topMessageTV.setText(dialog.getContext().getString(R.string.dialog_usecoupon_top_message_success_double));
    }

    public void showSuccess() {
        showRedeemed();
        topMessageTV.setText(dialog.getContext().getString(R.string.dialog_usecoupon_top_message_success));
    }
}
