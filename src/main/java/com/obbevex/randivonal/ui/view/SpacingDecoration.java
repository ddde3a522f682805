/*
 * Gives every RecyclerView item the same pixel spacing on all four sides, taken either directly or
 * from a dimension resource.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This RecyclerView.ItemDecoration that spaces all items in the List with the same padding.
 */

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingDecoration(Context context, int dimenId) {
        // The dimension is converted to whole pixels once, at construction.
        this(context.getResources().getDimensionPixelSize(dimenId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both neighbors add their own offset, so the gap between two items is twice the spacing;
        // for example, 8 px gives a 16 px gap.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
