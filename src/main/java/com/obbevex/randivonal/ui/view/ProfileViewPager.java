/*
 * A ViewPager whose swiping can be turned off, either by the layout attribute read at construction
 * or later through setSwipeable. Swiping is on by default, and both touch methods consult the same
 * flag.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.obbevex.randivonal.AttrIds;

/**
 * ViewPager that contains an attribute to enable/disable swipe.
 */

public class ProfileViewPager extends ViewPager {
    private boolean swipeable;

    public ProfileViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads index 0 of AttrIds.attrIdsExtra; if the attribute is absent, swiping stays on.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.attrIdsExtra);
        swipeable = a.getBoolean(0, true);
        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only allow swiping between pages when swipeable
        try {
            // When not swipeable, the pager neither intercepts its children's touches nor handles
            // its own, so taps still reach the child views.
            return swipeable && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the superclass is treated as not intercepting
            // instead of being passed on.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only allow swiping between pages when swipeable
        return swipeable && super.onTouchEvent(ev);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }
}
