/*
 * Binds ConditionAdapter.WeightViewHolder's range bar, remove icon and title from the item view;
 * each lookup fails if the id is missing or the view has another type. The remove icon uses the
 * same mate_item_remove id as the plain row's binder. unbind() nulls the three fields and the
 * holder reference, so a second call throws IllegalStateException.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.appyvet.rangebar.RangeBar;

public class ConditionAdapter$WeightViewHolder_ViewBinding implements Unbinder {
    private ConditionAdapter.WeightViewHolder target;

    public ConditionAdapter$WeightViewHolder_ViewBinding(ConditionAdapter.WeightViewHolder target, View source) {
        this.target = target;

        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", RangeBar.class);
        target.binImage = Utils.findRequiredViewAsType(source, R.id.mate_item_remove, "field 'binImage'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.mate_item_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        ConditionAdapter.WeightViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weight = null;
        target.binImage = null;
        target.title = null;
    }
}
