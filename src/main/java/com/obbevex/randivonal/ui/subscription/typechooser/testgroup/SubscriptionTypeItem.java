/*
 * Immutable value for one subscription option: its sort position, length in months, title and
 * description. Its natural ordering follows the sort position, so a list of items can be sorted
 * for display.
 */
package com.obbevex.randivonal.ui.subscription.typechooser.testgroup;

public class SubscriptionTypeItem implements Comparable<SubscriptionTypeItem> {

    private final int order;
    private final int durationMonths;
    private final String title;
    private final String description;

    public SubscriptionTypeItem(int order, int durationMonths, String title, String description) {
        this.order = order;
        this.durationMonths = durationMonths;
        this.title = title;
        this.description = description;
    }

    @Override
    public int compareTo(SubscriptionTypeItem other) {
        // Sorts ascending by order: comparing an item with order 1 to one with order 3 gives -2,
        // so the item with order 1 sorts first.
        return getOrder() - other.getOrder();
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    public String getDescription() {
        return description;
    }

    public int getDurationMonths() {
        return durationMonths;
    }
}
