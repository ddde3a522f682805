/*
 * Fetches and updates the user's personal images through the API and reports results to the
 * attached view. Each call builds an Rx chain that runs the request on the io scheduler, delivers
 * on the Android main thread and passes through the login retry transformer. A token-expired error
 * restarts the app at the welcome screen. Other errors are logged and shown as a message only if a
 * view is attached at that moment.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.ProfileImageRequest;
import com.obbevex.randivonal.bo.response.ProfileImageResponse;

import rx.Subscriber;

import rx.schedulers.Schedulers;

/**
 * Keeps at most one view. A load result that arrives while no view is attached is held until the
 * next attachView.
 */
public class PersonalImagePresenterImpl implements PersonalImagePresenter {
    private PersonalImageView view;
    // Holds a response that arrived while no view was attached
    private ProfileImageResponse pendingResponse;

    @Override
    public void detachView() {
        // pendingResponse survives detach, so a load that finishes now still reaches the next
        // attached view.
        view = null;
    }

    @Override
    public void destroy() {
        // Same as detachView; a pending response is not dropped.
        view = null;
    }

    @Override
    public void loadPersonalImages() {
        ApiProvider.getInstance().getApi()
                .modifyData(ProfileImageRequest.get())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfileImageResponse>() {
                    @Override
                    public void onNext(ProfileImageResponse response) {
                        if(null != view) {
                            view.showPersonalImages(response);
                        } else {
                            // A later result overwrites an earlier unshown one, so only the newest
                            // is kept.
                            pendingResponse = response;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(LoginRetryHandler.isTokenExpired(e)) {
                            // No message is shown in this case; the restart replaces the screen.
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to get personal images");
                            // An error that arrives with no view attached is only logged and never
                            // replayed later.
                            if(null != view) {
                                view.showMessage(R.string.personal_image_error);
                            }
                        }
                    }
                });
    }

    @Override
    public void attachView(PersonalImageView view) {
        this.view = view;
        if(pendingResponse != null) {
            // Cleared after delivery so the same response is shown only once.
            view.showPersonalImages(pendingResponse);
            pendingResponse = null;
        }
    }

    @Override
    public void updatePersonalImages(ProfileImageResponse request) {
        ApiProvider.getInstance().getApi()
                .modifyData(ProfileImageRequest.update(request.userjellemkepei))
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ProfileImageResponse>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(LoginRetryHandler.isTokenExpired(e)) {
                            App.restartToWelcome();
                        } else {
                            timber.log.Timber.e(e, "Failed to update personal images");
                            if(null != view) {
                                view.showMessage(R.string.personal_image_update_error);
                            }
                        }

                    }

                    @Override
                    public void onNext(ProfileImageResponse reply) {

                    }
                });
    }
}
