/*
 * Fetches the FAQ items from the API, keeps them, and hands them to whichever view is attached.
 * The request runs on an IO thread and results come back on the main thread. When no view is
 * attached the items are still cached and are sent as soon as attachView is called.
 */
package com.obbevex.randivonal.ui.help.faq;

import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.help.HelpFaqItem;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.schedulers.Schedulers;

public class FaqPresenterImpl implements FaqPresenter {

    private FaqView view;
    private List<HelpFaqItem> items;

    @Override
    public void getFaq() {
        // Once a load has succeeded later calls do nothing, and the view gets the cached list
        // through attachView instead.
        if (items == null) {
            ApiProvider.getInstance().getApi().getFaq()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<LinkedHashMap<String, HelpFaqItem>>() {
                        @Override
                        public void onNext(LinkedHashMap<String, HelpFaqItem> map) {
                            // LinkedHashMap keeps insertion order, so the list follows the order
                            // of the map's entries.
                            items = new ArrayList<>(map.values());
                            if (view != null) view.showFaq(items);
                        }

                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.e(e, "Failed to get faq");
                            // A null list tells the view that loading failed.
                            if (view != null) view.showFaq(null);
                        }
                    });
        }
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
    public void attachView(FaqView view) {
        this.view = view;
        // Replays cached items at once, so a view attached after the load still gets them.
        if (items != null) view.showFaq(items);
    }
}
