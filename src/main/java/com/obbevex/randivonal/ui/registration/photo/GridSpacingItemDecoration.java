/*
 * Computes per-item offsets for a RecyclerView grid so gaps appear only between columns and
 * between rows. First-row items get no top offset, and the first and last columns get no outer
 * offset. The inner offsets are split so that each row's offsets add up to about spacing ×
 * (spanCount − 1). The leftEdge field carries state from one getItemOffsets call to the next, so a
 * middle column's result depends on whether the previous call handled a first-column item.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that spaces the items of a grid.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    /**
     * Set true by a first-column item and cleared by every other branch; middle columns read it to
     * tell whether they directly follow the first column.
     */
    private boolean leftEdge = false;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // difference between the plain column width and the item width left after spacing
        int spanCount = this.spanCount;
        float adjustedSpacing = spacing;
        // Example: width 1080, 3 spans and spacing 30 give an item width of (1080 - 60) / 3 = 340,
        // so correction is 360 - 340 = 20.
        float itemWidth = (parent.getWidth() - adjustedSpacing * (spanCount - 1)) / spanCount;
        int correction = parent.getWidth() / this.spanCount - (int) itemWidth;
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        if (position < spanCount) outRect.top = 0;
        else outRect.top = this.spacing;

        if (position % spanCount == 0) {
            outRect.left = 0;
            outRect.right = correction;
            leftEdge = true;
        } else if ((position + 1) % spanCount == 0) {
            leftEdge = false;
            outRect.right = 0;
            outRect.left = correction;
        } else {
            // With 3 spans, spacing 30 and correction 20: position 0 gets right 20, position 1
            // gets left 10 and right 10, and position 2 gets left 20, so the row's offsets sum to
            // 60, twice the spacing.
            if (leftEdge) {
                leftEdge = false;
                outRect.left = this.spacing - correction;
                if ((position + 2) % spanCount == 0) {
                    outRect.right = this.spacing - correction;
                } else {
                    outRect.right = this.spacing / 2;
                }
            } else {
                if ((position + 2) % spanCount == 0) {
                    leftEdge = false;
                    outRect.left = this.spacing / 2;
                    outRect.right = this.spacing - correction;
                } else {
                    leftEdge = false;
                    outRect.left = this.spacing / 2;
                    outRect.right = this.spacing / 2;
                }
            }
        }
        outRect.bottom = 0;
    }
}
