/*
 * Contract between the payment chooser presenter and its screen. The presenter reports payment
 * progress, terms, SMS instructions, errors and success through these calls, and the screen
 * decides how each one is shown.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import com.obbevex.randivonal.bo.response.SmsResponse;
import com.obbevex.randivonal.bo.response.StartPaymentTerms;

import lib.mvp.base.MvpPresenter;

/**
 * The payment chooser screen as its presenter drives it.
 */
public interface PaymentChooserView extends MvpPresenter.MvpView {
    void showPaymentStatus(int status);

    void showCountdown(int secretCode);

    void showPaymentUrl(String url);

    /**
     * Carries the server's terms with the method and type strings, so the screen can show the
     * terms and pass the choice on once they are accepted.
     */
    void showTermsDialog(String paymentMethod, String paymentTypeString, StartPaymentTerms terms);

    void showMessage(String message);

    void hideLoading();

    void showSmsResponse(SmsResponse smsResponse);

    void showError(String errorMessage);

    void showPaymentSuccess(String statusFromResult, String paymentMethod);

    void closeSuccessDialog();
}
