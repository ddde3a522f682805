/*
 * Holds a menu row's label and icon resource, plus a visibility flag stored inverted as hidden, so
 * new items start visible.
 */
package com.obbevex.randivonal.ui.profile.photo;

public class PhotoMoreItem
{

    public final String label;
    public final int iconRes;
    private boolean hidden;

    public PhotoMoreItem(String label, int iconRes)
    {
        this.label = label;
        this.iconRes = iconRes;
    }

    public boolean isVisible()
    {
        return !hidden;
    }

    public void setVisible(boolean visible)
    {
        hidden = !visible;
    }
}
