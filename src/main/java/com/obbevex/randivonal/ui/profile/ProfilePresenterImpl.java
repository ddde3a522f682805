/*
 * Drives the profile screen: setUserId loads a profile, and each action method sends one API
 * request for the user id it is given. Every call takes the same path: ApiProvider's API,
 * LoginRetryHandler's transformer, then work on the io scheduler with callbacks on the Android
 * main thread. A token-expiry error in any call restarts the app to the welcome screen. Other
 * results reach the view only while one is attached, and the last successful profile is cached so
 * a newly attached view can show it at once.
 */
package com.obbevex.randivonal.ui.profile;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.FavouriteRequest;
import com.obbevex.randivonal.bo.request.ProfileActionRequest;
import com.obbevex.randivonal.bo.request.ProfileReportRequest;
import com.obbevex.randivonal.bo.request.UserProfileRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.FavouriteResponse;
import com.obbevex.randivonal.bo.response.ProfileReportResponse;
import com.obbevex.randivonal.bo.response.ProfileResponse;

import rx.Subscriber;

import timber.log.Timber;

import rx.schedulers.Schedulers;

/**
 * Results reach the screen only while a view is set. destroy() and detachView() clear it, so late responses are
 * dropped.
 */
public class ProfilePresenterImpl implements ProfilePresenter {
	/**
	 * Set by setUserId and read only by loadProfile; the action methods use their own userId
	 * argument, not this field.
	 */
	private long userId;
	/**
	 * The last successful profile, shown again whenever attachView() receives a new view.
	 */
	private ProfileResponse profile;
	private ProfileView view;

	/**
	 * If the profile request is still running, nothing is shown here; onNext shows the profile
	 * once it arrives, as long as this view is still attached.
	 */
	@Override public void attachView(ProfileView view) {
		this.view = view;
		if(profile != null)
			view.showProfile(profile);
	}

	/**
	 * Only clears the view. Requests already sent keep running, and their callbacks skip the view
	 * because it is null.
	 */
	@Override public void destroy() {
		view = null;
	}

	@Override public void detachView() {
		view = null;
	}

	@Override
	public void setUserId(long userId) {
		// Stored before loadProfile runs, because the request is built from this field.
		this.userId = userId;
		loadProfile();
	}

