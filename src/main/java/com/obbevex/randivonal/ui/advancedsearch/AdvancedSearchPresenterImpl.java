/*
 * Sends save and load requests for advanced searches through the shared API and passes successful
 * results to whichever AdvancedSearchView is attached. Each call builds its own RxJava chain: the
 * request runs on the io scheduler, results arrive on the Android main thread, and the subscriber
 * reads the view field only when a result arrives, so a result that comes after detachView or
 * destroy is dropped. A token-expired error restarts the app to the welcome screen; any other
 * error is only logged.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.SaveSearch;
import com.obbevex.randivonal.bo.request.SearchAction;
import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.bo.request.search.SaveSearchRequest;
import com.obbevex.randivonal.bo.response.SaveSearchResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvancedSearchPresenterImpl implements AdvancedSearchPresenter {

    /**
     * Set by attachView and cleared by both detachView and destroy; read on the main thread when
     * results arrive.
     */
    private AdvancedSearchView view;

    @Override
    public void saveSearch(String name, SaveSearchRequest request) {
        // The name and the filter request travel together in one SaveSearch body.
        ApiProvider.getInstance().getApi().saveSearch(new SaveSearch(name, request))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SaveSearchResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An expired token sends the user to the welcome screen; the view gets no
                        // callback in either branch.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to save search");
                        }
                    }

                    @Override
                    public void onNext(SaveSearchResponse saveSearchResponse) {
                        // A response without a result is ignored silently; only one with a result
                        // passes its id to the view.
                        if (view != null && saveSearchResponse.hasResult()) {
                            view.onSearchSaved(saveSearchResponse.getId());
                        }
                    }
                });
    }

    @Override
    public void loadSearch(int id) {
        // Id 0 counts as no saved search, so no request is sent and the view gets no callback.
        if (id == 0) {
            return;
        }
        // The action string "load" and the id together form the SearchAction body.
        ApiProvider.getInstance().getApi().loadSearch(new SearchAction("load", id))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<FullSearchRequest>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to load search");
                        }
                    }

                    public void onNext(FullSearchRequest fullSearchRequest) {
                        // A null body or a detached view drops the result.
                        if (view != null && fullSearchRequest != null) {
                            view.onSearchLoaded(fullSearchRequest);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
        this.view = null;
    }

    @Override
    public void attachView(AdvancedSearchView view) {
        this.view = view;
    }
}
