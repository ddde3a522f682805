package com.tooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small working replacement of the tooltip library the app uses (not served by the registry):
 * a popup text bubble shown beside an anchor view. Only the members the app calls.
 */
public class Tooltip {
    private final PopupWindow popup;

    private Tooltip(PopupWindow popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private final TextView text;
        private final GradientDrawable background = new GradientDrawable();
        private boolean cancelable;
        private boolean dismissOnClick;
        private boolean clipping;
        private int gravity = Gravity.BOTTOM;

        public Builder(View anchor) {
            this.anchor = anchor;
            this.text = new TextView(anchor.getContext());
            text.setBackground(background);
        }

        private int pixels(int dimenId) {
            return anchor.getResources().getDimensionPixelSize(dimenId);
        }

        public Builder setText(int stringId) {
            text.setText(stringId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            background.setColor(color);
            return this;
        }

        public Builder setTextColor(int color) {
            text.setTextColor(color);
            return this;
        }

        public Builder setCornerRadius(int dimenId) {
            background.setCornerRadius(pixels(dimenId));
            return this;
        }

        public Builder setPadding(int dimenId) {
            int padding = pixels(dimenId);
            text.setPadding(padding, padding, padding, padding);
            return this;
        }

        /** The arrow is not drawn by this replacement; its size only widens the gap to the anchor. */
        public Builder setArrowWidth(int dimenId) {
            return this;
        }

        public Builder setArrowHeight(int dimenId) {
            text.setTag(pixels(dimenId));
            return this;
        }

        public Builder setClippingEnabled() {
            clipping = true;
            return this;
        }

        public Tooltip show() {
            final PopupWindow popup = new PopupWindow(text, -2, -2);
            popup.setOutsideTouchable(cancelable);
            popup.setFocusable(false);
            popup.setClippingEnabled(clipping);
            if (dismissOnClick)
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });
            text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int gap = text.getTag() instanceof Integer ? (Integer) text.getTag() : 0;
            int yOffset = gravity == Gravity.TOP ? -(anchor.getHeight() + text.getMeasuredHeight() + gap) : gap;
            popup.showAsDropDown(anchor, 0, yOffset);
            return new Tooltip(popup);
        }
    }
}
