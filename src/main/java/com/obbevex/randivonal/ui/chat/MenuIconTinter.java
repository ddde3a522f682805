package com.obbevex.randivonal.ui.chat;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

public class MenuIconTinter {

    /**
     * Tints menuItem's icon with color. Items without an icon stay unchanged; the original
     * drawable is set back.
     */
    public static void tintMenuItemIcon(int color, MenuItem menuItem) {
        Drawable drawable = menuItem.getIcon();
        if (drawable != null) {
            Drawable wrapped = DrawableCompat.wrap(drawable);
            // Mutate so that other drawables sharing this state are not tinted as well.
            drawable.mutate();
            DrawableCompat.setTint(wrapped, color);
            menuItem.setIcon(drawable);
        }
    }
}
