package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Poor man's Flow Layout
 */

/**
 * <p>A FlowLayout positions children horizontally in a row at the full space
 * available. If a child cannot be fully horizontally in current row,
 * the child will be deferred and positioned at the beginning of the next row.
 */

public class FlowLayout extends ViewGroup {
    private int rowHeight;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // The casts in onLayout and onMeasure rely on every child carrying FlowLayoutParams.
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get 1 px of spacing in each direction.
        return new FlowLayoutParams(1, 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int n = getChildCount();
        // child.layout takes coordinates relative to this view, so the row limit is the view's own
        // width less its right padding.
        int rowRight = right - left - getPaddingRight();

        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        for (int i = 0; i < n; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            final FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            // With rowRight 300, childLeft 250 and a 60 px child, 310 > 300, so the child starts a
            // new row at the left padding.
            if (childLeft + childWidth > rowRight) {
                childLeft = getPaddingLeft();
                // Every row advances by the same rowHeight, which onMeasure stores, so a measure
                // pass must come before layout.
                childTop += rowHeight;
            }

            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            childLeft += childWidth + lp.horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Rows wrap against the given width, so an unbounded width leaves nothing to wrap against
        // and is rejected.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            throw new AssertionError();
        }

        final int width = MeasureSpec.getSize(widthMeasureSpec);

        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        final int count = getChildCount();
        int lineHeight = 0, xpos = getPaddingLeft(), ypos = getPaddingTop();
        int childHeightMeasureSpec;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // Each child gets at most the inner width, so no single child is wider than a row.
                child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST), childHeightMeasureSpec);

                int childw = child.getMeasuredWidth();
                // This is a running maximum over all children, not per row, so every row is as
                // tall as the tallest child plus its vertical spacing.
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);

                if (xpos + childw > width - getPaddingRight()) {
                    xpos = getPaddingLeft();
                    ypos += lineHeight;
                }

                xpos += childw + lp.horizontalSpacing;
            }
        }

        this.rowHeight = lineHeight;
        int height;

        // An unbounded height uses the full content height. AT_MOST caps it at the inner height,
        // and EXACTLY takes the given height outright.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = ypos + lineHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = ypos + lineHeight;
            if (height > contentHeight) {
                height = contentHeight;
            }
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(width, height);
    }

    public static class FlowLayoutParams extends ViewGroup.LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        /**
         * @param horizontalSpacing Pixels between items, horizontally
         * @param verticalSpacing   Pixels between items, vertically
         */
        public FlowLayoutParams(int horizontalSpacing, int verticalSpacing) {
            // The 0x0 size is never read here, because children are measured with AT_MOST the
            // inner width regardless.
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }
}
