/*
 * Requests the subscription discount and hands the result to the attached discount view. The
 * request runs on an io thread and its results arrive on the main thread. The view field is set by
 * attachView, cleared by detachView and destroy, and checked before each call to it.
 */
package com.obbevex.randivonal.ui.subscription.discount;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.SubscriptionDiscountRequest;
import com.obbevex.randivonal.bo.response.DiscountResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This is the implementation of the discount presenter
 */
public class DiscountPresenterImpl implements DiscountPresenter {

    private DiscountView view;

    @Override
    public void loadDiscount() {
        ApiProvider.getInstance().getApi().getDiscount(new SubscriptionDiscountRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<DiscountResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An expired token restarts at the welcome screen even when no view is
                        // attached; other errors are logged and the view is sent back with code 0.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to get subscriptions");
                            if (view != null) {
                                view.goBack(0);
                            }
                        }
                    }

                    @Override
                    public void onNext(DiscountResponse discountResponse) {
                        if (view != null) {
                            view.showDiscount(discountResponse);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void attachView(DiscountView view) {
        this.view = view;
    }
}
