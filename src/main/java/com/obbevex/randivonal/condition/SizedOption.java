/*
 * Extends ProfileChange with a width and height that stay zero until setSize is called.
 */
package com.obbevex.randivonal.condition;

import com.obbevex.randivonal.ui.profilemodify.mate.RangeChangeListener;
import com.obbevex.randivonal.ui.profilemodify.mate.SettingsChangeListener;

public class SizedOption extends ProfileChange {
    private int width;
    private int height;

    public SizedOption(String name, int value, SettingsChangeListener selected, RangeChangeListener range) {
        super(name, value, selected, range);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Sets both dimensions together, and no other method changes them.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
