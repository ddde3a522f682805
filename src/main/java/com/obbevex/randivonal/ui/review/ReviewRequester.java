package com.obbevex.randivonal.ui.review;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewRequester {

    public void requestReview(Activity activity, OnCompleteListener<Void> listener) {
        timber.log.Timber.d("Review requested");
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        // Starts the Google Play in-app review in two asynchronous steps: it requests review info,
        // then on success launches the review flow with task.getResult and forwards its completion
        // to the caller's listener. When the request fails, the error is only logged and the
        // listener is never called.
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                manager.launchReviewFlow(activity, task.getResult())
                        .addOnCompleteListener(listener);
            } else {
                timber.log.Timber.e(task.getException());
            }
        });
    }
}
