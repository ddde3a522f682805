/*
 * Draws a divider drawable under two rows of a RecyclerView that uses a LinearLayoutManager, but
 * only when the adapter holds more than five items. The rows are adapter position 2 and adapter
 * position itemCount - 3. onDraw turns each adapter position into an index among the attached
 * children by subtracting the first visible position. drawDivider then skips any index that falls
 * outside the attached children.
 */
package com.obbevex.randivonal.ui.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

/**
 * Draws thin divider lines below some of the search items.
 *
 */
public class SearchItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Loaded once in the constructor; its intrinsic height sets how thick each divider is drawn.
     */
    private Drawable divider;

    public SearchItemDecoration(Context context) {
        divider = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    /**
     * Draws a divider below the child at the given {@code position}.
     */
    private void drawDivider(int position, Canvas c, RecyclerView parent, int left, int right) {
        // A negative index means the target row has scrolled above the first attached child; an
        // index at or past getChildCount means the row is not attached yet; in both cases nothing
        // is drawn.
        if (position < 0 || position >= parent.getChildCount()) {
            return;
        }

        View child = parent.getChildAt(position);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The divider starts below the child's bottom margin, so it sits under the row's margin
        // and not over the row's content.
        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        final int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        final int itemCount = parent.getAdapter().getItemCount();

        final int childCount = parent.getChildCount();

        // With five items or fewer, no divider is drawn at all.
        if(itemCount > 5) {
            // Subtracting the first visible position maps adapter position 2 to a child index; for
            // example, with first visible 0 it is child 2, and with first visible 4 it is -2 and
            // is skipped.
            drawDivider(2 - firstVisibleItemPosition, c, parent, left, right);

            // This is adapter position itemCount - 3 mapped to a child index; for example, 10
            // items with first visible 3 gives 10 - 5 + 2 - 3 = 4, so child 4, which is adapter
            // position 7.
            int thirdLastPosition = itemCount - 5 + 2 - firstVisibleItemPosition;
            if(thirdLastPosition < childCount)
                drawDivider(thirdLastPosition, c, parent, left, right);

        }

    }
}
