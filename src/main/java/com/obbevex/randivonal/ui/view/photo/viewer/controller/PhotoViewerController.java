/*
 * Splits the viewer's touch stream between a swipe-to-dismiss drag and the pager. Every down event
 * goes to the pager. A one-finger move on an unzoomed photo that passes the touch slop and is more
 * vertical than horizontal starts a drag. The pager then gets a cancel, the container follows the
 * finger and the background fades. On release the viewer closes if the drag went past a quarter of
 * the container's height; otherwise both views spring back. The Builder collects the parts for the
 * constructor.
 */
package com.obbevex.randivonal.ui.view.photo.viewer.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.obbevex.randivonal.ui.view.external.PhotoViewer.pager.MultiTouchViewPager;
import com.obbevex.randivonal.ui.view.photo.viewer.adapter.PhotoPagerAdapter;
import com.obbevex.randivonal.ui.view.photoviewer.PhotoViewerConfig;

/**
 * Touch handling of the photo viewer: a vertical swipe on an unzoomed photo drags the photos and
 * fades the background, and past a quarter of the height dismisses the viewer; every other touch
 * goes on to the pager. The dismiss view closes the viewer.
 */
public class PhotoViewerController {

    private final PhotoViewerConfig config;
    private final MultiTouchViewPager pager;
    private final ViewGroup container;
    private final View backgroundView;
    private final PhotoPagerAdapter adapter;
    /**
     * The smallest movement, in pixels, that can start a drag, scaled for the display.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragging;

    /**
     * Every builder field except dismissView must be set; dismissView is the only one checked for
     * null.
     */
    public PhotoViewerController(Builder builder) {
        config = builder.config;
        pager = builder.pager;
        container = builder.container;
        backgroundView = builder.backgroundView;
        adapter = builder.adapter;
        touchSlop = ViewConfiguration.get(builder.context).getScaledTouchSlop();
        if (builder.dismissView != null) {
            builder.dismissView.setVisibility(config.showDismissView ? View.VISIBLE : View.GONE);
            builder.dismissView.setOnClickListener(v -> config.dialog.dismiss());
        }
    }

    /**
     * dispatch is the caller's normal delivery to the pager. It runs for every event except moves
     * and releases that belong to a drag.
     */
    public void handleTouchEvent(MotionEvent ev, Runnable dispatch) {
        // A pinch, a zoomed photo or a turned-off gesture blocks a drag from starting. A drag
        // already running carries on.
        boolean swipeAllowed = config.enableDismissGesture && ev.getPointerCount() == 1
                && !adapter.canDismiss(pager.getCurrentItem());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getRawX();
                startY = ev.getRawY();
                dragging = false;
                dispatch.run();
                return;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - startY;
                // With a slop of 8 px, a move of dy = 30 and dx = 10 starts a drag, while dx = 40
                // leaves the gesture to the pager.
                if (!dragging && swipeAllowed && Math.abs(dy) > touchSlop
                        && Math.abs(dy) > Math.abs(ev.getRawX() - startX)) {
                    dragging = true;
                    // The cancel makes the pager drop the gesture it began at the down event; it
                    // gets no further events from this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    pager.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    container.setTranslationY(dy);
                    // With a height of 1000, a drag of 250 gives alpha 0.75. Taking the larger of
                    // the height and 1 avoids dividing by zero before layout.
                    backgroundView.setAlpha(Math.max(0f, 1f - Math.abs(dy) / Math.max(1, container.getHeight())));
                    return;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancel is judged like a release. With a height of 1000, ending past 250 px
                    // dismisses; ending at 200 animates back over 200 ms.
                    if (Math.abs(ev.getRawY() - startY) > container.getHeight() / 4f) {
                        config.dialog.dismiss();
                    } else {
                        container.animate().translationY(0).setDuration(200).start();
                        backgroundView.animate().alpha(1f).setDuration(200).start();
                    }
                    return;
                }
                break;
            default:
                break;
        }
        dispatch.run();
    }

    /**
     * Plain setters that return the builder for chaining; the controller's constructor reads the
     * fields directly.
     */
    public static class Builder {
        private PhotoViewerConfig config;
        private Context context;
        private MultiTouchViewPager pager;
        private View dismissView;
        private ViewGroup container;
        private View backgroundView;
        private PhotoPagerAdapter adapter;

        public Builder setConfig(PhotoViewerConfig config) {
            this.config = config;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPager(MultiTouchViewPager pager) {
            this.pager = pager;
            return this;
        }

        public Builder setDismissView(View dismissView) {
            this.dismissView = dismissView;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setBackgroundView(View backgroundView) {
            this.backgroundView = backgroundView;
            return this;
        }

        public Builder setAdapter(PhotoPagerAdapter adapter) {
            this.adapter = adapter;
            return this;
        }
    }
}
