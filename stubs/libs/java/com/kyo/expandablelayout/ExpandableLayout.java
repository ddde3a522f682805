package com.kyo.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Small working replacement for the unserved expandable-layout library: a vertical layout whose
 * children are shown when expanded and hidden when collapsed. Only the members the app calls.
 */
public class ExpandableLayout extends LinearLayout {

    public interface OnExpandListener {
        void onExpandOffset(ExpandableLayout view, View child, float offset, boolean isExpanded);

        void onToggle(ExpandableLayout view, View child, boolean isExpanded);
    }

    private boolean expanded;
    private OnExpandListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setExpanded(expanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    public void toggleExpansion() {
        setExpanded(!expanded);
        if (listener != null) {
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            listener.onExpandOffset(this, child, expanded ? 1f : 0f, expanded);
            listener.onToggle(this, child, expanded);
        }
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }
}
