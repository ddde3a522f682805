package com.tooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small working replacement of the tooltip library the app calls (not served by the registry):
 * a text bubble in a PopupWindow above or below its anchor. Only the members the app calls.
 */
public class Tooltip {
    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        Context context = builder.anchor.getContext();
        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        int padding = dimen(context, builder.paddingRes);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(dimen(context, builder.cornerRadiusRes));
        text.setBackground(background);
        popup = new PopupWindow(text, -2, -2, false);
        popup.setOutsideTouchable(builder.cancelable);
        if (builder.dismissOnClick) {
            text.setOnClickListener(v -> dismiss());
        }
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int arrow = dimen(context, builder.arrowHeightRes);
        // Only Gravity.TOP puts the bubble above the anchor. Every other value, START and END
        // included, puts it below, while the library's tooltip places START and END beside the
        // anchor.
        int yOff = builder.gravity == Gravity.TOP
                ? -(builder.anchor.getHeight() + text.getMeasuredHeight() + arrow) : arrow;
        popup.showAsDropDown(builder.anchor, 0, yOff);
    }

    private static int dimen(Context context, int res) {
        return res == 0 ? 0 : context.getResources().getDimensionPixelSize(res);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private CharSequence text = "";
        private boolean cancelable;
        private boolean dismissOnClick;
        private int gravity = Gravity.BOTTOM;
        private int backgroundColor = 0xFF444444;
        private int textColor = 0xFFFFFFFF;
        private int cornerRadiusRes;
        private int paddingRes;
        private int arrowWidthRes;
        private int arrowHeightRes;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(int resId) {
            text = anchor.getContext().getString(resId);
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
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setCornerRadius(int dimenRes) {
            cornerRadiusRes = dimenRes;
            return this;
        }

        public Builder setPadding(int dimenRes) {
            paddingRes = dimenRes;
            return this;
        }

        /**
         * Stored but never read, because no arrow is drawn here, while the library's tooltip draws
         * an arrow that points at the anchor.
         */
        public Builder setArrowWidth(int dimenRes) {
            arrowWidthRes = dimenRes;
            return this;
        }

        public Builder setClippingEnabled() {
            return this;
        }

        public Builder setArrowHeight(int dimenRes) {
            arrowHeightRes = dimenRes;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
