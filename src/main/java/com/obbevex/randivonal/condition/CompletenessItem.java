/*
 * An immutable row that pairs a title, an integer percentage and an action text with a flag saying
 * whether the item is complete.
 */
package com.obbevex.randivonal.condition;

public class CompletenessItem {
    public final String title;
    public final int percentage;
    public final String actionText;
    public final boolean complete;

    public CompletenessItem(String title, int percentage, String actionText, boolean isComplete) {
        this.title = title;
        this.percentage = percentage;
        this.actionText = actionText;
        complete = isComplete;
    }
}
