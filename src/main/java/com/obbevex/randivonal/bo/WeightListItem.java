/*
 * A condition row for a weight range that keeps its own minimum, maximum and a MateWeightEditor. A
 * zero bound stands for unset and gets a default, and the row counts as matched when either bound
 * was given.
 */
package com.obbevex.randivonal.bo;

import com.obbevex.randivonal.ui.profilemodify.mate.MateWeightEditor;

public class WeightListItem extends ConditionListItem {
    private MateWeightEditor weightEditor;
    private int maxValue, minValue;

    public WeightListItem(String title, int position, int minValue, int maxValue, MateWeightEditor weightEditor) {
        super(title, position);
        this.weightEditor = weightEditor;

        // For example (0, 90) stores min 39 and max 90 and sets matched, while (0, 0) stores 39
        // and 141 and leaves matched false.
        if (minValue == 0) {
            this.minValue = 39;
        } else {
            this.minValue = minValue;
        }
        if (maxValue == 0) {
            this.maxValue = 141;
        } else {
            this.maxValue = maxValue;
        }
        if (minValue != 0 || maxValue != 0) {
            setMatched(true);
        }
    }

    public MateWeightEditor getWeightEditor() {
        return weightEditor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setWeightEditor(MateWeightEditor newNumberPickerEditor) {
        this.weightEditor = newNumberPickerEditor;
    }
}
