/*
 * Adds three independent integer counters to a clickable menu item. They start at zero, and the
 * setters store any value as given.
 */
package com.obbevex.randivonal.menu;

/**
 * Nothing ties the counters together, so a selected or unread count larger than the total is not
 * rejected.
 */
public class CountedMenuItem extends ClickableMenuItem {
    private int totalCount;
    private int unreadCount;
    private int selectedCount;

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public CountedMenuItem(int itemId, String title, String subtitle, ValuesCallback callback) {
        super(itemId, title, subtitle, callback);
    }
}
