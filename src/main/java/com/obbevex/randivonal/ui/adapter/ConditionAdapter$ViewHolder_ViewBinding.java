/*
 * Binds ConditionAdapter.ViewHolder's label, remove icon and text view from the item view by id;
 * each required lookup fails if the view is absent or of another type. unbind() clears the same
 * three fields and drops the holder reference, so calling it twice throws IllegalStateException.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ConditionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConditionAdapter.ViewHolder target;

    public ConditionAdapter$ViewHolder_ViewBinding(ConditionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.label = Utils.findRequiredViewAsType(source, R.id.mate_item_label, "field 'label'", TextView.class);
        target.binImage = Utils.findRequiredViewAsType(source, R.id.mate_item_remove, "field 'binImage'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.mate_item_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        ConditionAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind stops at the null check above.
        this.target = null;

        target.label = null;
        target.binImage = null;
        target.text = null;
    }
}
