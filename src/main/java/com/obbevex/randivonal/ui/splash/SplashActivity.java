/*
 * Shows the splash layout, decides from the stored autologin value whether to open the welcome
 * screen or let the presenter log in, and registers the Firebase instance token if it has not yet
 * been stored. onCreate sets loggedIn, and onStart reads it to start autoLogin; the presenter then
 * calls goToWelcome or goToNavigation. goToNavigation starts two background refreshes, of the own
 * profile and of all photos, which write to the local store, and then replaces this screen with
 * the navigation screen.
 */
package com.obbevex.randivonal.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.AllPhotoResponse;
import com.obbevex.randivonal.bo.response.MyProfileResponse;
import com.obbevex.randivonal.bo.response.PhotoProperty;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.welcome.WelcomeActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.sql.SQLException;
import java.util.Map;

import lib.mvp.base.MvpActivity;
import lib.mvp.base.MvpPresenter;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends MvpActivity implements
        SplashView {
    /**
     * Set in onCreate from whether an autologin value is stored, and read in onStart to decide
     * whether autologin runs; false means the welcome screen has already been started.
     */
    private boolean loggedIn;

    /**
     * Fetches all photos and replaces the stored ones on an io thread, with no observeOn, so the
     * database work stays off the UI thread. Nothing keeps the subscription, so it keeps running
     * after this activity finishes.
     */
    private void loadAllPhotos() {
        // materialize turns an error into a notification, so the bare subscribe() needs no onError
        // handler; failures are only handled in doOnError, which restarts at welcome on token
        // expiry and logs anything else.
        ApiProvider.getInstance().getApi().getAllPhotos(new OnlyTokenRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to update photos");
                        }
                    }
                })
                .doOnNext(new Action1<AllPhotoResponse>() {
                    @Override
                    public void call(AllPhotoResponse allPhotoResponse) {
                        // Stored photos are removed before the response is read, so a response
                        // without photos leaves none stored.
                        Photo.deleteAll();
                        if (allPhotoResponse.hasPhotos()) {
                            for (Map.Entry<Integer, PhotoProperty> entry : allPhotoResponse.getOriginalPhotos().entrySet()) {
                                Integer photoId = entry.getKey();
                                PhotoProperty photoProperty = entry.getValue();
                                // The map key becomes the photo id, and the PhotoProperty fields
                                // are passed on as they are.
                                new Photo(photoId, photoProperty.keppath, photoProperty.aktiv, photoProperty.publikus, photoProperty.valasztott);
                            }
                        }
                    }
                }).materialize().subscribe();
    }

    /**
     * Fetches the own profile and copies its user parameters into the stored Profile and into the
     * first stored Mate, with the same threading and error handling as loadAllPhotos.
     */
    private void loadMyProfile() {
        ApiProvider.getInstance().getApi().getMyProfile(new MyProfileRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to update profile data");
                        }
                    }
                }).doOnNext(new Action1<MyProfileResponse>() {
            @Override
            public void call(MyProfileResponse response) {
                try {
                    Profile.load().copyFrom(response.getUserparams());
                } catch (SQLException e) {
                    timber.log.Timber.e(e, "Failed to store profile");
                }
                // A separate try block lets the mate update run even when storing the profile
                // throws.
                try {
                    Mate.loadFirst().updateFromUserparams(response.getUserparams());
                } catch (SQLException e) {
                    timber.log.Timber.e(e, "Failed to store mate");
                }
            }
        }).materialize().subscribe();
    }

    @Override
    protected SplashPresenterImpl createPresenter() {
        return new SplashPresenterImpl();
    }

    protected SplashView getSplashView() {
        return this;
    }

    @Override
    public void goToWelcome(int tokenExpiredEvent) {
        startActivity(WelcomeActivity.createIntent(this));
        finish();
    }

    @Override
    public void goToNavigation() {
        // Both refreshes are started here and finish in the background; the navigation screen
        // opens without waiting for them.
        loadMyProfile();
        loadAllPhotos();
        Intent intent = NavigationActivity.createLoginIntent(this, null, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
        // The fade override comes after startActivity and finish so that it applies to this
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected MvpPresenter.MvpView getMvpView() {
        return getSplashView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        AppPreferences preferences = AppPreferences.getInstance();
        loggedIn = preferences.getAutologin() != null;
        // Without a stored autologin value the user goes straight to welcome, and onStart then
        // skips autologin.
        if (!loggedIn) {
            startActivity(WelcomeActivity.createIntent(this));
            finish();
        }
        // The instance token is requested only while isTokenSent is false; a failed request is
        // only logged, so nothing is stored.
        if (!preferences.isTokenSent()) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    if (!task.isSuccessful()) {
                        timber.log.Timber.e(task.getException(), "getInstanceId failed");
                        return;
                    }
                    timber.log.Timber.i("GCM Registration Token received");
                    AppPreferences.getInstance().setTokenSent(task.getResult().getToken());
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Splash",
                null);
        // Autologin starts in onStart, so it runs again each time the activity becomes visible
        // while logged in.
        if (loggedIn) {
            ((SplashPresenter) getPresenter()).autoLogin();
        }
    }
}
