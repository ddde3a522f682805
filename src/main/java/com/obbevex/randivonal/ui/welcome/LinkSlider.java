/*
 * Animates the vertical translation of a list of views together, staggered, and signals completion
 * once. setTargetOffset must be called before slide, because slide reads the offset when it is
 * called. The same field serves both directions, so where the views end up depends only on the
 * stored offset, while the back flag only changes the order in which they start.
 */
package com.obbevex.randivonal.ui.welcome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.List;

/**
 * Moves the welcome screen's main views up by the link panel's height (the target offset) to
 * make room for the panel, and back down to 0 when it closes, then tells the callback.
 */
public class LinkSlider {

  /**
   * Told when the views have reached the target offset.
   */
  public interface LinkSlideCallback {
    void onSlideFinished();
  }

  /**
   * Each view's animation length in milliseconds; the start-delay step is a quarter of it, 50 ms.
   */
  private static final long DURATION = 200;

  private final List<View> views;
  /**
   * Stays 0 until set, so a slide before setTargetOffset moves the views back to their
   * untranslated place.
   */
  private int targetOffset;

  public LinkSlider(List<View> views) {
    this.views = views;
  }

  public void setTargetOffset(int targetOffset) {
    this.targetOffset = targetOffset;
  }

  /**
   * Slides every view to the target offset. Opening (back false) moves the last view first, so the
   * lowest goes first; closing (back true) moves them in list order. The callback runs once, when
   * the last view has arrived.
   */
  public void slide(final LinkSlideCallback callback, boolean back) {
    int count = views.size();
    for (int i = 0; i < count; i++) {
      // With back false and three views, i=0 picks index 2, i=1 index 1 and i=2 index 0.
      View view = views.get(back ? i : count - 1 - i);
      // Delays grow by 50 ms a step, 0, 50 and 100 ms for three views, and all durations are
      // equal, so the last-started animation ends last and is the only one given the listener.
      // Passing null to the others also clears a listener left on a view's animator by an earlier
      // slide. With an empty list nothing animates and the callback never runs.
      view.animate().translationY(targetOffset).setDuration(DURATION).setStartDelay(i * DURATION / 4)
          .setListener(i < count - 1 ? null : new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
              callback.onSlideFinished();
            }
          }).start();
    }
  }
}
