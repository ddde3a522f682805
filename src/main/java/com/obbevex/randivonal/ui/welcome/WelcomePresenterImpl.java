/*
 * Fetches the welcome texts on an I/O thread and delivers them on the main thread to whichever
 * view is attached when the answer arrives. Views may attach and detach while the request runs.
 * The subscription outlives them and is cancelled only by destroy.
 */
package com.obbevex.randivonal.ui.welcome;

import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.response.WelcomeTextResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the intro texts of the welcome pages from the server and hands them to the view. A failed
 * load is only logged, so the pages already shown stay.
 */
public class WelcomePresenterImpl implements WelcomePresenter {
  private WelcomeView view;
  private Subscription subscription;

  @Override public void loadPages() {
    // observeOn(mainThread) is what lets onNext touch the view directly; the stored subscription
    // is the handle destroy uses to cancel.
    subscription = ApiProvider.getInstance().getApi().getWelcomeTexts()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<WelcomeTextResponse>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            timber.log.Timber.e(e, "Failed to load welcome texts");
          }

          @Override public void onNext(WelcomeTextResponse response) {
            // A response that arrives while no view is attached is dropped, not kept for the next
            // attach.
            if (view != null) {
              view.updatePages(response.getTexts());
            }
          }
        });
  }

  @Override public void attachView(WelcomeView view) {
    this.view = view;
  }

  @Override public void detachView() {
    view = null;
  }

  @Override public void destroy() {
    // Null when loadPages was never called, so destroy without a load does nothing.
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }
}
