/*
 * Fetches all subscription types from the API and hands the response to the attached view, or
 * reports an error. The request runs on the io scheduler, and its callbacks arrive on the Android
 * main thread. Because the view can be detached or destroyed at any moment, each callback checks
 * it for null before use.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.response.AllSubscriptionTypeResponse;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;

import rx.Subscriber;

import rx.schedulers.Schedulers;

public class TypeChooserPresenterImpl implements TypeChooserPresenter {

  private TypeChooserView view;

  @Override
  public void destroy() {
    this.view = null;
  }

  @Override
  public void detachView() {
    this.view = null;
  }

  @Override
  public void attachView(TypeChooserView view) {
    this.view = view;
  }

  /**
   * The Subscriber is not kept in a field, so detaching does not cancel the call. A result
   * arriving after detach is dropped by the null checks instead.
   */
  @Override
  public void loadSubscriptionTypes() {
    ApiProvider.getInstance().getApi()
        .getSubscriptionTypes(new OnlyTokenRequest())
          .compose(LoginRetryHandler.tokenExpiryTransformer())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<AllSubscriptionTypeResponse>() {
          @Override
          public void onCompleted() {
            unsubscribe();
          }

          @Override
          public void onError(Throwable throwable) {
            // An expired token ends the session through App.restartToWelcome instead of showing an
            // error on this screen.
            if (LoginRetryHandler.isTokenExpired(throwable)) {
              App.restartToWelcome();
            } else {
              timber.log.Timber.e(throwable, "Failed to get subscriptions");
              if (view != null) {
                view.showError(0);
              }
            }
          }

          @Override
          public void onNext(AllSubscriptionTypeResponse allSubscriptionTypeResponse) {
            if (view != null) {
              view.showSubscriptionTypes(allSubscriptionTypeResponse);
            }
          }
        });
  }
}
