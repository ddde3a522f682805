/*
 * Draws a divider across the top of each row whose adapter view type is 3 and colors row
 * backgrounds in bands. Each such row flips the band between white and the default background
 * color, and the rows after it keep that color. The adapter passed in is the one the list uses, so
 * view types can be read while drawing.
 */
package com.obbevex.randivonal.ui.profile.personality;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.adapter.ProfilePersonalityAdapter;

public class PersonalityDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable dividerDrawable;
    private final int whiteColor;
    private final int defaultColor;
    private final ProfilePersonalityAdapter adapter;

    public PersonalityDividerDecoration(Context context,  ProfilePersonalityAdapter adapter) {
        this.adapter = adapter;
        whiteColor = ContextCompat.getColor(context,android.R.color.white);
        defaultColor = ContextCompat.getColor(context,R.color.default_bg_color);
        dividerDrawable = ContextCompat.getDrawable(context,R.drawable.line_divider_light);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Starts on the default color, so rows before the first type-3 row stay default. For
        // example, types 1,3,1,3,1 at indices 1 to 5 give default, white, white, default, default.
        boolean light = false;
        // The first child is skipped, so it gets neither a divider nor a background change. Each
        // view type is looked up by the child's index within the parent.
        for (int index = 1; index < childCount; index++) {
            View child = parent.getChildAt(index);
            int viewType = adapter.getItemViewType(index);
            // Each row of view type 3 gets a divider on top and switches the background color of the rows that follow
            if (viewType == 3) {
                light = !light;
                int top = child.getTop();
                // The divider is as tall as the drawable's intrinsic height and spans the padded
                // width, drawn over the top edge of the child.
                int bottom = top + dividerDrawable.getIntrinsicHeight();
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(canvas);
            }
            child.setBackgroundColor(light ? whiteColor : defaultColor);
        }
    }


}
