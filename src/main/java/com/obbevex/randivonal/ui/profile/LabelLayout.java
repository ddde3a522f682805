/*
 * Custom LinearLayout that shows profile labels as plain label views inside a FlowLayout.
 * onFinishInflate caches the FlowLayout, and setLabels, which needs that done, replaces its
 * contents.
 */
package com.obbevex.randivonal.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.ProfileLabel;
import com.obbevex.randivonal.ui.view.FlowLayout;
import com.obbevex.randivonal.ui.view.LabelViewFactory;

import java.util.Collection;

public class LabelLayout extends LinearLayout {
    private FlowLayout flowLayout;

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addLabels(Collection<ProfileLabel> labels) {
        Context context = getContext();

        // A single params object carrying the tag margins is shared by every label view added in
        // the loop.
        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.tag_horizontal_margin),
                context.getResources().getDimensionPixelSize(R.dimen.tag_vertical_margin)
        );

        for (ProfileLabel label : labels) {
            flowLayout.addView(LabelViewFactory.createPlainLabelView(context, label.azonos, label.szoveg), params);
        }
    }

    public void setLabels(Collection<ProfileLabel> labels) {
        findViewById(R.id.profile_item_label_text).setVisibility(View.VISIBLE);
        // Removing old views first makes this a replace, not an append; an empty collection still
        // shows the header and an empty flow.
        flowLayout.removeAllViews();
        flowLayout.setVisibility(View.VISIBLE);

        addLabels(labels);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        flowLayout = findViewById(R.id.profile_item_label_flowlayout);
    }
}
