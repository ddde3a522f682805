/*
 * A MenuItem2 that also carries a key, a label and an optional ValuesCallback. The longer
 * constructor first runs the five-argument one and then sets the callback, so the callback stays
 * null when only five arguments are given.
 */
package com.obbevex.randivonal.condition;

import com.obbevex.randivonal.menu.MenuItem2;

public class NamedItem extends MenuItem2 {

    public final String key;
    public final String label;
    private ValuesCallback type;

    public ValuesCallback getType() {
        return type;
    }

    public NamedItem(String key, String label, int itemId, String title, int value, ValuesCallback type) {
        this(key, label, itemId, title, value);
        this.type = type;
    }

    public NamedItem(String key, String label, int itemId, String title, int value) {
        super(itemId, title, value);
        this.key = key;
        this.label = label;
    }
}
