/*
 * Polls the API for new notification and message counts and hands them to the attached
 * NavigationView. checkUpdates makes the request on the io scheduler, applies token-expiry
 * handling, and subscribes again one minute after each completed request. stop unsubscribes
 * whatever subscription is stored. Callbacks check view for null because detachView and destroy
 * clear it while polling may continue. An expired token restarts the app at the welcome screen,
 * and other errors are logged and reported to the view.
 */
package com.obbevex.randivonal.ui.navigation;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.UpdateResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

/**
 * Keeps one polling subscription and a view reference that detachView() and destroy() set back to null.
 */
public class NavigationPresenterImpl implements NavigationPresenter {
	private NavigationView view;
	private Subscription subscription;

	@Override
	public void stop() {
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}

	@Override
	public void checkUpdates() {
		subscription = ApiProvider.getInstance()
				.getApi()
				.update(new OnlyTokenRequest())
				.compose(LoginRetryHandler.tokenExpiryTransformer())
				// poll again one minute after each completed request
				.repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
					@Override
					public Observable<?> call(Observable<? extends Void> errors) {
						// Each item of this stream marks one completed request, and delaying it by
						// one minute schedules the next subscription.
						return errors.delay(1L, TimeUnit.MINUTES);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<UpdateResponse>() {
					// Runs on the main thread because of observeOn, so the view can be updated
					// directly.
					@Override
					public void onNext(UpdateResponse updateResponse) {
						if (view != null) {
							view.showUpdateCounts(updateResponse.ujesemenyekszama, updateResponse.ujlevelekszama);
						}
					}

					@Override
					public void onCompleted() {
						unsubscribe();
					}

					// repeatWhen does not resubscribe after an error, so any error ends the
					// polling until checkUpdates is called again.
					@Override
					public void onError(Throwable e) {
						if (LoginRetryHandler.isTokenExpired(e)) {
							App.restartToWelcome();
						} else {
							timber.log.Timber.e(e,
									"Failed to get notifications");

							if (view != null) {
								view.showError(R.string.notification_error);
							}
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

	@Override
	public void attachView(NavigationView view) {
		this.view = view;
	}
}
