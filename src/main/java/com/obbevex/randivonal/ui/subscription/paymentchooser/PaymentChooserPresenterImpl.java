/*
 * Runs the payment and profile-refresh requests behind PaymentChooserView. Every request is built
 * from ApiProvider's api, passed through the token-expiry transformer and run on the io scheduler;
 * apart from loadSmsInfo, results are delivered on the Android main thread. An expired token
 * restarts the app at the welcome screen. refreshSubscription chains into storeProfile, loadPhotos
 * and storePhotos to rewrite the local Profile, Mate and Photo records. A PaymentStatusPoller
 * created by sendPaymentSuccess runs until checkPaymentStatus or destroy stops it.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.request.PaymentSuccessRequest;
import com.obbevex.randivonal.bo.request.SmsRequest;
import com.obbevex.randivonal.bo.request.StartPaymentRequest;
import com.obbevex.randivonal.bo.response.AllPhotoResponse;
import com.obbevex.randivonal.bo.response.MyProfileResponse;
import com.obbevex.randivonal.bo.response.PhotoProperty;
import com.obbevex.randivonal.bo.response.SmsResponse;
import com.obbevex.randivonal.bo.response.StartPaymentResponse;
import com.obbevex.randivonal.bo.response.Userparams;

import rx.Subscriber;

import timber.log.Timber;

import java.sql.SQLException;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Presenter for the payment chooser screen. Network callbacks report to the attached view and drop
 * their result when no view is attached. Only the show* helpers below store state while detached,
 * and attachView replays that state.
 */
public class PaymentChooserPresenterImpl implements PaymentChooserPresenter {

    /**
     * Set by attachView and cleared by detachView and destroy; callbacks copy it into a local
     * before use.
     */
    protected PaymentChooserView view;
    // pending UI state, replayed in attachView when no view is attached
    protected String pendingDetail = "";
    /**
     * pendingMessage is shared by the text, payment and detail messages; which flag is set decides
     * how it is replayed.
     */
    protected String pendingMessage = "";
    /**
     * At most one of the four message flags is true. Each show* helper clears the other three
     * before setting its own, so attachView replays only the latest message.
     */
    private int pendingErrorResId = 0;
    private boolean pendingErrorText = false;
    private boolean pendingErrorTextDetail = false;
    private boolean pendingPaymentMessage = false;
    /**
     * hasPendingErrorRes guards pendingErrorResId, so a stored id of 0 is still replayed.
     */
    private boolean hasPendingErrorRes = false;
    /**
     * pendingContent and pendingLoadError are exclusive in the same way: showContent and
     * showLoadFailed each clear the other.
     */
    private boolean pendingContent;
    private boolean pendingLoadError;
    /**
     * Replaced on every sendPaymentSuccess and kept so checkPaymentStatus and destroy can stop
     * it. It is null until the first sendPaymentSuccess.
     */
    private PaymentStatusPoller paymentHandler;

    /**
     * Starts an "mv" payment for the chosen type and duration.
     */
    @Override
    public void startMobilePayment(final int typeId, final int durationId) {
        // observeOn comes before subscribeOn here; subscribeOn takes effect wherever it sits in
        // the chain, so the request still starts on io and the callbacks still run on the main
        // thread.
        ApiProvider.getInstance().getApi()
                .startPayment(new StartPaymentRequest("mv", typeId, durationId, null))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<StartPaymentResponse>() {

                    @Override
                    public void onCompleted() {
                        // Each subscriber in this class unsubscribes itself on completion.
                        unsubscribe();
                    }

                    // An expired token restarts the app at the welcome screen instead of
                    // reporting. Any other error shows payment status 0, but only if a view is
                    // attached.
                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            // token has expired
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to start payment with mobile");
                            // view is read once into a local, so a detachView between the check
                            // and the call cannot leave a null reference.
                            final PaymentChooserView v = view;
                            if (v != null) {
                                v.showPaymentStatus(0);
                            }
                        }
                    }

