/*
 * Shows a position counter with left and right arrows, bound from the activity. setTotalCount must
 * come before updateCounter, which formats the value and total into the counter text and hides the
 * arrow at either end.
 */
package com.obbevex.randivonal.ui.profile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class PhotoCounterLayout {
    @BindView(R.id.profile_item_counter_left_arrow)
    ImageView leftArrow;

    @BindView(R.id.profile_item_counter_right_arrow)
    ImageView rightArrow;

    @BindView(R.id.profile_item_counter_text)
    TextView counter;

    @BindView(R.id.profile_item_counter_root)
    LinearLayout root;

    private int totalCount;

    public PhotoCounterLayout(Activity activity) {
        ButterKnife.bind(this, activity);
    }

    private void updateLeftArrow(int value) {
        if (value == 1) {
            // INVISIBLE keeps the arrow's space, so the counter does not shift; value 1 counts as
            // the first position.
            leftArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
    }

    private void updateRightArrow(int value) {
        // With totalCount 3, value 3 hides the right arrow. A total of 1 hides both arrows at
        // value 1, and an unset total of 0 leaves the right arrow visible.
        if (value == totalCount) {
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    public void updateCounter(int value) {
        counter.setText(counter.getContext().getString(R.string.profile_counter_text, value, totalCount));

        updateLeftArrow(value);
        updateRightArrow(value);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void showRoot() {
        root.setVisibility(View.VISIBLE);
    }
}
