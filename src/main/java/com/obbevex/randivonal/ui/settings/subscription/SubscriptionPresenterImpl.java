package com.obbevex.randivonal.ui.settings.subscription;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.request.SubscriptionTypeRequest;
import com.obbevex.randivonal.bo.response.SubscriptionTypeResponse;

import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;

import h.i_2;

import rx.schedulers.Schedulers;

/**
 * Calls the subscription endpoint. Results that arrive while no view is attached are dropped, not
 * kept.
 */
public class SubscriptionPresenterImpl implements SubscriptionPresenter {


    private SubscriptionView view;


    @Override
    public void loadSubscriptionType(){

        ApiProvider.getInstance().getService().subscriptionType(SubscriptionTypeRequest.getSubscriptions())
                .a(LoginRetryHandler.<SubscriptionTypeResponse> tokenExpiryTransformer())
                .I(Schedulers.io())
                .x(h.k.c.a_2.b())
                .G(new i_2<SubscriptionTypeResponse>() {
                    @Override public void onNext(SubscriptionTypeResponse basicResponse) {
                        // An unsuccessful response without an error message shows nothing.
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

                        // An expired token restarts the app at the welcome screen. Other failures
                        // show a toast and clear the details.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            i.a.a_2.h(e, "Failed get subscription renew data");

                            if (view!=null) {
                                view.showError(R.string.settings_subscription_failed, true);
                            }
                        }
                    }
                });

    }

    @Override
    public void k0() {
        view=null;
    }

    @Override
    public void m() {
        view=null;
    }

    /**
     * Turns renewal on. Failures leave the shown details in place, because removeSubscriptionData
     * is false.
     */
    @Override
    public void turnOnRenewal() {
        ApiProvider.getInstance().getService().subscriptionType(SubscriptionTypeRequest.turnOnRenewal())
                .I(Schedulers.io())
                .a(LoginRetryHandler.<SubscriptionTypeResponse> tokenExpiryTransformer())
                .x(h.k.c.a_2.b())
                .G(new i_2<SubscriptionTypeResponse>() {
                    @Override public void onNext(SubscriptionTypeResponse basicResponse) {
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
                            i.a.a_2.h(e, "Failed get subscription renew data");

                            if (view!=null) {
                                view.showError(R.string.settings_subscription_renew_failed, false);
                            }
                        }
                    }
                });
    }

    /**
     * Attaches the view without replaying anything or reloading data.
     */
    @Override
    public void U(SubscriptionView view) {
        this.view = view;
    }
}
