/*
 * Runs the account actions of the settings screen (delete, hibernate, logout, who can see me, GPS
 * visibility, who can write to me) as RxJava calls subscribed on the io scheduler and observed on
 * the Android main thread. Every action except the password check is composed with
 * LoginRetryHandler's token expiry transformer. An expired token ends in App.restartToWelcome,
 * with no report to the view and nothing parked. Any other outcome goes to the attached view or is
 * parked in one field per action; attachView replays those fields in a fixed order and then starts
 * the password check.
 */
package com.obbevex.randivonal.ui.settings.register;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.bo.request.LocationVisibilityRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.request.WhoCanSeeRequest;
import com.obbevex.randivonal.bo.request.WhoCanWriteRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.HasPasswordResponse;

import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;

import rx.Subscriber;

import rx.schedulers.Schedulers;

/**
 * Presenter for the account actions. Each request reports to the attached view. When no view is
 * attached, the response is parked in the matching field below so that attachView can replay it.
 */
public class AccountSettingsPresenterImpl implements RegistrationPresenter {


    /**
     * Set by attachView and cleared by detachView and destroy. Callbacks read it when the result
     * arrives, not when the request starts, so a request begun under one view can report to a view
     * attached later.
     */
    private RegistrationView view;

    /**
     * False until the hasPassword response arrives. It stays at its previous value if the request
     * fails or returns null, and it is reloaded on every attachView.
     */
    private boolean passwordSet = false;

    /**
     * One slot per action, and a non-null slot means a result is waiting. A second result of the
     * same action while detached replaces the first, so only the latest is replayed. After an
     * error other than an expired token the slot holds a new BasicResponse, which attachView reads
     * through isSuccessful like a server reply.
     */
    private BasicResponse deleteUserResponse;
    private BasicResponse logoutResponse;
    private BasicResponse hibernateResponse;
    private BasicResponse setVisibilityResponse;
    private BasicResponse locationResponse;
    private BasicResponse writeToMeResponse;

    /**
     * Fetches whether the account has a password into passwordSet, which hasPassword returns. It
     * has no token expiry handling and never touches the view. An expired token or any other error
     * is only logged, and hasPassword keeps returning the earlier value until a reply arrives.
     */
    private void loadPasswordSet(){
        ApiProvider.getInstance().getApi().hasPassword(new OnlyTokenRequest())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<HasPasswordResponse>() {
                    @Override public void onNext(HasPasswordResponse basicResponse) {
                        // A null reply is ignored rather than treated as false.
                        if (basicResponse!=null)
                            passwordSet = basicResponse.hasPassword();
                    }

                    @Override public void onCompleted() {
                        // Releases the subscription once the single reply has been delivered;
                        // every other subscriber in this class ends the same way.
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {
                        timber.log.Timber.e(e, "Failed to get login type");
                    }
                });
    }


