/*
 * Finds the toolbar and pager views by id and assigns them to the activity's fields when
 * constructed. unbind sets both fields back to null and can run only once; a second call throws
 * IllegalStateException. ButterKnife.bind in the activity is what creates this binding.
 */
package com.obbevex.randivonal.ui.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Throws if either view is missing from the layout or has the wrong type, so the layout
        // must contain both ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // The target is cleared first, so a second unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pager = null;
    }
}
