/*
 * Toggles a view between shown and gone with an alpha animation that lasts the double-tap timeout.
 * A visible view fades from 1 to 0 and is set GONE only when the animation ends; an INVISIBLE or
 * GONE view is made VISIBLE first and then fades from 0 to 1.
 */
package com.obbevex.randivonal.ui.view.fade;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewConfiguration;

public final class FadeToggle {

  public static void toggleFade(final View view) {
    final boolean fadingOut = view.getVisibility() == View.VISIBLE;

    final float[] alphaValues = new float[]{
        fadingOut ? 1.0f : 0.0f,
        fadingOut ? 0.0f : 1.0f
    };
    final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", alphaValues);
    fadeAnimator.setDuration(ViewConfiguration.getDoubleTapTimeout());

    if (fadingOut) {
      fadeAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          view.setVisibility(View.GONE);
        }
      });
    } else {
      // Visibility has to change before start(), otherwise the fade-in would run on a view that is
      // not drawn.
      view.setVisibility(View.VISIBLE);
    }

    fadeAnimator.start();
  }
}