    /**
     * Sends deleteUser with an OnlyTokenRequest; success or failure reaches the view as
     * onDeleted(boolean), either now or on the next attachView.
     */
    @Override
    public void deleteAccount() {
        ApiProvider.getInstance().getApi().deleteUser(new OnlyTokenRequest())
                .compose(LoginRetryHandler.<BasicResponse> tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override public void onNext(BasicResponse basicResponse) {

                        // When attached, only isSuccessful is forwarded; when detached, the whole
                        // response is kept and attachView calls isSuccessful on it later.
                        if (view!=null)
                            view.onDeleted(basicResponse.isSuccessful());
                        else {
                            deleteUserResponse = basicResponse;
                        }

                    }

                    @Override public void onCompleted() {
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {
                        // An expired token restarts the app at the welcome screen; nothing is
                        // reported or parked, so a later attachView shows no delete result.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to delete user");
                            // When detached, an empty BasicResponse is parked so that attachView still
                            // reports an outcome through its isSuccessful().
                            if (view!=null)
                                view.onDeleted(false);
                            else
                                deleteUserResponse = new BasicResponse();
                        }
                    }
                });
    }

    /**
     * Replays parked results in the order delete, hibernate, logout, visibility, GPS visibility,
     * write-to-me, clearing each slot so a later attach does not report it twice. For example, if
     * logout and then hibernate finished while detached, the view receives onHibernated first and
     * then onLoggedOut. Each attach then sends a fresh hasPassword request.
     */
    @Override
    public void attachView(RegistrationView view) {
        this.view = view;

        // deliver results that arrived while no view was attached
        if (deleteUserResponse!=null){
            view.onDeleted(deleteUserResponse.isSuccessful());
            deleteUserResponse = null;
        }

        if (hibernateResponse!=null){
            view.onHibernated(hibernateResponse.isSuccessful());
            hibernateResponse = null;
        }

        if (logoutResponse!=null){
            view.onLoggedOut(logoutResponse.isSuccessful());
            logoutResponse = null;
        }

        if (setVisibilityResponse!=null){
            view.onVisibilityReverted(setVisibilityResponse.isSuccessful());
            setVisibilityResponse = null;
        }

        if (locationResponse!=null){
            view.onGpsVisibilityReverted(locationResponse.isSuccessful());
            locationResponse = null;
        }

        if (writeToMeResponse!=null){
            view.onTabUpdated(writeToMeResponse.isSuccessful());
            writeToMeResponse = null;
        }


        loadPasswordSet();
    }

    /**
     * Sends the who-can-see level in a WhoCanSeeRequest; the outcome reaches onVisibilityReverted,
     * with false for any error other than an expired token.
     */
    @Override
    public void setVisibility(int  level) {
        ApiProvider.getInstance().getApi().setWhoCanSeeMe(new WhoCanSeeRequest(level))
                .compose(LoginRetryHandler.<BasicResponse> tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override public void onNext(BasicResponse basicResponse) {

                        if (view!=null)
                            view.onVisibilityReverted(basicResponse.isSuccessful());
                        else
                            setVisibilityResponse = basicResponse;

                    }

                    @Override public void onCompleted() {
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            // Logged before reporting, so the failure is recorded even while no
                            // view is attached.
                            timber.log.Timber.e(e, "Failed to change visibility");
                            if (view!=null)
                                view.onVisibilityReverted(false);
                            else
                                setVisibilityResponse = new BasicResponse();

                        }
                    }
                });
    }

    /**
     * Same flow as setVisibility for the GPS visibility flag, reporting to onGpsVisibilityReverted
     * and parking in locationResponse.
     */
    @Override
    public void setGpsVisibility(boolean visible) {
        ApiProvider.getInstance().getApi().setLocation(new LocationVisibilityRequest(visible))
                .compose(LoginRetryHandler.<BasicResponse> tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override public void onNext(BasicResponse basicResponse) {

                        if (view!=null)
                            view.onGpsVisibilityReverted(basicResponse.isSuccessful());
                        else
                            locationResponse =   basicResponse;

                    }

                    @Override public void onCompleted() {
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to change location");
                            if (view!=null)
                                view.onGpsVisibilityReverted( false);
                            else
                                locationResponse =   new BasicResponse();

                        }
                    }
                });
    }

    /**
     * Sends selectedTab as the who-can-write value in a WhoCanWriteRequest; the outcome reaches
     * onTabUpdated or is parked in writeToMeResponse.
     */
    @Override
    public void setTab(int selectedTab) {
        ApiProvider.getInstance().getApi().setWhoCanWriteToMe(new WhoCanWriteRequest(selectedTab))
                .compose(LoginRetryHandler.<BasicResponse> tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override public void onNext(BasicResponse basicResponse) {
                        if (view!=null)
                            view.onTabUpdated(basicResponse.isSuccessful());
                        else
                            writeToMeResponse = basicResponse;

                    }
                    @Override public void onCompleted() {
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to change message");
                            if (view!=null)
                                view.onTabUpdated(false);
                            else
                                writeToMeResponse = new BasicResponse();

                        }
                    }
                });
    }

    /**
     * Sends hibernateUser with an OnlyTokenRequest and reports to onHibernated, parking in
     * hibernateResponse while detached.
     */
    @Override
    public void hibernate() {
        ApiProvider.getInstance().getApi().hibernateUser(new OnlyTokenRequest())
                .compose(LoginRetryHandler.<BasicResponse> tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override public void onNext(BasicResponse basicResponse) {

                        if (view!=null)
                            view.onHibernated(basicResponse.isSuccessful());
                        else
                            hibernateResponse = basicResponse;

                    }
                    @Override public void onCompleted() {
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to hibernate user");
                            if (view!=null)
                                view.onHibernated(false);
                            else
                                hibernateResponse = new BasicResponse();

                        }
                    }
                });
    }

    /**
     * Detaches the view; later results are parked until the next attachView.
     */
    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Same detach as detachView.
     */
    @Override
    public void destroy() {
        view=null;
    }

    /**
     * Returns the last value stored by loadPasswordSet and starts no request, so a call right
     * after attachView may still see the value from before that attach.
     */
    @Override
    public boolean hasPassword() {
        return passwordSet;
    }

    /**
     * Logout also goes through the token expiry transformer, so an expired token restarts at the
     * welcome screen instead of reporting onLoggedOut.
     */
    @Override
    public void logout() {
        ApiProvider.getInstance().getApi().logout(new OnlyTokenRequest())
                .compose(LoginRetryHandler.<BasicResponse> tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BasicResponse>() {
                    @Override public void onNext(BasicResponse basicResponse) {

                        if (view!=null)
                            view.onLoggedOut(basicResponse.isSuccessful());
                        else
                            logoutResponse = basicResponse;

                    }
                    @Override public void onCompleted() {
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to logout user");
                            if (view!=null)
                                view.onLoggedOut(false);
                            else
                                logoutResponse = new BasicResponse();

                        }
                    }
                });
    }

}
