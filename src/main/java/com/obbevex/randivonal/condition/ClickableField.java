/*
 * Extends ProfileField with two callbacks stored separately, one for a change and one for a click,
 * each taking a position and a string value. Nothing here calls them, and either stays null until
 * its setter runs.
 */
package com.obbevex.randivonal.condition;

public class ClickableField extends ProfileField {

    private ValueListener changeListener;
    private ValueListener clickListener;

    public interface ValueListener {
        void onValueChosen(int pos, String value);
    }

    public ValueListener getChangeListener() {
        return changeListener;
    }

    public ValueListener getClickListener() {
        return clickListener;
    }

    public void setChangeListener(ValueListener listener) {
        this.changeListener = listener;
    }

    public void setClickListener(ValueListener clickListener) {
        this.clickListener = clickListener;
    }

    public ClickableField(String label, int tag, int mode, boolean selected) {
        super(label, tag, mode, selected);
    }
}
