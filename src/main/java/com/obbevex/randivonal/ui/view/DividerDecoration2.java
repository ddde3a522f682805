package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

public class DividerDecoration2 extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private final int skipCount; // csak az ennél nagyobb pozíciójú elemek alá rajzol

    public DividerDecoration2(Context context, int skipCount) {
        this.skipCount = skipCount;
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child); // hogy lekérjük az aktuális pozíciót
            // The index from getChildAdapterPosition is compared, not the loop counter i. With skipCount 0, the child
            // at index 0 gets no divider and index 1 onward do.
            if (index > skipCount) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts just below the child's bottom margin. For example, bottom
                // 120, margin 8 and a 2 px drawable give bounds 128 to 130.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
