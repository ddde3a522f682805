/*
 * Holds a labelled size range with a lower and upper bound plus a RangeChangeListener, built on
 * OptionGroup's label and name. The constructor treats a zero bound as unset and substitutes a
 * fixed default for it. It marks the option as selected when either bound was passed. The setters
 * later overwrite bounds, listener or name directly, without re-checking for zero.
 */
package com.obbevex.randivonal.condition;

import com.obbevex.randivonal.ui.profilemodify.mate.RangeChangeListener;

public class DefaultSizedOption extends OptionGroup {
    private RangeChangeListener option;

    private int minSize;
    private int maxSize;

    /**
     * Each bound is resolved on its own, so passing only max keeps min at its default. For
     * example, min 0 and max 100 gives minSize 39 and maxSize 100.
     */
    public DefaultSizedOption(String label, int name, int min, int max, RangeChangeListener option) {
        super(label, name);

        this.option = option;

        // zero means unset: fall back to the defaults
        if (min == 0) {
            this.minSize = 39;
        } else {
            this.minSize = min;
        }

        if (max == 0) {
            this.maxSize = 141;
        } else {
            this.maxSize = max;
        }

        // Tested on the raw arguments, not the resolved fields, so only a caller-supplied bound
        // counts as a selection. With both zero the inherited selection state is left as it was.
        if (min != 0 || max != 0) {
            this.setHasSelection(true);
        }
    }

    public int getMinSize() {
        return minSize;
    }

    public RangeChangeListener getOption() {
        return option;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setOption(RangeChangeListener option) {
        this.option = option;
    }

    /**
     * Writes the inherited name field, so after this call the value passed to super as label no
     * longer shows there.
     */
    public void setLabel(String label) {
        this.name = label;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
