/*
 * Checks the status of a started payment and hands each answer to the presenter. The first request
 * is sent at once. An in-progress answer schedules another request after POLL_INTERVAL_SECONDS,
 * and any other answer ends the chain. Each request runs on the io scheduler and its answer
 * arrives on the Android main thread. stopPolling cancels only the request that is pending now.
 * The stopped flag keeps a later answer from starting a new round, and it is never cleared, so a
 * stopped poller cannot be started again.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.PaymentSuccessRequest;
import com.obbevex.randivonal.bo.response.PaymentSuccessResponse;
import com.obbevex.randivonal.logic.LoginRetryHandler;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Asks the server for the status of a started payment and reports it through the presenter: a
 * confirmed payment shows the success dialog, one still in progress shows the in-progress dialog
 * and is asked again after a pause, any other answer shows the failure dialog.
 */
public class PaymentStatusPoller {

    static final long POLL_INTERVAL_SECONDS = 5;

    /**
     * Holds only the newest request chain; every poll overwrites it, so stopPolling cancels the
     * one that is pending.
     */
    private Subscription subscription;
    private boolean stopped;

    public void startPolling(PaymentSuccessRequest request, PaymentChooserPresenterImpl presenter) {
        poll(request, presenter, 0);
    }

    public void stopPolling() {
        stopped = true;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void poll(PaymentSuccessRequest request, PaymentChooserPresenterImpl presenter, long delaySeconds) {
        if (stopped) {
            return;
        }
        subscription = Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .flatMap(tick -> ApiProvider.getInstance().getApi().getPaymentSuccess(request))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PaymentSuccessResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An expired login is not treated as a payment error: the app goes back to
                        // its welcome screen and the presenter is not told.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to check the payment");
                            presenter.showErrorResource(R.string.settings_subscription_failed);
                        }
                    }

                    @Override
                    public void onNext(PaymentSuccessResponse response) {
                        // The null check comes first because comparing the boxed value with 1
                        // unboxes it, and a null would throw.
                        if (response.getSuccess() != null && response.getSuccess() == 1) {
                            presenter.showErrorText(response.getMessage());
                        } else if (response.isInProgress()) {
                            presenter.showErrorTextWithDetail(response.getMessage(), request.ftipus);
                            // The next poll starts from this answer, so the pause runs between
                            // requests. With a 1 second round trip, checks go out at about 0, 6
                            // and 12 seconds.
                            poll(request, presenter, POLL_INTERVAL_SECONDS);
                        } else {
                            presenter.showPaymentMessage(response.getMessage());
                        }
                    }
                });
    }
}
