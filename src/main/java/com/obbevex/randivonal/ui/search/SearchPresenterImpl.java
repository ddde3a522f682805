/*
 * Presenter for the search screen. It sends user searches, recommended lists, saved-search
 * downloads and deletions through the shared API, wrapped in the login-retry transformer. The
 * requests run on the IO scheduler and deliver their results on the Android main thread. The view
 * is held between attachView and detachView or destroy, and every view update first checks it for
 * null, so results that arrive while no view is attached are dropped. Saved-search labels are kept
 * in questions until the next successful refreshSearches. A snapshot passed to saveState waits in
 * pendingSnapshot until the next attachView.
 */
package com.obbevex.randivonal.ui.search;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.DownloadSearch;
import com.obbevex.randivonal.bo.request.RecommendedSearchRequest;
import com.obbevex.randivonal.bo.request.SearchAction;
import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.bo.request.search.SearchRequest;
import com.obbevex.randivonal.bo.response.BasicSearchResponse;
import com.obbevex.randivonal.bo.response.SearchListResponse;
import com.obbevex.randivonal.bo.response.SearchResponse;
import com.obbevex.randivonal.bo.response.SearchUser;
import com.obbevex.randivonal.condition.IdLabel;

import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class SearchPresenterImpl implements SearchPresenter {

    /**
     * Set by attachView and cleared by detachView and destroy; requests still in flight can finish
     * while this is null.
     */
    private SearchView view;
    /**
     * Held until attachView consumes it, then reset to null.
     */
    private SearchSnapshot pendingSnapshot;

    /**
     * Starts empty; refreshSearches assigns a new list instead of changing this one, so a list
     * returned earlier by getSavedSearches keeps its old contents.
     */
    private ArrayList<IdLabel> questions = new ArrayList<>();

    @Override
    public void searchUsers(int offset, int limit, final String query) {
        // Sends offset, limit and query in a SearchRequest; results are shown through the shared
        // three-way handling in onNext below.
        ApiProvider.getInstance().getApi()
            .search(new SearchRequest(offset, limit, query))
            .compose(LoginRetryHandler.applyLoginRetry())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<SearchResponse>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    // An expired token sends the user back to the welcome screen; any other error
                    // is logged, and an empty page ends paging; pulling to refresh tries again.
                    if (LoginRetryHandler.isTokenExpired(e)) {
                        App.restartToWelcome();
                    } else {
                        Timber.e(e, "Failed to query users");
                        if (view != null) {
                            view.showUsers(Collections.<SearchUser>emptyList());
                        }
                    }
                }

                @Override
                public void onNext(SearchResponse searchResponse) {
                    // A non-null user list is shown as is; otherwise a total of zero shows the
                    // server's empty state when a header is given, or the default empty state; any
                    // other case shows an empty list.
                    if (view != null && searchResponse.felhasznalok != null) {
                        view.showUsers(searchResponse.felhasznalok);
                    } else if (view != null  && searchResponse.ossz == 0) {
                        if (searchResponse.getHeader() != null) {
                            view.showEmptyState(searchResponse.getHeader(), searchResponse.getDescription(), searchResponse.getButtonText());
                        } else {
                            view.showDefaultEmpty();
                        }
                    } else {
                        if (view != null) {
                            view.showUsers(Collections.<SearchUser>emptyList());
                        }
                    }

                    // The rating dialog is shown even when no view is attached, because this check
                    // does not look at view.
                    if (searchResponse.requestRating) {
                        App.showMessageDialog();
                    }
                }
            });
    }

    @Override
    public void refreshSearches() {
        // On a successful response, replaces the stored saved-search labels; the view is not
        // notified here, so callers read the result later through getSavedSearches.
        ApiProvider.getInstance().getApi().downloadSearchList(new DownloadSearch())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(LoginRetryHandler.applyLoginRetry())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SearchListResponse>() {
                    @Override
                    public void onNext(SearchListResponse searchListResponse) {
                        // update stored labels
                        if (searchListResponse.isSuccessful()) {
                            // An unsuccessful response leaves the previous labels unchanged; a
                            // failed request does the same, since onError only logs.
                            if (searchListResponse.kerkerdesek != null) {
                                questions = new ArrayList<>(searchListResponse.kerkerdesek.size());

                                // Each map entry becomes one IdLabel with the key as id and the
                                // value as label, in the map's iteration order.
                                for (Map.Entry<Integer, String> entry : searchListResponse.kerkerdesek.entrySet()) {
                                    questions.add(new IdLabel(entry.getKey(), entry.getValue()));
                                }
                            } else {
                                // A successful response without a map clears the labels.
                                questions = new ArrayList<>();
                            }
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
                            Timber.e(e, "Failed to download search list");
                        }
                    }
                });
    }


    @Override
    public List<IdLabel> getSavedSearches() {
        // Returns the stored list itself, not a copy; it stays empty until a refresh succeeds.
        return questions;
    }

    @Override
    public void detachView() {
        // Only drops the reference; requests in flight are not unsubscribed, and their later view
        // updates are skipped.
        this.view = null;
    }

    @Override
    public void loadRecommended(int id) {
        // Handles results the same way as searchUsers, except that it never shows the rating
        // dialog.
        ApiProvider.getInstance().getApi().recommended(new RecommendedSearchRequest(id))
            .compose(LoginRetryHandler.applyLoginRetry())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<SearchResponse>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    if (LoginRetryHandler.isTokenExpired(e)) {
                        App.restartToWelcome();
                    } else {
                        Timber.e(e, "Failed to get recommended");
                        if (view != null) {
                            view.showUsers(Collections.<SearchUser>emptyList());
                        }
                    }
                }

                @Override
                public void onNext(SearchResponse recommendedSearchResponse) {
                    if (view != null && recommendedSearchResponse.felhasznalok != null) {
                        view.showUsers(recommendedSearchResponse.felhasznalok);
                    } else if (view != null  && recommendedSearchResponse.ossz == 0) {
                        if (recommendedSearchResponse.getHeader() != null) {
                            view.showEmptyState(recommendedSearchResponse.getHeader(), recommendedSearchResponse.getDescription(), recommendedSearchResponse.getButtonText());
                        } else {
                            view.showDefaultEmpty();
                        }
                    } else {
                        if (view != null) {
                            view.showUsers(Collections.<SearchUser>emptyList());
                        }
                    }
                }
            });
    }

    /**
     * Also detaches the view, the same as detachView.
     */
    @Override
    public void destroy() {
        // Requests in flight are not unsubscribed here either.
        this.view = null;
    }

    @Override
    public void searchWithRequest(FullSearchRequest request, int validOffset) {
        // Changes the caller's request object before sending it, so the same request can be reused
        // for later pages; for example, validOffset 20 sends the request with from set to 20.
        request.setFrom(validOffset);
        ApiProvider.getInstance().getApi()
                .search(request)
                .compose(LoginRetryHandler.applyLoginRetry())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SearchResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to query users");
                            if (view != null) {
                                view.showUsers(Collections.<SearchUser>emptyList());
                            }
                        }
                    }

                    @Override
                    public void onNext(SearchResponse searchResponse) {
                        if (view != null && searchResponse.felhasznalok != null) {
                            view.showUsers(searchResponse.felhasznalok);
                        } else if (view != null  && searchResponse.ossz == 0) {
                            if (searchResponse.getHeader() != null) {
                                view.showEmptyState(searchResponse.getHeader(), searchResponse.getDescription(), searchResponse.getButtonText());
                            } else {
                                view.showDefaultEmpty();
                            }
                        } else {
                            if (view != null) {
                                view.showUsers(Collections.<SearchUser>emptyList());
                            }
                        }

                        if (searchResponse.requestRating) {
                            App.showMessageDialog();
                        }
                    }
                });
    }

    /**
     * Keeps only the latest snapshot; it is applied once, when a view next attaches through attachView.
     */
    @Override
    public void saveState(SearchSnapshot state) {
        // A later call replaces an earlier snapshot that has not yet been consumed.
        pendingSnapshot = state;
    }

    @Override
    public void deleteSavedSearch(int index) {
        // Deletes by index through a "delete" SearchAction; the stored labels in questions are not
        // changed here, only by refreshSearches.
        ApiProvider.getInstance().getApi()
            .deleteSearch(new SearchAction("delete", index))
            .compose(LoginRetryHandler.applyLoginRetry())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<BasicSearchResponse>() {
                @Override
                public void onNext(BasicSearchResponse searchAction) {
                    // The view hears of success through onSearchDeleted and of a not-ok reply
                    // through a message; a failed request is only logged, and the view is not
                    // told.
                    if (view != null && searchAction.isOk()) {
                        view.onSearchDeleted();
                    } else if (view != null) {
                        view.showMessage(R.string.search_delete_failed);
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
                        Timber.e(e,"Failed to delete search");
                    }
                }
            });
    }

    @Override
    public void attachView(SearchView view) {
        // The view must be assigned before restoring, so that responses arriving from now on reach
        // it.
        this.view = view;

        if (pendingSnapshot != null) {
            view.restoreState(pendingSnapshot);
            // Cleared after use, so a later attach does not restore the same stale state again.
            pendingSnapshot = null;
        }
    }
}
