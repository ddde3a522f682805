/*
 * Paints alternating background colours on the children a RecyclerView currently has attached:
 * white for even indices and default_bg_color for odd ones.
 */
package com.obbevex.randivonal.ui.profile.data;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

public class StripedItemDecoration extends RecyclerView.ItemDecoration {

    private int evenColor;
    private int oddColor;

    public StripedItemDecoration(final Context context) {
        // Both colours are resolved once here rather than on every draw pass.
        evenColor = ContextCompat.getColor(context, android.R.color.white);
        oddColor = ContextCompat.getColor(context, R.color.default_bg_color);
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();
        for(int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // The index counts attached children, not adapter positions. For example, if adapter
            // item 3 is the first attached child, it gets evenColor, so an item's stripe can
            // change as the list scrolls.
            if(i % 2 == 0)
                child.setBackgroundColor(evenColor);
            else
                child.setBackgroundColor(oddColor);
        }

    }
}