	private void loadProfile() {
		// subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread)
		// makes the callbacks run on the UI thread, where they may touch the view.
		ApiProvider.getInstance().getApi().getUserProfile(new UserProfileRequest(userId))
				.compose(LoginRetryHandler.tokenExpiryTransformer())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<ProfileResponse>() {
					// Releases this subscriber once the stream has finished.
					@Override public void onCompleted() {
						unsubscribe();
					}

					// An expired token restarts to the welcome screen. Other errors go to
					// Timber.e and to the view, if one is set.
					@Override public void onError(Throwable e) {
						if(LoginRetryHandler.isTokenExpired(e))
							App.restartToWelcome();
						else {
							Timber.e(e, "Failed to load profile");
							if(view != null)
								view.showMessage(R.string.profile_error_failed_to_get_profile);
						}
					}

					@Override public void onNext(ProfileResponse profileResponse) {
						// Only a successful response is cached. If it arrives while no view is
						// attached it is not stored, so a later attachView has nothing new to
						// show.
						if(view != null && profileResponse.isSuccessful()) {
							profile = profileResponse;
							view.showProfile(profileResponse);
						} else if(view != null && !profileResponse.isSuccessful()) {
							// Shows the error message from the response body. The cached profile
							// is left unchanged.
							view.showError(profileResponse.getErrorMessage());
						}
					}
				});
	}

	@Override public void blockUser(long userId) {
		// Blocking and unblocking use the same endpoint; the first argument is true here and false
		// in unblockUser.
		ApiProvider.getInstance().getApi().blockUser(new ProfileActionRequest(true, userId))
				.compose(LoginRetryHandler.tokenExpiryTransformer())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<BasicResponse>() {
					@Override public void onCompleted() {
						unsubscribe();
					}

					// Apart from token expiry, a failure is only logged, and the view is not told.
					@Override public void onError(Throwable e) {
						if(LoginRetryHandler.isTokenExpired(e))
							App.restartToWelcome();
						else
							Timber.e(e, "Failed to block user");
					}

					// The response body is not checked, so any response that arrives counts as a
					// successful block.
					@Override public void onNext(BasicResponse response) {
						if(view != null)
							view.onUserBlocked();
					}
				});
	}

	@Override public void reportUser(long userId, boolean mail, int reason, String description) {
		// Passes the values through unchanged; the reason is whatever number the caller supplies.
		ApiProvider.getInstance().getApi().reportUser(new ProfileReportRequest(userId, mail, reason, description))
				.compose(LoginRetryHandler.tokenExpiryTransformer())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<ProfileReportResponse>() {
					@Override public void onCompleted() {
						unsubscribe();
					}

					@Override public void onError(Throwable e) {
						if(LoginRetryHandler.isTokenExpired(e))
							App.restartToWelcome();
						else
							Timber.e(e, "Failed to report user");
					}

					@Override public void onNext(ProfileReportResponse response) {
						if(view != null) {
							// On success the text in response.eredmeny is shown. On failure a
							// fixed string resource is shown instead.
							if(response.isSuccessful())
								view.showReportSent(response.eredmeny);
							else
								view.showMessage(R.string.profile_report_error);
						}
					}
				});
	}

	@Override public void hideUser(long userId) {
		// Hiding and unhiding share the hideUser endpoint; the flag is true here and false in
		// unhideUser.
		ApiProvider.getInstance().getApi().hideUser(new ProfileActionRequest(true, userId))
				.compose(LoginRetryHandler.tokenExpiryTransformer())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<BasicResponse>() {
					@Override public void onCompleted() {
						unsubscribe();
					}

					@Override public void onError(Throwable e) {
						if(LoginRetryHandler.isTokenExpired(e))
							App.restartToWelcome();
						else
							Timber.e(e, "Failed to hide user");
					}

					@Override public void onNext(BasicResponse response) {
						if(view != null)
							view.onUserHidden();
					}
				});
	}

	@Override
	public void setFavourite(long userId, boolean favourite) {
		// The favourite flag picks between the add and remove request; both go to the same
		// favourite endpoint.
		ApiProvider.getInstance().getApi().favourite(favourite ? FavouriteRequest.add(userId) : FavouriteRequest.remove(userId))
				.compose(LoginRetryHandler.tokenExpiryTransformer())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<FavouriteResponse>() {
					@Override public void onCompleted() {
						unsubscribe();
					}

					@Override public void onError(Throwable e) {
						if(LoginRetryHandler.isTokenExpired(e))
							App.restartToWelcome();
						else {
							// Unlike the other actions, a failed favourite change is reported to
							// the view before it is logged.
							if(view != null)
								view.showFavouriteError();
							Timber.e(e, "Failed to favourite user");
						}
					}

					@Override public void onNext(FavouriteResponse response) {
						if(view != null) {
							// A response marked as removed ends with onFavouriteRemoved. Otherwise
							// both directions of the favourite relation are passed to the view.
							if(response.isRemoved())
								view.onFavouriteRemoved();
							else
								view.showFavourite(response.isFavouritedByMe(), response.isFavouritedMe());
						}
					}
				});
	}

	@Override
	public void unblockUser(long userId) {
		// Sends a ProfileActionRequest with false to the block endpoint.
		ApiProvider.getInstance().getApi().blockUser(new ProfileActionRequest(false, userId))
				.compose(LoginRetryHandler.tokenExpiryTransformer())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<BasicResponse>() {
					@Override public void onCompleted() {
						unsubscribe();
					}

					@Override public void onError(Throwable e) {
						if(LoginRetryHandler.isTokenExpired(e))
							App.restartToWelcome();
						else
							Timber.e(e, "Failed to");
					}

					@Override public void onNext(BasicResponse response) {
						if(view != null)
							view.onUserUnblocked();
					}
				});
	}

	@Override
	public void unhideUser(long userId) {
		// Sends a ProfileActionRequest with false to the hide endpoint.
		ApiProvider.getInstance().getApi().hideUser(new ProfileActionRequest(false, userId))
				.compose(LoginRetryHandler.tokenExpiryTransformer())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<BasicResponse>() {
					@Override public void onCompleted() {
						unsubscribe();
					}

					@Override public void onError(Throwable e) {
						if(LoginRetryHandler.isTokenExpired(e))
							App.restartToWelcome();
						else
							Timber.e(e, "Failed to unhide user");
					}

					@Override public void onNext(BasicResponse response) {
						if(view != null)
							view.onUserUnhidden();
					}
				});
	}
}
