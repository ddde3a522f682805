package com.obbevex.randivonal.logic;

import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.AutoLoginRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.condition.ValidationException;

import h.c_2;
import h.m.b_2;
import h.m.e_2;

import rx.schedulers.Schedulers;

/**
 * Re-logs in once on a ValidationException and then emits the original error. retryCount belongs
 * to this instance.
 */
public class LoginRetryHandler<T> implements e_2<c_2<? extends Throwable>, c_2<? extends T>> {

    private int retryCount = 0;

    /**
     * Turns responses whose isTokenExpired is true into a ValidationException. It then applies a
     * new LoginRetryHandler each time it is used, so each applied chain gets at most one re-login.
     */
    public static <T extends BasicResponse> c_2.c_3<T, T> tokenExpiryTransformer() {
        return new c_2.c_3<T, T>() {
            @Override
            public c_2<T> call(c_2<T> source) {
                return source.o(new e_2<T, c_2<T>>() {
                    @Override
                    public c_2<T> call(T leanerLeader) {
                        if (leanerLeader.isTokenExpired()) {
                            return c_2.m(new ValidationException());
                        } else {
                            return c_2.r(leanerLeader);
                        }
                    }
                }).E(new LoginRetryHandler<T>());
            }
        };
    }

    /**
     * Code 1 is what the retry handler sets after a successful re-login (retryCount is then 1).
     */
    public static boolean isTokenExpired(Throwable throwable) {
        return throwable instanceof ValidationException
                && ((ValidationException) throwable).getCode() == 1;
    }

    /**
     * A failed login or missing token clears the stored credentials and all Mate, Photo and
     * Profile rows, then fails. Only a successful response reaches the step that stores the token
     * and discount code.
     */
    private c_2<com.obbevex.randivonal.bo.response.LoginResponse> loginAgain() {
        return ApiProvider.getInstance().getApi().login(new AutoLoginRequest())
                .x(Schedulers.io())
                .I(Schedulers.io())
                .o(new e_2<com.obbevex.randivonal.bo.response.LoginResponse, c_2<com.obbevex.randivonal.bo.response.LoginResponse>>() {
                    @Override
                    public c_2<com.obbevex.randivonal.bo.response.LoginResponse> call(com.obbevex.randivonal.bo.response.LoginResponse leanerLeader) {
                        if (leanerLeader.isSuccessful() && leanerLeader.getToken() != null) {
                            return c_2.r(leanerLeader);
                        } else {
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.setRegEmail(null);
                            appPreferences.setPassword(null);
                            appPreferences.setToken(null);
                            appPreferences.setAutologin(null);
                            Mate.deleteAll();
                            Photo.deleteAll();
                            Profile.deleteAll();
                            return c_2.m(new ValidationException());
                        }
                    }
                })
                .k(new b_2<com.obbevex.randivonal.bo.response.LoginResponse>() {
                    @Override
                    public void call(com.obbevex.randivonal.bo.response.LoginResponse loginResponse) {
                        AppPreferences.getInstance().setToken(loginResponse.getToken());
                        AppPreferences.getInstance().setDiscountCode(loginResponse.getDiscountCode());
                    }
                });
    }

    @Override
    public c_2<? extends T> call(c_2<? extends Throwable> inputObservable) {
        return inputObservable.o(new e_2<Throwable, c_2<? extends T>>() {
            @Override
            public c_2<? extends T> call(final Throwable throwable) {
                // Only the first ValidationException triggers a re-login. Other errors, and later
                // ones, pass through unchanged.
                if (throwable instanceof ValidationException && retryCount < 1) {
                    retryCount++;
                    // After a successful re-login the original error is still emitted, now with
                    // code 1. If the login itself fails, its own ValidationException propagates
                    // instead.
                    return loginAgain().o(new e_2<com.obbevex.randivonal.bo.response.LoginResponse, c_2<? extends T>>() {
                        @Override
                        public c_2<? extends T> call(com.obbevex.randivonal.bo.response.LoginResponse loginResponse) {
                            ((ValidationException) throwable).setCode(retryCount);
                            return c_2.m(throwable);
                        }
                    });

                } else {
                    return c_2.m(throwable);
                }
            }
        });
    }

}
