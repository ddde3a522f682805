/*
 * Computes per-item offsets so that grid cells in a row keep equal widths while each gap between
 * columns equals spacing. It works from the item's column, found from its adapter position, and
 * from a flag carried over from the previously measured item.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Distributes the spacing between grid columns; the first column gets no left offset, the last no right offset
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Set after a first-column item and cleared by every other item, so its value depends on the
     * order in which RecyclerView asks for offsets.
     */
    private boolean edgeToggle      = false;
    private int     spanCount;
    private int     spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Each cell's share of the gaps between columns: with width 1000, 3 columns and spacing
        // 30, this is 333 - (int)(940 / 3.0) = 333 - 313 = 20.
        int imagePadding = parent.getWidth() / spanCount - (int) (((float) parent.getWidth() -
                (float) spacing * (spanCount - 1)) / (float) spanCount);

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        outRect.top = spacing;
        if(position % spanCount == 0) {
            outRect.left = 0;
            outRect.right = imagePadding;
            edgeToggle = true;
        } else if((position + 1) % spanCount == 0) {
            edgeToggle = false;
            outRect.right = 0;
            outRect.left = imagePadding;
        } else {
            if(edgeToggle) {
                edgeToggle = false;
                // With that example the middle column gets 10 on the left and 10 on the right, and
                // the edge columns add 20 each, giving 30 between each pair.
                outRect.left = spacing - imagePadding;
                if((position + 2) % spanCount == 0)
                    outRect.right = spacing - imagePadding;
                else
                    outRect.right = spacing / 2;
            } else {
                if((position + 2) % spanCount == 0) {
                    edgeToggle = false;
                    outRect.left = spacing / 2;
                    outRect.right = spacing - imagePadding;
                } else {
                    edgeToggle = false;
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
            }
        }
        outRect.bottom = 0;
    }
}
