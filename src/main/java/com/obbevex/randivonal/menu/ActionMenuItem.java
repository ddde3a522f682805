/*
 * Adds a second, separately stored click listener to a clickable menu item.
 */
package com.obbevex.randivonal.menu;

import android.view.View;

public class ActionMenuItem extends ClickableMenuItem {
    /**
     * Kept apart from the inherited click listener, so an item can hold two different handlers.
     */
    private View.OnClickListener actionListener;

    public ActionMenuItem(int itemId, String title) {
        super(itemId, title);
    }

    public View.OnClickListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }
}
