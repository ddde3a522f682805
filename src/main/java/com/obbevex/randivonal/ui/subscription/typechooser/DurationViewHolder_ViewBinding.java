/*
 * Wires a DurationViewHolder's two text fields to views inside a row and clears them again on
 * unbind.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class DurationViewHolder_ViewBinding implements Unbinder {

    private DurationViewHolder target;

    public DurationViewHolder_ViewBinding(DurationViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the view with that id is missing or is not a TextView.
        target.month = Utils.findRequiredViewAsType(source, R.id.duration_month, "field 'month'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.duration_discount, "field 'discount'", TextView.class);
    }

    @Override
    public void unbind() {
        final DurationViewHolder target = this.target;
        // Calling unbind a second time throws, because the first call has already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.month = null;
        target.discount = null;
    }
}
