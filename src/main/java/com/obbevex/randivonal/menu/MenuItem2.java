/*
 * Holds a menu entry's fixed id, title, optional subtitle and optional selection callback. The
 * constructors chain so that id and title are always set first. The subtitle and callback are then
 * layered on, and an int value becomes the subtitle text.
 */
package com.obbevex.randivonal.menu;

public class MenuItem2 {
    public String title;
    public String subtitle;
    public final int itemId;

    /**
     * Takes a variable number of strings, so one callback type can report one or several selected
     * values.
     */
    public interface ValuesCallback {
        void onSelected(String... value);
    }

    public ValuesCallback callback;

    public MenuItem2(int itemId, String title, String subtitle) {
        this(itemId, title);

        this.subtitle = subtitle;
    }

    public MenuItem2(int itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    /**
     * An int value is shown as the subtitle, so 5 becomes "5".
     */
    public MenuItem2(int itemId, String title, int value) {
        this(itemId, title, String.valueOf(value));
    }

    public MenuItem2(int itemId, String title, int value, ValuesCallback callback) {
        this(itemId, title, value);

        this.callback = callback;
    }

    public MenuItem2(int itemId, String title, String subtitle, ValuesCallback callback) {
        this(itemId, title, subtitle);

        this.callback = callback;
    }
}
