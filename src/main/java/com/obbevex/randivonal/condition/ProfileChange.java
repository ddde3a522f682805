/*
 * Describes one settings change: its text and source listener, plus either a key with a
 * MateActionListener parent or a level with a RangeChangeListener owner, depending on which public
 * constructor is used.
 */
package com.obbevex.randivonal.condition;

import com.obbevex.randivonal.ui.profilemodify.mate.MateActionListener;
import com.obbevex.randivonal.ui.profilemodify.mate.RangeChangeListener;
import com.obbevex.randivonal.ui.profilemodify.mate.SettingsChangeListener;

public class ProfileChange {

    public final SettingsChangeListener source;
    public final String key;

    private String text;
    private int level = 0;

    private MateActionListener parent;
    private RangeChangeListener owner;

    public MateActionListener getParent() {
        return parent;
    }

    public RangeChangeListener getOwner() {
        return owner;
    }

    public String getText() {
        return text;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The text is the only value that can change after construction.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * In the keyed form the level stays 0 and the owner stays null.
     */
    public ProfileChange(String text, String key, MateActionListener parent, SettingsChangeListener source) {
        this(text, key, source);
        this.parent = parent;
    }

    /**
     * In the level form the key is null and the parent stays null.
     */
    public ProfileChange(String text, int level, SettingsChangeListener source, RangeChangeListener owner) {
        this(text, null, source);
        this.level = level;
        this.owner = owner;
    }

    private ProfileChange(String text, String key, SettingsChangeListener source) {
        this.text = text;
        this.key = key;
        this.source = source;
    }

}
