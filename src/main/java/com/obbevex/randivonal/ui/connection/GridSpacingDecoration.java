/*
 * Sets the spacing for the connection grid and records in the adapter which items start a row.
 * Premium items fill a row and get outer padding on both sides. Ordinary items alternate between
 * the left column, with outer padding on the left, and the right column, with outer padding on the
 * right.
 */
package com.obbevex.randivonal.ui.connection;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.adapter.SearchAdapter;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final SearchAdapter adapter;
    private final int innerPadding;
    private final int outerPadding;
    private boolean topPadding;

    public GridSpacingDecoration(Context context, SearchAdapter adapter, boolean topPadding) {
        this.adapter = adapter;
        this.innerPadding = context.getResources().getDimensionPixelSize(R.dimen.connection_grid_internalPadding);
        this.outerPadding = context.getResources().getDimensionPixelSize(R.dimen.connection_outerPadding);
        this.topPadding = topPadding;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        // Positions at or past the adapter's count, such as a row appended after its items, get no
        // offsets.
        if (adapter.getItemCount() == 0 || adapter.getItemCount() <= itemPosition) {
            return;
        }

        boolean isFullLine = this.adapter.isPremiumAt(itemPosition);

        if (isFullLine) {
            outRect.left = outRect.right = outerPadding;
        }

        if (isFullLine) {
            outRect.bottom = innerPadding / 2;
            if (itemPosition != 0) {
                outRect.top = innerPadding / 2;
            }
        }

        // Each row-start flag comes from the flag stored for the previous position, so it depends
        // on that position having been decorated first. For regular, regular, premium, regular the
        // flags come out true, false, true, true.
        if (itemPosition > 0) {
            if (this.adapter.isPremiumAt(itemPosition -1)) {
                this.adapter.setNewLineAt(itemPosition, true);
            } else if (this.adapter.isNewLineAt(itemPosition -1) || this.adapter.isPremiumAt(itemPosition -1)) {
                this.adapter.setNewLineAt(itemPosition, false);
            } else {
                this.adapter.setNewLineAt(itemPosition, true);
            }
        } else {
            this.adapter.setNewLineAt(itemPosition, true);
        }

        // An ordinary item that starts a row sits in the left column, and the one after it sits in
        // the right; inner padding is split in half between neighbours.
        if (this.adapter.isNewLineAt(itemPosition) && !this.adapter.isPremiumAt(itemPosition)) {
            outRect.left = outerPadding;
            outRect.right = innerPadding / 2;
            outRect.top = innerPadding / 2;
            outRect.bottom = innerPadding / 2;
        } else if (!this.adapter.isNewLineAt(itemPosition) && !this.adapter.isPremiumAt(itemPosition)) {
            outRect.left = innerPadding / 2;
            outRect.right = outerPadding;
            outRect.top = innerPadding / 2;
            outRect.bottom = innerPadding / 2;
        }
        // The first row gets outerPadding on top, or none when topPadding is false; the last item
        // always gets outerPadding below.
        if (itemPosition == 0 || (itemPosition == 1 && !this.adapter.isPremiumAt(itemPosition -1) && !this.adapter.isPremiumAt(itemPosition))) {
            if (topPadding) {
                outRect.top = outerPadding;
            } else {
                outRect.top = 0;
            }
        }
        if (itemPosition == this.adapter.getItemCount() -1) {
            outRect.bottom = outerPadding;
        }
    }

    public void setTopPadding(boolean topPadding) {
        this.topPadding = topPadding;
    }
}