                    @Override
                    public void onNext(StartPaymentResponse response) {
                        final PaymentChooserView v = view;
                        if (v != null) {
                            // The countdown needs succes == 1 and a cvid. Otherwise a non-null
                            // error message is sent to showPaymentUrl. A response with neither
                            // shows nothing.
                            if (response.getSucces() != null && response.getSucces() == 1 && response.getCvid() != null) {
                                v.showCountdown(response.getCvid());
                            } else if (response.getErrorMessage() != null) {
                                v.showPaymentUrl(response.getErrorMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Starts a "bank" payment. isMonthly is the only option sent, and type and duration stay null.
     */
    @Override
    public void startCardPayment(boolean isMonthly) {
        ApiProvider.getInstance().getApi()
                .startPayment(new StartPaymentRequest("bank", null, null, isMonthly))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<StartPaymentResponse>() {

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            // token has expired
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to start payment with card");
                            final PaymentChooserView v = view;
                            if (v != null) {
                                v.showPaymentStatus(0);
                            }
                        }
                    }

                    @Override
                    public void onNext(StartPaymentResponse response) {
                        final PaymentChooserView v = view;
                        if (v != null) {
                            // Without params the dialog still opens with the terms, while the link
                            // and trid are null.
                            if (response.getParams() != null) {
                                v.showTermsDialog(response.getParams().getCardPaymentLink(), response.getParams().getTrid(), response.getTerms());
                            } else {
                                v.showTermsDialog(null, null, response.getTerms());
                            }
                        }
                    }
                });
    }

    /**
     * Stops the poller from the latest sendPaymentSuccess. It does nothing before the first one.
     */
    @Override
    public void checkPaymentStatus() {
        // Copied to a local so the null check and the stop act on the same poller.
        final PaymentStatusPoller poller = paymentHandler;
        if (poller != null) {
            poller.stopPolling();
        }
    }

    /**
     * Starts a "paypal" payment. The view gets only an empty message, and only when params are
     * present.
     */
    @Override
    public void startPaypalPayment() {
        ApiProvider.getInstance().getApi()
                .startPayment(new StartPaymentRequest("paypal", null, null, null))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<StartPaymentResponse>() {

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            // token has expired
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to start payment with paypal");
                            final PaymentChooserView v = view;
                            if (v != null) {
                                v.showPaymentStatus(0);
                            }
                        }
                    }

                    @Override
                    public void onNext(StartPaymentResponse response) {
                        final PaymentChooserView v = view;
                        if (v != null) {
                            // The params are only checked for presence; their contents are not
                            // passed on.
                            if (response.getParams() != null) {
                                v.showMessage("");
                            }
                        }
                    }
                });
    }

    /**
     * The new poller replaces the stored one and gets this presenter as its callback target.
     */
    @Override
    public void sendPaymentSuccess(PaymentSuccessRequest request) {
        // Only the newest poller can be reached from checkPaymentStatus and destroy.
        paymentHandler = new PaymentStatusPoller();
        paymentHandler.startPolling(request, this);
    }

    /**
     * Refreshes the profile. Errors go through the pending-state helpers, so unlike the other
     * requests they survive a detached view.
     */
    @Override
    public void refreshSubscription() {
        // subscribeOn and observeOn run the fetch on io and deliver onNext and onError on the main
        // thread, where the view and the pending flags are touched.
        ApiProvider.getInstance().getApi()
                .getMyProfile(new MyProfileRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyProfileResponse>() {

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            // token has expired
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to get profile data");
                            // Both helpers run. While detached, they store a status message and
                            // the load-failure flag, so the next attachView shows
                            // profile_error_failed_to_get_profile and then closes the success
                            // dialog.
                            showErrorResource(R.string.profile_error_failed_to_get_profile);
                            showLoadFailed();
                        }
                    }

                    @Override
                    public void onNext(MyProfileResponse response) {
                        // Order: store the profile first, then start the photo request.
                        // showContent runs as soon as that request is started, not when it
                        // finishes. A photo failure is reported on its own.
                        final Profile profile = Profile.load();
                        storeProfile(profile, response.getUserparams());
                        loadPhotos();
                        showContent();
                    }
                });
    }

    /**
     * Starts an "sms" payment with no type, duration or monthly flag. This class passes no result
     * from it to the view.
     */
    @Override
    public void loadSmsInfo() {
        // No observeOn is needed because nothing reaches the view. materialize turns an error into
        // a notification item, so subscribe() without an error handler does not throw
        // OnErrorNotImplementedException.
        ApiProvider.getInstance().getApi()
                .startPayment(new StartPaymentRequest("sms", null, null, null))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .materialize()
                .subscribe();
    }

    /**
     * If a view is attached, a failure closes its success dialog. If not, the failure is
     * remembered for attachView.
     */
    private void showLoadFailed() {
        final PaymentChooserView v = view;
        if (v != null) {
            v.closeSuccessDialog();
        } else {
            // Example: a refresh fails while detached, so pendingLoadError becomes true and a
            // pendingContent from an earlier success is dropped.
            pendingContent = false;
            pendingLoadError = true;
        }
    }

    private void showContent() {
        final PaymentChooserView v = view;
        if (v != null) {
            v.hideLoading();
        } else {
            // Example: a refresh succeeds while detached, so the next attachView calls
            // hideLoading.
            pendingLoadError = false;
            pendingContent = true;
        }
    }

    /**
     * Only clears the view. Pending flags and the poller stay, so anything stored while detached
     * is replayed on the next attachView.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * The two writes are independent: a SQLException on the profile still lets the mate be
     * updated. Mate.loadFirst is expected to return a row, because its result is used without a
     * null check.
     */
    private void storeProfile(Profile profile, Userparams userparams) {
        try {
            // A failed copyFrom is logged and swallowed; the refresh still goes on to the mate,
            // then to the photos and showContent.
            profile.copyFrom(userparams);
        } catch (SQLException e) {
            Timber.e(e, "Failed to store profile");
        }
        final Mate mate = Mate.loadFirst();
        try {
            mate.updateFromUserparams(userparams);
        } catch (SQLException e) {
            Timber.e(e, "Failed to store mate");
        }
    }

    /**
     * Clears the view and stops any running poller. Pending flags are left as they are.
     */
    @Override
    public void destroy() {
        this.view = null;
        if (paymentHandler != null) {
            paymentHandler.stopPolling();
        }
    }

    /**
     * Called from refreshSubscription's onNext after the profile is stored. Its failure goes
     * straight to the view and, unlike the profile failure, is dropped when no view is attached.
     */
    private void loadPhotos() {
        ApiProvider.getInstance().getApi()
                .getAllPhotos(new OnlyTokenRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllPhotoResponse>() {

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            // token has expired
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to get profile data");
                            final PaymentChooserView v = view;
                            if (v != null) {
                                v.showPaymentStatus(R.string.profile_error_failed_to_get_photo);
                            }
                        }
                    }

                    @Override
                    public void onNext(AllPhotoResponse response) {
                        // Runs on the main thread, as set by observeOn, and rewrites the Photo
                        // records.
                        storePhotos(response);
                    }
                });
    }

    /**
     * Fetches SMS details for the given network and cvid. A response whose sms is null is ignored.
     */
    @Override
    public void startPayment(int smsNetworkId, int cvid) {
        ApiProvider.getInstance().getApi()
                .getSMS(new SmsRequest(smsNetworkId, cvid))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SmsResponse>() {

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            // token has expired
                            App.restartToWelcome();
                        } else {
                            Timber.e(e, "Failed to get subscriptions");
                            final PaymentChooserView v = view;
                            if (v != null) {
                                v.showPaymentStatus(0);
                            }
                        }
                    }

                    @Override
                    public void onNext(SmsResponse response) {
                        final PaymentChooserView v = view;
                        if (v != null) {
                            if (response.sms != null) {
                                v.showSmsResponse(response);
                            }
                        }
                    }
                });
    }

    /**
     * Replays at most one message first, then the content or load-failure state. Flags are not
     * cleared here, so every later attach shows the same pending state again. Passing null acts
     * like detachView.
     */
    @Override
    public void attachView(PaymentChooserView view) {
        this.view = view;
        if (view != null) {
            // Example: while detached, showErrorText("a") and then showErrorResource(5) leave only
            // hasPendingErrorRes set, so this shows status 5 and the leftover pendingMessage is
            // not used.
            if (pendingErrorText) {
                view.showError(pendingMessage);
            } else if (pendingPaymentMessage) {
                view.showPaymentUrl(pendingMessage);
            } else if (pendingErrorTextDetail) {
                view.showPaymentSuccess(pendingMessage, pendingDetail);
            } else if (hasPendingErrorRes) {
                view.showPaymentStatus(pendingErrorResId);
            }
            // Checked after the message, so a pending status is shown before the success dialog is
            // closed.
            if (pendingContent) {
                view.hideLoading();
            } else if (pendingLoadError) {
                view.closeSuccessDialog();
            }
        }
    }

    /**
     * Every stored photo is deleted first, so a response without photos leaves none. Each map key
     * becomes the photo index. The constructed Photo is not kept by this method.
     */
    private void storePhotos(AllPhotoResponse response) {
        Photo.deleteAll();
        if (response.hasPhotos()) {
            for (Map.Entry<Integer, PhotoProperty> entry : response.getOriginalPhotos().entrySet()) {
                Integer index = entry.getKey();
                PhotoProperty property = entry.getValue();
                new Photo(index, property.keppath, property.aktiv, property.publikus, property.valasztott);
            }
        }
    }

    /**
     * Replayed later from pendingMessage and pendingDetail. The view receives both strings through
     * showPaymentSuccess.
     */
    void showErrorTextWithDetail(String mainMsg, String detailMsg) {
        final PaymentChooserView v = view;
        if (v != null) {
            v.showPaymentSuccess(mainMsg, detailMsg);
        } else {
            // pendingErrorResId keeps its old value but is ignored while hasPendingErrorRes is
            // false.
            hasPendingErrorRes = false;
            pendingErrorText = false;
            pendingPaymentMessage = false;
            pendingErrorTextDetail = true;
            pendingMessage = mainMsg;
            pendingDetail = detailMsg;
        }
    }

    /**
     * When attached, the id goes straight to showPaymentStatus. When detached, it replaces any
     * pending message, and pendingMessage keeps its old text unused.
     */
    void showErrorResource(int resId) {
        final PaymentChooserView v = view;
        if (v != null) {
            v.showPaymentStatus(resId);
        } else {
            pendingErrorText = false;
            pendingErrorTextDetail = false;
            pendingPaymentMessage = false;
            hasPendingErrorRes = true;
            pendingErrorResId = resId;
        }
    }

    /**
     * Replayed through showError; a pendingDetail from an earlier detail message stays, but is
     * read only while pendingErrorTextDetail is set.
     */
    void showErrorText(String txt) {
        final PaymentChooserView v = view;
        if (v != null) {
            v.showError(txt);
        } else {
            hasPendingErrorRes = false;
            pendingErrorTextDetail = false;
            pendingPaymentMessage = false;
            pendingErrorText = true;
            pendingMessage = txt;
        }
    }

    /**
     * Replayed through showPaymentUrl, the same call startMobilePayment uses for its error
     * message.
     */
    void showPaymentMessage(String txt) {
        final PaymentChooserView v = view;
        if (v != null) {
            v.showPaymentUrl(txt);
        } else {
            hasPendingErrorRes = false;
            pendingErrorText = false;
            pendingErrorTextDetail = false;
            pendingPaymentMessage = true;
            pendingMessage = txt;
        }
    }
}
