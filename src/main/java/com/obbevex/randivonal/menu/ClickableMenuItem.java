/*
 * Adds an optional View click listener to the base menu item. Each constructor forwards its
 * arguments unchanged to the matching MenuItem2 constructor.
 */
package com.obbevex.randivonal.menu;

import android.view.View;

public class ClickableMenuItem extends MenuItem2 {
    /**
     * Null until set, so code reading it must allow for a null listener.
     */
    private View.OnClickListener clickListener;

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ClickableMenuItem(int itemId, String title, String subtitle, ValuesCallback callback) {
        super(itemId, title, subtitle, callback);
    }

    public ClickableMenuItem(int itemId, String title, String subtitle) {
        super(itemId, title, subtitle);
    }

    public ClickableMenuItem(int itemId, String title) {
        super(itemId, title);
    }
}
