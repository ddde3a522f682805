/*
 * ViewPager that keeps multi-finger gestures away from its own paging while tracking whether the
 * first page is showing. A page-change listener registered in the constructor keeps atFirstPage
 * current. requestDisallowInterceptTouchEvent records the last disallow request so that
 * dispatchTouchEvent can act on it.
 */
package com.obbevex.randivonal.ui.view.external.PhotoViewer.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {

    /**
     * Last value passed to requestDisallowInterceptTouchEvent, read by dispatchTouchEvent.
     */
    private boolean disallowIntercept;
    /**
     * Starts true and is then updated from the page index passed to onPageSelected, being true only for
     * position 0.
     */
    private boolean atFirstPage = true;

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPageChangeListener();
    }

    private void addPageChangeListener() {
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                atFirstPage = pos == 0;
            }
        });
    }

    public boolean isAtFirstPage() {
        return atFirstPage;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With two or more pointers while interception is disallowed, the flag is lifted for this
        // one dispatch and set again afterwards. The base dispatch therefore runs with
        // interception allowed, and the earlier request is restored.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Multi-touch events are not intercepted, and errors thrown by the base class are swallowed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false for any event with more than one pointer leaves pinch gestures to the
        // child pages instead of starting a page drag.
        if (ev.getPointerCount() > 1) {
            return false;
        } else {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                return false;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An IllegalArgumentException from the base handling is reported as an unhandled event
        // instead of propagating.
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
