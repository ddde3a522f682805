package com.obbevex.randivonal.ui.review;

import android.app.Activity;

import c.e.a.e.a.f.a_2;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewRequester {

    public void requestReview(Activity activity, a_2 listener) {
        timber.log.Timber.d("Review requested");
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        // The listener is attached only to the launch step; when the request branch fails, the
        // failure is logged and the listener is never called.
        manager.requestReviewFlow().a(task -> {
            if (task.g()) {
                manager.launchReviewFlow(activity, task.e())
                        .a(listener);
            } else {
                timber.log.Timber.e(task.d());
            }
        });
    }
}
