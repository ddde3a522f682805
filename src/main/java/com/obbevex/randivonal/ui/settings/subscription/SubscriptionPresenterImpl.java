/*
 * Loads the subscription and turns on automatic renewal, both through the subscriptionType call
 * with different request objects, subscribed on io and observed on the main thread. Results reach
 * the view only if one is attached when they arrive. Nothing is kept for a later attach, so a
 * reply that arrives while detached is dropped. An expired token restarts the app at the welcome
 * screen.
 */
package com.obbevex.randivonal.ui.settings.subscription;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.request.SubscriptionTypeRequest;
import com.obbevex.randivonal.bo.response.SubscriptionTypeResponse;

import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;

import rx.Subscriber;

import rx.schedulers.Schedulers;

public class SubscriptionPresenterImpl implements SubscriptionPresenter {


    private SubscriptionView view;


    @Override
    public void loadSubscriptionType(){

        ApiProvider.getInstance().getApi().subscriptionType(SubscriptionTypeRequest.getSubscriptions())
                .compose(LoginRetryHandler.<SubscriptionTypeResponse> tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubscriptionTypeResponse>() {
                    @Override public void onNext(SubscriptionTypeResponse basicResponse) {
                        // Success shows the data. A failed reply shows its error message and hides
                        // the data panel, but a failed reply with no message shows nothing.
                        if (view!=null && basicResponse.isSuccessful()){
                            view.showSubscription(basicResponse);
                        } else if (view!=null && basicResponse.getErrorMessage()!=null){
                            view.showMessage(basicResponse.getErrorMessage(), true);
                        }
                    }

                    @Override public void onCompleted() {
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {

                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed get subscription renew data");

                            if (view!=null) {
                                // A load error also hides the data panel, leaving only the
                                // subscribe option.
                                view.showError(R.string.settings_subscription_failed, true);
                            }
                        }
                    }
                });

    }

    @Override
    public void detachView() {
        view=null;
    }

    @Override
    public void destroy() {
        view=null;
    }

    @Override
    public void turnOnRenewal() {
        ApiProvider.getInstance().getApi().subscriptionType(SubscriptionTypeRequest.turnOnRenewal())
                .subscribeOn(Schedulers.io())
                .compose(LoginRetryHandler.<SubscriptionTypeResponse> tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubscriptionTypeResponse>() {
                    @Override public void onNext(SubscriptionTypeResponse basicResponse) {
                        // On a failed reply the message is passed on without a null check, and
                        // false keeps the shown subscription data.
                        if (view!=null && basicResponse.isSuccessful()){
                            view.showAutoRenewEnabled();
                        } else if (view!=null) {
                            view.showMessage(basicResponse.getErrorMessage(), false);
                        }
                    }

                    @Override public void onCompleted() {
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed get subscription renew data");

                            if (view!=null) {
                                // Renewal errors keep the data panel, and the fragment's showError
                                // does not touch the switch, so it stays as the user left it.
                                view.showError(R.string.settings_subscription_renew_failed, false);
                            }
                        }
                    }
                });
    }

    /**
     * Only stores the view and does not start a load; the fragment triggers the load from onStart.
     */
    @Override
    public void attachView(SubscriptionView view) {
        this.view = view;
    }
}
