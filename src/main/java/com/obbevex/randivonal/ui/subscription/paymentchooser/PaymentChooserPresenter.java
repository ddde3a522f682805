/*
 * Each start call sends one request whose outcome reaches the attached PaymentChooserView.
 * sendPaymentSuccess begins a status poll that checkPaymentStatus ends, and refreshSubscription
 * reloads the stored profile and photos.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import com.obbevex.randivonal.bo.request.PaymentSuccessRequest;

import lib.mvp.base.MvpPresenter;

/**
 * Presenter of the payment chooser: registers the chosen package, starts a card, mobile, SMS or
 * PayPal payment, polls its status and refreshes the profile afterwards.
 */
public interface PaymentChooserPresenter extends MvpPresenter<PaymentChooserView> {
    void startPayment(int paymentType, int duration);

    void startCardPayment(boolean termsAccepted);

    void startMobilePayment(int providerCode, int phoneNumber);

    void startPaypalPayment();

    void loadSmsInfo();

    void sendPaymentSuccess(PaymentSuccessRequest request);

    void refreshSubscription();

    void checkPaymentStatus();
}
