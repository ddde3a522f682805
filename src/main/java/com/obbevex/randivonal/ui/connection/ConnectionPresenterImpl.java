/*
 * Fetches a page of connections for ConnectionPageFragment and hands it back through
 * ConnectionView. search() runs the request on an IO thread, delivers the response on the main
 * thread, and chooses between showResults() and showError() from the response. attachView() sets
 * the view that receives the answer, and detachView() and destroy() clear it.
 */
package com.obbevex.randivonal.ui.connection;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.ConnectionRequest;
import com.obbevex.randivonal.bo.response.SearchResponse;

import rx.Subscriber;

import timber.log.Timber;

import java.util.Collections;

import rx.schedulers.Schedulers;

/**
 * Each search call requests one page. Results reach the view only while it is attached.
 */
public class ConnectionPresenterImpl implements ConnectionPresenter {
    private ConnectionView view;

    @Override
    public void search(int type, int startItem) {
        // The token-expiry transformer is applied first; the network call runs on the IO scheduler
        // and results are moved to the main thread.
        ApiProvider.getInstance().getApi().search(new ConnectionRequest(type,startItem))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SearchResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An expired token restarts the app at the welcome screen. Other errors
                        // are logged, and an empty page ends paging; pulling to refresh tries again.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to get connections");
                            if (ConnectionPresenterImpl.this.view != null) {
                                ConnectionPresenterImpl.this.view.showResults(Collections.emptyList());
                            }
                        }
                    }

                    @Override
                    public void onNext(SearchResponse response) {

                        // A user list is shown whenever it is present, even if it is empty. With
                        // no list, an ossz of 0 shows the server's empty-state texts; any other
                        // case shows an empty page, which the fragment treats as the end of paging
                        // because it has fewer than 10 items.
                        if (ConnectionPresenterImpl.this.view != null && response.felhasznalok != null) {
                            ConnectionPresenterImpl.this.view.showResults(response.felhasznalok);
                        }else if(ConnectionPresenterImpl.this.view != null && response.ossz == 0){
                            ConnectionPresenterImpl.this.view.showError(response.getHeader(), response.getDescription(), response.getButtonText());
                        } else {
                            if (ConnectionPresenterImpl.this.view != null) {
                                ConnectionPresenterImpl.this.view.showResults(Collections.emptyList());
                            }
                        }

                        // The rating prompt is shown whether or not a view is attached.
                        if(response.requestRating) {
                            App.showMessageDialog();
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
    public void attachView(ConnectionView view) {
        this.view = view;
    }
}
