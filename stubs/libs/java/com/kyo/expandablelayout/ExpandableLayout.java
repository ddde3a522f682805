package com.kyo.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Small working replacement for com.kyo.expandablelayout.ExpandableLayout, which no registry
 * serves: a vertical layout whose first child (the header) always shows and whose other children
 * show only while it is expanded. It starts collapsed and switches without animation; the members
 * are those the app calls.
 */
public class ExpandableLayout extends LinearLayout {

    public interface OnExpandListener {
        void onExpandOffset(ExpandableLayout view, View child, float offset, boolean isExpanded);

        void onToggle(ExpandableLayout view, View child, boolean isExpanded);
    }

    private boolean expanded;
    private OnExpandListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        if (this.expanded == expanded) {
            applyState();
            return;
        }
        this.expanded = expanded;
        applyState();
        if (listener != null) {
            View child = getChildCount() > 1 ? getChildAt(1) : null;
            listener.onExpandOffset(this, child, expanded ? 1f : 0f, expanded);
            listener.onToggle(this, child, expanded);
        }
    }

    public void toggleExpansion() {
        setExpanded(!expanded);
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    private void applyState() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
