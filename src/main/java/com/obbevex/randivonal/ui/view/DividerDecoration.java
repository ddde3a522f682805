/*
 * Styles RecyclerView rows by adapter position while drawing over them. Each pass recolors every
 * visible row, adds padding to a few fixed positions and draws a divider line beneath positions 3,
 * 15 and 21. All resources are resolved once in the constructor, so the draw loop only reads
 * fields.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

/**
 * RecyclerView.ItemDecoration that colors the item backgrounds, assigns padding
 * to some items and draws dividers below them.
 */

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int paddingSide;
    private final int paddingTop;
    private final int whiteColor;
    private final int backgroundColor;

    public DividerDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        whiteColor = ContextCompat.getColor(context, android.R.color.white);
        backgroundColor = ContextCompat.getColor(context, R.color.default_bg_color);
        paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.data_paddingTop);
        paddingSide = context.getResources().getDimensionPixelOffset(R.dimen.data_paddingSide);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the parent's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // Rows without an adapter position, such as -1, fall to the else branch and get the
            // default background.
            int pos = parent.getChildAdapterPosition(child);

            // Positions 4 to 15 and from 22 on are white, while 0 to 3 and 16 to 21 keep the
            // default color. For example, position 16 gets the default color and position 22 is
            // white.
            if ((pos > 3 && pos <= 15) || (pos > 21)) {
                child.setBackgroundColor(whiteColor);
            } else {
                child.setBackgroundColor(backgroundColor);
            }

            // The divider's top sits at the row's bottom edge plus its bottom margin, and its
            // height is the drawable's intrinsic height.
            if (pos == 3) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else if (pos == 15 || pos == 21) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Positions 15 and 21 also get the side padding on left and right, the top padding
                // on top, and the side value again as bottom padding.
                child.setPadding(paddingSide, paddingTop, paddingSide, paddingSide);

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            // Position 27 keeps its current left, top and right padding and only takes the side
            // value at the bottom.
            if (pos == 27) {
                child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), paddingSide);
            }
        }
    }
}
