/*
 * Draws one divider drawable across the RecyclerView's padded width, just under the second-to-last
 * child view now attached. The fragment passes it to the filter MenuDialog. onDraw works out the
 * horizontal span and which child to use, and drawDivider places the drawable below that child.
 */
package com.obbevex.randivonal.ui.notification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerItemDecoration(Context context) {
        // Loaded once here; each draw moves the same drawable with setBounds.
        this.divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // only the second-to-last child gets a divider below it
        int lastPosition = parent.getChildCount() - 2;
        // getChildCount counts attached views, not adapter items, so with one child or none the
        // index is negative and nothing is drawn.
        if (lastPosition < 0) {
            return;
        }
        drawDivider(lastPosition, canvas, parent, left, right);
    }

    private void drawDivider(int childIndex, Canvas canvas, RecyclerView parent, int left, int right) {
        View child = parent.getChildAt(childIndex);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Example: a child bottom of 120 px, a bottom margin of 4 and an intrinsic height of 2
        // give bounds from 124 to 126.
        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + divider.getIntrinsicHeight();

        this.divider.setBounds(left, top, right, bottom);
        this.divider.draw(canvas);
    }
}
