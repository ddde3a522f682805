/*
 * Presenter for a chat screen that sends chat actions to the server API as RxJava requests and
 * hands the results to an attached ChatView. Each request runs on the io scheduler and its results
 * arrive on the main thread. Each one-shot method subscribes once and calls the view only while
 * one is attached. Login errors send the app to the welcome screen through App, and other errors
 * are logged. The first non-empty page from loadMessages starts two loops: a message check that
 * restarts itself after every round, and a typing poll repeated every three seconds. These loops
 * share the view, the initialized flag, the baseline id and status, and two subscriptions that
 * destroy cancels.
 */
package com.obbevex.randivonal.ui.chat;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.request.FavouriteRequest;
import com.obbevex.randivonal.bo.request.MessageRequest;
import com.obbevex.randivonal.bo.request.MessagingRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.request.ProfileActionRequest;
import com.obbevex.randivonal.bo.request.ProfileReportRequest;
import com.obbevex.randivonal.bo.request.TypingRequest;
import com.obbevex.randivonal.bo.request.UserProfileRequest;
import com.obbevex.randivonal.bo.request.chat.ChatRequest;
import com.obbevex.randivonal.bo.request.chat.ChatUpdateRequest;
import com.obbevex.randivonal.bo.response.AllPhotoResponse;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.FavouriteResponse;
import com.obbevex.randivonal.bo.response.MessageResponse;
import com.obbevex.randivonal.bo.response.ProfileReportResponse;
import com.obbevex.randivonal.bo.response.ProfileResponse;
import com.obbevex.randivonal.bo.response.TypingGetResponse;
import com.obbevex.randivonal.bo.response.chat.ChatResponse;
import com.obbevex.randivonal.bo.response.messaging.MessagingResponse;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import timber.log.Timber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatPresenter2 implements ChatPresenter {
    /**
     * The screen that receives results, or null after detachView or destroy. Every view call below
     * is guarded by a null check, so a response that arrives late is dropped rather than
     * delivered.
     */
    private ChatView view;
    /**
     * Set true by loadMessages on its first non-empty page. No method here resets it, destroy
     * included, so the two polls start at most once per presenter.
     */
    private boolean initialized = false;
    /**
     * Handle of the typing poll, assigned once when polling starts; destroy cancels it.
     */
    private Subscription typingSubscription;
    /**
     * Handle of the message poll's current round or of its retry timer. Each step replaces it, so
     * it refers to the latest step, which destroy must cancel.
     */
    private Subscription pollSubscription;

    /**
     * Id of the newest message seen. It is sent in each ChatUpdateRequest and compared by the
     * filter, and it stays 0 until the first non-empty page is loaded.
     */
    private long lastMessageId = 0;
    /**
     * Status of the baseline message, compared by the filter to notice a status change on a
     * message already shown; it is 0 until set.
     */
    private int lastMessageStatus;

    @Override
    public void attachView(ChatView view) {
        this.view = view;
    }

    @Override
    public void sendTypingState(final long partnerId, String action) {
        // subscribeOn runs the request on the io scheduler and observeOn delivers results on the
        // main thread; in RxJava the position of subscribeOn in the chain does not matter. The
        // response itself is ignored.
        ApiProvider.getInstance().getApi().setTypingStatus(new TypingRequest(partnerId, action))
                .compose(LoginRetryHandler.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        if (LoginRetryHandler.isLoginError(error)) {
                            App.restartToWelcome();
                        }
                    }
                })
                .materialize()
                .subscribe();
    }

    @Override
    public void loadMessages(final long partnerId, final int offset) {
        // Fetches a chat page with getMessages. The first non-empty response also records the
        // baseline and starts both poll loops. If every response is empty, polling never starts.
        ApiProvider.getInstance().getApi().getMessages(new ChatRequest(partnerId, offset)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ChatResponse>() {
            @Override
            public void onNext(ChatResponse chatResponse) {
                // The flag keeps later pages from touching the baseline. If the first non-empty
                // page reports last id 42, a later page whose last id is 17 leaves lastMessageId
                // at 42.
                if (!chatResponse.isEmpty() && !initialized) {
                    initialized = true;
                    lastMessageId = chatResponse.getLastMessageId();
                    // The status is read for that same id, so the filter in pollMessages can tell
                    // when the baseline message changes state.
                    lastMessageStatus = chatResponse.getMessageStatus(lastMessageId);
                    // Both loops start here, before the view is updated, and they use the
                    // partnerId of this first non-empty call.
                    pollMessages(partnerId);
                    pollTypingStatus(partnerId);
                }
                if (view != null) {
                    view.setOnline(chatResponse.isOnline());
                    view.showFavourite(chatResponse.isFavouritedByMe(), chatResponse.isFavouritedMe());
                    view.setBlocked(chatResponse.isBlocked());
                    view.setHidden(chatResponse.isHidden());
                    // Online, favourite, blocked and hidden are applied even for an empty page;
                    // only the message list depends on whether the page is empty.
                    if (!chatResponse.isEmpty()) {
                        view.showOlderMessages(chatResponse.getMessages());
                    } else {
                        view.showEmptyPage();
                    }
                }
            }

            @Override
            public void onCompleted() {
                // Releases the subscriber once its single response is handled; every one-shot
                // request below ends the same way.
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                // Other errors are only logged, and the view is not told that the load failed.
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to get messages");
                }
            }
        });
    }

    @Override
    public void loadDraft(long partnerId) {
        // Loads the draft. It is shown only when the response has a message; the rating
        // request does not depend on the view.
        ApiProvider.getInstance().getApi().getMessaging(MessagingRequest.getDraft(partnerId)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<MessagingResponse>() {
            @Override
            public void onNext(MessagingResponse messagingResponse) {
                // With no draft message, the view is left as it is.
                if (view != null && messagingResponse.hasMessage()) {
                    view.showDraft(messagingResponse.getDraft());
                }
                // The rating dialog goes through App, so it is shown even when no view is
                // attached.
                if (messagingResponse.requestRating) {
                    App.showMessageDialog();
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                    // Returning early skips both the log line and the error message for login
                    // errors.
                    return;
                }
                Timber.e(error, "Failed to get draft");
                if (view != null) {
                    view.showErrorRes(R.string.notification_error);
                }
            }
        });
    }

    @Override
    public void loadOwnPhotos() {
        ApiProvider.getInstance().getApi().getAllPhotos(new OnlyTokenRequest()).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<AllPhotoResponse>() {
            @Override
            public void onNext(AllPhotoResponse allPhotoResponse) {
                // With no photos or no view, nothing is shown; failures are logged without telling
                // the view.
                if (view != null && allPhotoResponse.hasPhotos()) {
                    view.showPhotos(allPhotoResponse.getPhotos());
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to get photos");
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Only drops the view. Both polls keep running until destroy, and their onNext skips its
        // view calls; for the message poll it also skips the baseline update.
        view = null;
    }

    @Override
    public void unhideUser(final long partnerId) {
        // Sends hideUser with false for partnerId.
        ApiProvider.getInstance().getApi().hideUser(new ProfileActionRequest(false, partnerId)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<BasicResponse>() {
            @Override
            public void onNext(BasicResponse basicResponse) {
                // The content of the BasicResponse is not examined, so any delivered response
                // counts as success.
                if (view != null) {
                    view.onUserUnhidden();
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to unhide user");
                }
            }
        });
    }

    @Override
    public void blockUser(final long partnerId) {
        // Sends blockUser with true for partnerId.
        ApiProvider.getInstance().getApi().blockUser(new ProfileActionRequest(true, partnerId)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<BasicResponse>() {
            @Override
            public void onNext(BasicResponse basicResponse) {
                if (view != null) {
                    view.onUserBlocked();
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to block user");
                }
            }
        });
    }

    @Override
    public void saveDraft(final long partnerId, String text) {
        // A draft is saved through the sendMessage endpoint with a save request. With no
        // observeOn, doOnError runs on the thread that delivers the error, not the main thread,
        // and login errors are logged as well as restarting.
        ApiProvider.getInstance().getApi().sendMessage(MessageRequest.save(partnerId, text)).compose(LoginRetryHandler.transformer()).subscribeOn(Schedulers.io()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                }
                Timber.e(error, "Failed to save draft");
            }
        }).materialize().subscribe();
    }

    @Override
    public void reportUser(final long partnerId, boolean mail, int reason, String description) {
        // Reports the partner. On success the response's eredmeny text is shown; an unsuccessful
        // response shows the report error resource.
        ApiProvider.getInstance().getApi().reportUser(new ProfileReportRequest(partnerId, mail, reason, description)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ProfileReportResponse>() {
            @Override
            public void onNext(ProfileReportResponse profileReportResponse) {
                if (view != null) {
                    if (profileReportResponse.isSuccessful()) {
                        view.showToast(profileReportResponse.eredmeny);
                    } else {
                        view.showErrorRes(R.string.profile_report_error);
                    }
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                // A failed request is only logged, and the view gets no message, unlike an
                // unsuccessful response, which shows the report error.
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to report user");
                }
            }
        });
    }

    /**
     * clientId identifies the message in the view and partnerId is sent in the request. An
     * unsuccessful response, or a non-login error, calls onSendFailed(clientId). A successful one
     * calls onMessageSent(clientId).
     */
    @Override
    public void sendMessage(final long clientId, final long partnerId, String text, int photoId) {
        ApiProvider.getInstance().getApi().sendMessage(MessageRequest.send(partnerId, text, photoId)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<MessageResponse>() {
            @Override
            public void onNext(MessageResponse messageResponse) {
                if (view != null) {
                    // isSuccessful chooses between the two callbacks. The view matches them by
                    // clientId, which is not part of the request.
                    if (!messageResponse.isSuccessful()) {
                        view.onSendFailed(clientId);
                    } else {
                        view.onMessageSent(clientId);
                    }
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                // A login error restarts to the welcome screen without calling onSendFailed.
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to send message");
                    if (view != null) {
                        view.onSendFailed(clientId);
                    }
                }
            }
        });
    }

    @Override
    public void loadPartnerProfile(long partnerId) {
        // Loads the partner's profile and passes the whole response to the view.
        ApiProvider.getInstance().getApi().getUserProfile(new UserProfileRequest(partnerId)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ProfileResponse>() {
            @Override
            public void onNext(ProfileResponse profileResponse) {
                if (view != null) {
                    view.showProfile(profileResponse);
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to load partner profile");
                }
            }
        });
    }

    @Override
    public void setFavourite(final long partnerId, boolean favourite) {
        // favourite true adds the partner to favourites and false removes it. The state shown is
        // then set from the server's response, not from favourite.
        ApiProvider.getInstance().getApi().favourite(favourite ? FavouriteRequest.add(partnerId) : FavouriteRequest.remove(partnerId)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<FavouriteResponse>() {
            @Override
            public void onNext(FavouriteResponse favouriteResponse) {
                if (view != null) {
                    view.showFavourite(favouriteResponse.isFavouritedByMe(), favouriteResponse.isFavouritedMe());
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to favourite");
                }
            }
        });
    }

    @Override
    public void unblockUser(final long partnerId) {
        // Sends blockUser with false for partnerId. On any error, login errors included, the
        // view is told the unblock failed.
        ApiProvider.getInstance().getApi().blockUser(new ProfileActionRequest(false, partnerId)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<BasicResponse>() {
            @Override
            public void onNext(BasicResponse basicResponse) {
                if (view != null) {
                    view.onUserUnblocked();
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to unblock user");
                }
                if (view != null) {
                    view.onUnblockFailed();
                }
            }
        });
    }

    @Override
    public void hideUser(long partnerId) {
        // Sends hideUser with true for partnerId.
        ApiProvider.getInstance().getApi().hideUser(new ProfileActionRequest(true, partnerId)).compose(LoginRetryHandler.transformer()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<BasicResponse>() {
            @Override
            public void onNext(BasicResponse basicResponse) {
                if (view != null) {
                    view.onUserHidden();
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable error) {
                if (LoginRetryHandler.isLoginError(error)) {
                    App.restartToWelcome();
                } else {
                    Timber.e(error, "Failed to hide user");
                }
            }
        });
    }

    /**
     * Typing poll for the partner. Its subscription is kept so destroy can cancel it; onNext passes
     * isTyping to view.setTyping.
     */
    private void pollTypingStatus(final long partnerId) {
        // The stored subscription covers the whole repeating chain, so cancelling it stops future
        // rounds as well as the current request.
        typingSubscription = ApiProvider.getInstance().getApi().getTypingStatus(TypingRequest.get(partnerId))
                .compose(LoginRetryHandler.transformer())
                .distinctUntilChanged(new Func1<TypingGetResponse, Boolean>() {
                    @Override
                    public Boolean call(TypingGetResponse response) {
                        return response.isTyping();
                    }
                })
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> completed) {
                        // Each completed request is followed by a three second wait and then a new
                        // request.
                        return completed.delay(3L, TimeUnit.SECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TypingGetResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // repeatWhen does not repeat on errors, so after this the typing poll
                        // stays stopped, unlike the message poll.
                        if (LoginRetryHandler.isLoginError(error)) {
                            App.restartToWelcome();
                        } else {
                            Timber.e(error, "Failed to get typing");
                        }
                    }

                    @Override
                    public void onNext(TypingGetResponse response) {
                        if (view != null) {
                            view.setTyping(response.isTyping());
                        }
                    }
                });
    }

    // Keeps checking for new messages: every finished or failed check starts the next one.
    private void pollMessages(final long partnerId) {
        // Each call builds a new request from the current lastMessageId, so the baseline set in
        // onNext of one round is what the next round asks from.
        pollSubscription = ApiProvider.getInstance().getApi().checkMessages(new ChatUpdateRequest(partnerId, lastMessageId))
                .compose(LoginRetryHandler.transformer())
                .delay(3L, TimeUnit.SECONDS)
                .filter(new Func1<ChatResponse, Boolean>() {
                    @Override
                    public Boolean call(ChatResponse response) {
                        // Passes a response with more than one entry, or with exactly one entry
                        // that is not the baseline message or whose status differs from
                        // lastMessageStatus. With baseline id 42 and
                        // status 1, a single entry for 42 with status 2 passes, but the same entry
                        // with status 1 is dropped. A response with no entries never passes.
                        return response.felhasznaloklevelfolyam.levelek.size() > 1 ||
                               response.felhasznaloklevelfolyam.levelek.size() == 1 &&
                                       (response.felhasznaloklevelfolyam.levelek.get(lastMessageId) == null ||
                                        response.felhasznaloklevelfolyam.levelek.get(lastMessageId).getStatus() != lastMessageStatus);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ChatResponse>() {
                    @Override
                    public void onCompleted() {
                        // The round ends here. unsubscribe comes first, then pollMessages starts
                        // the next round and replaces pollSubscription; onNext has already run, so
                        // the new request carries the updated baseline.
                        unsubscribe();
                        pollMessages(partnerId);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (LoginRetryHandler.isLoginError(error)) {
                            App.restartToWelcome();
                        }
                        // Restarts after a short wait even after a login error, so the loop keeps
                        // running until destroy cancels the current subscription.
                        pollSubscription = Observable.timer(3L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long ignored) {
                                        pollMessages(partnerId);
                                    }
                                });
                    }

                    @Override
                    public void onNext(ChatResponse response) {
                        if (view != null) {
                            view.setOnline(response.isOnline());
                            view.showFavourite(response.isFavouritedByMe(), response.isFavouritedMe());
                            // The filter passes only non-empty responses, so the else branch means
                            // two or more entries: three new messages arrive as one showMessages
                            // call, and a single one as showNewMessage.
                            if (response.felhasznaloklevelfolyam.levelek.size() == 1) {
                                view.showNewMessage(response.getLastMessage());
                            } else {
                                view.showMessages(response.getMessages());
                            }

                            // The baseline moves to the response's last id and that entry's
                            // status, which the next round's request and filter then use. This
                            // happens only inside the view check.
                            lastMessageId = response.getLastMessageId();
                            lastMessageStatus = response.felhasznaloklevelfolyam.levelek.get(lastMessageId).getStatus();
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // The view is cleared first, so callbacks already queued on the main thread skip their
        // view calls.
        view = null;
        // The null checks cover a destroy before loadMessages has started polling. initialized and
        // the baseline are not reset, and one-shot requests are not cancelled, so their callbacks
        // find no view.
        if (typingSubscription != null) {
            typingSubscription.unsubscribe();
        }
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
        }
    }
}
