/*
 * Assigns HelpActivity's toolbar and pager fields from views found by id in the given root, and
 * throws if either id is missing or has the wrong type. unbind sets both fields back to null. A
 * second unbind throws because the first one cleared the target reference.
 */
package com.obbevex.randivonal.ui.help;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class); // NOI18N
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class); // NOI18N
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared."); // NOI18N
        this.target = null;

        target.toolbar = null;
        target.pager = null;
    }
}
