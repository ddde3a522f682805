/*
 * Loads the user's profile, photos and completeness score from the API, stores the profile and
 * photos locally, and pushes results to the attached ProfileView. Every request runs on an IO
 * thread and reports on the main thread. A failure either restarts the app at the welcome screen
 * when the token has expired, or is logged and shown as a message. A profile response is stored,
 * updates the first Mate and then starts the photo load. A completeness response keeps its
 * required fields for getRequiredFields. attachView sets the view, detachView and destroy clear
 * it, and each callback checks it first.
 */
package com.obbevex.randivonal.ui.userprofile;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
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
import com.obbevex.randivonal.bo.response.ProfilePercentFilledResponse;
import com.obbevex.randivonal.bo.response.RequiredFields;
import com.obbevex.randivonal.bo.response.Userparams;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.sql.SQLException;
import java.util.Map;

import rx.schedulers.Schedulers;

public class ProfilePresenterImpl implements ProfilePresenter {

    /**
     * Null while detached; results that arrive then are still stored but not shown.
     */
    private ProfileView view;

    /**
     * Null until the first completeness response, and replaced by each later one.
     */
    private RequiredFields requiredFields;

    private void storePhotos(AllPhotoResponse response) {
        // Clearing first makes the stored photos match exactly the latest response; a response
        // with no photos leaves none stored.
        Photo.deleteAll();

        if (response.hasPhotos()) {
            for (Map.Entry<Integer, PhotoProperty> photoEntry : response.getOriginalPhotos().entrySet()) {
                int key = photoEntry.getKey();
                PhotoProperty photo = photoEntry.getValue();

                // Each entry of the original-photos map becomes a Photo built from its key and the
                // entry's keppath, aktiv, publikus and valasztott values.
                new Photo(key, photo.keppath, photo.aktiv, photo.publikus, photo.valasztott);
            }
        }
    }

    private void storeProfile(Profile profile, Userparams userparams) {
        // The two writes are independent: if storing the profile fails, the failure is logged and
        // the Mate is still updated from the same userparams.
        try {
            profile.copyFrom(userparams);
        } catch (SQLException e) {
            timber.log.Timber.e(e, "Failed to store profile");
        }

        Mate mate = Mate.loadFirst();
        try {
            mate.updateFromUserparams(userparams);
        } catch (SQLException e) {
            timber.log.Timber.e(e, "Failed to store mate");
        }
    }

    @Override
    public RequiredFields getRequiredFields() {
        return requiredFields;
    }

    @Override
    public void loadProfile() {
        // subscribeOn moves the network call to an IO thread, and observeOn delivers every
        // callback on the main thread, where the view may be touched.
        ApiProvider.getInstance().getApi().getMyProfile(new MyProfileRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyProfileResponse>() {
                    @Override
                    public void onCompleted() {
                        // Releases the subscription once the stream completes.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An expired token sends the app back to the welcome screen with no
                        // message; any other error is logged and, if a view is attached, shown.
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to get profile data");

                            if (view != null) {
                                view.showMessage(R.string.profile_error_failed_to_get_profile);
                            }
                        }
                    }

                    @Override
                    public void onNext(MyProfileResponse response) {
                        // The same instance passed to storeProfile is then shown, so the view gets
                        // whatever copyFrom put into it.
                        Profile profile = Profile.load();
                        storeProfile(profile, response.getUserparams());

                        // Photos are fetched only after a profile response, never on their own,
                        // and the load starts even while no view is attached.
                        loadPhotos();

                        if (view != null) {
                            view.showProfile(profile);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        view = null;
    }

    public void loadPhotos() {
        ApiProvider.getInstance().getApi().getAllPhotos(new OnlyTokenRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllPhotoResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to get profile data");

                            if (view != null) {
                                view.showMessage(R.string.profile_error_failed_to_get_photo);
                            }
                        }
                    }

                    @Override
                    public void onNext(AllPhotoResponse response) {
                        storePhotos(response);

                        if (view != null) {
                            // A non-null getProfile() result is shown with its getMessage() URI
                            // and its acceptance state; null means the placeholder is shown.
                            PhotoProperty profile = response.getProfile();
                            if (profile != null) {
                                view.showPhoto(profile.getMessage(), profile.isAccepted());
                            } else {
                                view.showPhotoPlaceholder();
                            }
                        }
                    }
                });
    }

    @Override
    public void loadCompleteness() {
        ApiProvider.getInstance().getApi().getProfilePercentage(new OnlyTokenRequest())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfilePercentFilledResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to get profile completeness");

                            if (view != null) {
                                view.showMessage(R.string.profile_error_failed_to_get_percentage);
                            }
                        }
                    }

                    @Override
                    public void onNext(ProfilePercentFilledResponse response) {
                        // Stored even without a view, so a later tap on the progress ring can
                        // still open the dialog.
                        requiredFields = response.szukseges;

                        if (view != null) {
                            view.setCompletenessPercent(response.getPercentage());
                        }
                    }
                });
    }

    @Override
    public void attachView(ProfileView view) {
        this.view = view;
    }
}
