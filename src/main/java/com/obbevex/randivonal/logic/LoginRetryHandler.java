/*
 * Adds automatic re-login to API calls whose responses extend BasicResponse.
 * tokenExpiryTransformer turns a response flagged as token-expired into a ValidationException and
 * hands errors to a new handler through retryWhen. The handler answers with an automatic login,
 * saves the new token and lets retryWhen resubscribe, and passes other errors through. A failed
 * login wipes the stored credentials and the cached Mate, Photo and Profile rows before erroring.
 * The alias methods at the end only delegate.
 */
package com.obbevex.randivonal.logic;

import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.AutoLoginRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.condition.ValidationException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import rx.schedulers.Schedulers;

/**
 * Re-logs in once on a ValidationException and then retries the call. retryCount belongs
 * to this instance.
 */
public class LoginRetryHandler<T> implements Func1<Observable<? extends Throwable>, Observable<? extends T>> {

    /**
     * Each application of the transformer creates one handler, so this limit applies per composed
     * call.
     */
    private int retryCount = 0;

    public static <T extends BasicResponse> Observable.Transformer<T, T> tokenExpiryTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.flatMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(T leanerLeader) {
                        // An expired token arrives as a normal response, so it is turned into an
                        // error here to reach retryWhen; all other responses pass unchanged.
                        if (leanerLeader.isTokenExpired()) {
                            return Observable.error(new ValidationException());
                        } else {
                            return Observable.just(leanerLeader);
                        }
                    }
                }).retryWhen(new LoginRetryHandler<T>());
            }
        };
    }

    /**
     * Code 1 is what the retry handler sets when the re-login failed and the stored login is gone.
     */
    public static boolean isTokenExpired(Throwable throwable) {
        return throwable instanceof ValidationException
                && ((ValidationException) throwable).getCode() == 1;
    }

    private Observable<com.obbevex.randivonal.bo.response.LoginResponse> loginAgain() {
        // Both the request and the steps after it run on the io scheduler.
        return ApiProvider.getInstance().getApi().login(new AutoLoginRequest())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<com.obbevex.randivonal.bo.response.LoginResponse, Observable<com.obbevex.randivonal.bo.response.LoginResponse>>() {
                    @Override
                    public Observable<com.obbevex.randivonal.bo.response.LoginResponse> call(com.obbevex.randivonal.bo.response.LoginResponse leanerLeader) {
                        // Success needs both the success flag and a non-null token; anything else
                        // counts as a lost login.
                        if (leanerLeader.isSuccessful() && leanerLeader.getToken() != null) {
                            return Observable.just(leanerLeader);
                        } else {
                            // Clearing the email, password, token and autologin leaves no stored
                            // login to retry with.
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setRegEmail(null);
                            appPreferences.setPassword(null);
                            appPreferences.setToken(null);
                            appPreferences.setAutologin(null);
                            Mate.deleteAll();
                            Photo.deleteAll();
                            Profile.deleteAll();
                            ValidationException loginLost = new ValidationException();
                            loginLost.setCode(1);
                            return Observable.error(loginLost);
                        }
                    }
                })
                .doOnNext(new Action1<com.obbevex.randivonal.bo.response.LoginResponse>() {
                    @Override
                    public void call(com.obbevex.randivonal.bo.response.LoginResponse loginResponse) {
                        // doOnNext runs before the item reaches retryWhen, so the token and
                        // discount code are saved before the original call is resubscribed.
                        AppPreferences.getInstance().setToken(loginResponse.getToken());
                        AppPreferences.getInstance().setDiscountCode(loginResponse.getDiscountCode());
                    }
                });
    }

    @Override
    public Observable<? extends T> call(Observable<? extends Throwable> inputObservable) {
        // retryWhen feeds each source error into this stream. Emitting an item resubscribes the
        // source; emitting an error ends the chain with that error.
        return inputObservable.flatMap(new Func1<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(final Throwable throwable) {
                if (throwable instanceof ValidationException && retryCount < 1) {
                    // Example: the first expired response raises retryCount from 0 to 1 and a
                    // login runs. If the retried call fails validation again, retryCount is
                    // already 1 and that error passes through. The raw cast does no harm because
                    // retryWhen uses the login response only as a trigger and never delivers it
                    // downstream.
                    retryCount++;
                    // After a successful re-login the call is retried with the new token. If the
                    // login itself fails, its own ValidationException (code 1) propagates instead.
                    return (Observable) loginAgain();

                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }

    /**
     * transformer, applyLoginRetry and retryTransformer each return a new tokenExpiryTransformer.
     * isLoginError, requiresLogin and requiresRelogin all delegate to isTokenExpired.
     */
    public static <T extends BasicResponse> Observable.Transformer<T, T> transformer() {
        return tokenExpiryTransformer();
    }

    public static <T extends BasicResponse> Observable.Transformer<T, T> applyLoginRetry() {
        return tokenExpiryTransformer();
    }

    public static <T extends BasicResponse> Observable.Transformer<T, T> retryTransformer() {
        return tokenExpiryTransformer();
    }

    public static boolean isLoginError(Throwable throwable) {
        return isTokenExpired(throwable);
    }

    public static boolean requiresLogin(Throwable throwable) {
        return isTokenExpired(throwable);
    }

    public static boolean requiresRelogin(Throwable throwable) {
        return isTokenExpired(throwable);
    }
}
