/*
 * Fetches the label list from the API on the io scheduler and delivers it to the attached
 * LabelView on the main thread. If no view is attached when the response arrives, the response is
 * kept in pendingResponse and handed over by the next attachView. Token expiry restarts the app at
 * the welcome screen. Other errors are logged, and the view is told only if one is attached.
 * detachView and destroy just clear the view reference and leave a running request alone.
 */
package com.obbevex.randivonal.ui.profilemodify.label;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.LabelResponse;
import com.obbevex.randivonal.App;

import rx.Subscriber;

import rx.schedulers.Schedulers;

public class LabelPresenterImpl implements LabelPresenter {

    private LabelView view;
    /**
     * Holds at most one response, and a later response that arrives while detached replaces an
     * earlier one.
     */
    private LabelResponse pendingResponse;
    @Override
    public void loadLabels() {

        // Each call starts a new request, so repeated calls can have several in flight.
        // subscribeOn puts the network work on io wherever it sits in the chain, and observeOn
        // moves onNext and onError to the main thread.
        ApiProvider.getInstance().getApi().getLabels(new OnlyTokenRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<LabelResponse>() {
                    @Override
                    public void onNext(LabelResponse labels) {
                        // keep the response until a view is attached
                        if (view != null) {
                            view.showLabels(labels);
                        } else {
                            // Replayed once by attachView, then dropped.
                            pendingResponse = labels;
                        }
                    }
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to get labels");
                            // An error that arrives while no view is attached is only logged and
                            // is not kept for a later attachView.
                            if (view != null) {
                                view.showError(R.string.label_error_failed);
                            }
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
        // Same effect as detachView: a later response is kept until attachView attaches a view.
        view = null;
    }

    @Override
    public void attachView(LabelView labelView) {
        view = labelView;
        if (pendingResponse != null) {
            view.showLabels(pendingResponse);
            pendingResponse = null;
        }
    }

}
