package com.obbevex.randivonal.condition;

/**
 * A ProfileField that also carries change and click listeners. Both stay null until set.
 */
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

    /**
     * The arguments are passed through in the same order, so ProfileField's min/max mapping
     * applies here too.
     */
    public ClickableField(String label, int maxLength, int minLength, boolean required) {
        super(label, maxLength, minLength, required);
    }
}
