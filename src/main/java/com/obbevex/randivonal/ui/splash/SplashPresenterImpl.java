/*
 * Performs the stored-credential login for the splash screen and tells the attached view where to
 * go next. The request runs on an io thread and its results arrive on the main thread. attachView,
 * detachView and destroy only set or clear the view, and each callback checks it for null, because
 * the request is not cancelled when the view goes away.
 */
package com.obbevex.randivonal.ui.splash;

import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.AutoLoginRequest;
import com.obbevex.randivonal.bo.response.LoginResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This class contains the implementation of the SplashPresenter
 */
public class SplashPresenterImpl implements SplashPresenter {
    private SplashView view;

    @Override
    public void autoLogin() {
        ApiProvider.getInstance().getApi().login(new AutoLoginRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "Failed to login");
                        // Any login failure, network errors included, leads to the welcome screen
                        // with event code 0.
                        if (view != null) {
                            view.goToWelcome(0);
                        }
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // A response without a token clears the stored email, password, token and
                        // autologin and deletes the local Mate, Photo and Profile data, so a later
                        // launch finds no autologin value and goes to welcome.
                        if (loginResponse.getToken() == null) {
                            AppPreferences preferences = AppPreferences.getInstance();
                            preferences.setRegEmail(null);
                            preferences.setPassword(null);
                            preferences.setToken(null);
                            preferences.setAutologin(null);
                            Mate.deleteAll();
                            Photo.deleteAll();
                            Profile.deleteAll();
                            if (view != null) {
                                view.goToWelcome(0);
                            }
                        } else if (!loginResponse.isActivated()) {
                            if (view != null) {
                                view.goToWelcome(0);
                            }
                        } else {
                            // Token and discount code are stored before navigating;
                            // SubscriptionActivity opens the discount offer when a discount code
                            // is stored.
                            AppPreferences.getInstance().setToken(loginResponse.getToken());
                            AppPreferences.getInstance().setDiscountCode(loginResponse.getDiscountCode());
                            if (view != null) {
                                view.goToNavigation();
                            }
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
    public void attachView(SplashView view) {
        this.view = view;
    }
}
