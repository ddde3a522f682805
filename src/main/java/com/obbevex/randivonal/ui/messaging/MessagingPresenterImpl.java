package com.obbevex.randivonal.ui.messaging;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.MessagingDeleteRequest;
import com.obbevex.randivonal.bo.request.MessagingRequest;
import com.obbevex.randivonal.bo.request.UpdateMessageRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.messaging.MessagingResponse;
import com.obbevex.randivonal.logic.LoginRetryHandler;

import java.util.Collections;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Loads the conversation list (lev_postafiok) a page at a time, refreshes one conversation, and
 * deletes one on the server (lev_torles) once the fragment's undo snackbar is gone.
 */
public class MessagingPresenterImpl implements MessagingPresenter {
    private MessagingView view;

    /**
     * Deletes the conversation with userId on the server; the row is already gone from the list.
     */
    public static void deleteMessaging(long userId) {
        run(ApiProvider.getInstance().getApi().deleteMessaging(new MessagingDeleteRequest(userId)),
                new Subscriber<BasicResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(e, "Failed to delete conversation");
                    }

                    @Override
                    public void onNext(BasicResponse response) {
                    }
                });
    }

    private static <T extends BasicResponse> void run(Observable<T> request, Subscriber<T> subscriber) {
        request.compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private static void failed(Throwable e, String message) {
        if (LoginRetryHandler.isTokenExpired(e)) {
            App.restartToWelcome();
        } else {
            Timber.e(e, message);
        }
    }

    @Override
    public void loadPage(final int from, int folder) {
        run(ApiProvider.getInstance().getApi().getMessaging(MessagingRequest.get(from, folder)),
                new Subscriber<MessagingResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(e, "Failed to get conversations");
                        // An empty page ends paging; pulling to refresh tries again.
                        if (view != null) {
                            view.showMessages(Collections.emptyList());
                        }
                    }

                    @Override
                    public void onNext(MessagingResponse response) {
                        if (view != null) {
                            if (response.hasMessage()) {
                                view.showMessages(response.getMessaging());
                            } else if (from == 0) {
                                view.showDefaultEmptyState();
                            } else {
                                view.showMessages(Collections.emptyList());
                            }
                        }
                        if (response.requestRating) {
                            App.showMessageDialog();
                        }
                    }
                });
    }

    @Override
    public void onChatUpdated(long userId) {
        run(ApiProvider.getInstance().getApi().updateMessage(new UpdateMessageRequest(userId)),
                new Subscriber<MessagingResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(e, "Failed to update conversation");
                    }

                    @Override
                    public void onNext(MessagingResponse response) {
                        if (view != null && response.hasMessage()) {
                            view.showResponse(response);
                        }
                    }
                });
    }

    /**
     * Takes the row out of the list; the server is asked by deleteMessaging when no undo came.
     */
    @Override
    public void deleteMessage(long userId) {
        if (view != null) {
            view.onMessageDeleted(userId);
        }
    }

    @Override
    public void attachView(MessagingView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        view = null;
    }
}
