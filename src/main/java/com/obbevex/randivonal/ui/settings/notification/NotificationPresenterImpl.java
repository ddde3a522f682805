/*
 * Saves the notification settings through the API and reacts only to failures. saveSettings
 * composes LoginRetryHandler's retry transformer, does its work on an io thread and delivers
 * results on the Android main thread. A login error sends the app to App.restartToWelcome. The
 * response is ignored and the view lifecycle methods do nothing, so the presenter never calls the
 * screen.
 */
package com.obbevex.randivonal.ui.settings.notification;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.bo.request.SettingsRequest;
import com.obbevex.randivonal.bo.response.BasicResponse;

import rx.Subscriber;

import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;

import rx.schedulers.Schedulers;

public class NotificationPresenterImpl implements NotificationPresenter {
	@Override public void attachView(NotificationView view)
	{

	}

	@Override
	public void detachView()
	{

	}

	@Override
	public void destroy()
	{

	}

	@Override
	public void saveSettings(SettingsRequest request) {
		ApiProvider.getInstance()
		.getApi()
		.saveSettings(request)
		.compose(LoginRetryHandler.retryTransformer())
		.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
		.subscribeOn(Schedulers.io())
		.subscribe(new Subscriber<BasicResponse>() {
			@Override
			public void onCompleted() {
				// Unsubscribes once the request has finished.
				this.unsubscribe();
			}

			@Override
			public void onError(Throwable e) {
				// Login errors go to the app-wide handler. Any other error is only passed to
				// Timber.e with a message.
				if (LoginRetryHandler.isLoginError(e)) {
					App.restartToWelcome();
				} else {
					timber.log.Timber.e(e, "Failed to save settings");
				}
			}

			@Override
			public void onNext(BasicResponse response) {

			}
		});
	}
}
