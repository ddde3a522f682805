/*
 * A ViewPager that logs every touch event it receives at error level after normal paging has
 * processed it.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

/**
 * On touch debug class that logs the touch events.
 */
public class TouchViewPager extends ViewPager {

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The superclass runs first, and its result is returned unchanged, so logging does not
        // affect paging.
        boolean result = super.onTouchEvent(ev);
        Timber.e("ViewPager OnTouch");
        return result;
    }
}
