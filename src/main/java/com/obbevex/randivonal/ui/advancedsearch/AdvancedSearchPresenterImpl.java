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

/**
 * Calls the search API to save and load searches. Results reach the view only while one is set, so
 * responses that arrive after it is cleared are dropped.
 */
public class AdvancedSearchPresenterImpl implements AdvancedSearchPresenter {

    private AdvancedSearchView view;

    @Override
    public void saveSearch2(String name, SaveSearchRequest request) {
        ApiProvider.getInstance().getService().saveSearch(new SaveSearch(name, request))
                .a(LoginRetryHandler.tokenExpiryTransformer())
                .x(AndroidSchedulers.mainThread())
                .I(Schedulers.io())
                .G(new Subscriber<SaveSearchResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An expired login sends the user back to the welcome screen. Other
                        // failures are only logged, and the view gets no callback.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            i.a.a_2.h(e, "Failed to save search");
                        }
                    }

                    @Override
                    public void onNext(SaveSearchResponse saveSearchResponse) {
                        // A response without a result is ignored, so the view sees no callback at
                        // all.
                        if (view != null && saveSearchResponse.hasResult()) {
                            view.onSearchSaved(saveSearchResponse.getId());
                        }
                    }
                });
    }

    @Override
    public void loadSearch2(int id) {
        // Id 0 stands for no stored search, so nothing is requested.
        if (id == 0) {
            return;
        }
        ApiProvider.getInstance().getService().loadSearch(new SearchAction("load", id))
                .a(LoginRetryHandler.tokenExpiryTransformer())
                .x(AndroidSchedulers.mainThread())
                .I(Schedulers.io())
                .G(new Subscriber<FullSearchRequest>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            i.a.a_2.h(e, "Failed to load search");
                        }
                    }

                    public void onNext(FullSearchRequest fullSearchRequest) {
                        // A null body is ignored, and onSearchLoaded is not called.
                        if (view != null && fullSearchRequest != null) {
                            view.onSearchLoaded(fullSearchRequest);
                        }
                    }
                });
    }

    @Override
    public void k0() {
        this.view = null;
    }

    @Override
    public void m() {
        this.view = null;
    }

    @Override
    public void U(AdvancedSearchView view) {
        this.view = view;
    }
}
