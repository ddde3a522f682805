/*
 * Fetches one page of notifications for a type and offset and passes the result to whichever view
 * is attached when it arrives. loadNotifications sends the request on an IO thread and delivers
 * callbacks on the main thread. attachView, detachView and destroy only set or clear the single
 * view field that those callbacks read. The subscription is not kept, so detaching never cancels a
 * request in flight; the callbacks check for a null view instead.
 */
package com.obbevex.randivonal.ui.notification;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.request.NotificationRequest;
import com.obbevex.randivonal.bo.response.NotificationItem;
import com.obbevex.randivonal.bo.response.NotificationResponse;

import rx.Subscriber;

import timber.log.Timber;

import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationPresenterImpl implements NotificationPresenter {
    private NotificationView view;

    @Override
    public void loadNotifications(String type, int offset) {
        // subscribeOn puts the network call on the IO scheduler, while observeOn delivers onNext
        // and onError on the main thread, where the view may be touched.
        ApiProvider.getInstance()
                .getApi()
                .getNotifications(new NotificationRequest(type, offset))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<NotificationResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error that LoginRetryHandler reports as an expired token calls
                        // App.restartToWelcome instead of showing an error, whether or not a view
                        // is attached.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to get notifications");
                            if (view != null) {
                                view.showError(R.string.notification_error);
                            }
                        }
                    }

                    @Override
                    public void onNext(NotificationResponse response) {
                        if (view != null) {
                            List<NotificationItem> data = response.getData();
                            if (data != null) {
                                view.showItems(data);
                            } else {
                                // A null data list on the first page (offset 0) shows the empty
                                // state built from the response header, description and button
                                // text. On a later page it sends an empty list instead of the
                                // empty-state screen.
                                if (offset == 0) {
                                    view.showEmptyState(response.getHeader(), response.getDescription(), response.getButtonText());
                                } else {
                                    view.showItems(Collections.emptyList());
                                }
                            }
                        }
                        // The rating check runs even with no view attached, because it goes
                        // through App rather than the view.
                        if (response.requestRating) {
                            App.showMessageDialog();
                        }
                    }
                });
    }


    /**
     * detachView and destroy have the same effect: both drop the view, so late callbacks skip it.
     */
    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void attachView(NotificationView view) {
        this.view = view;
    }


}
