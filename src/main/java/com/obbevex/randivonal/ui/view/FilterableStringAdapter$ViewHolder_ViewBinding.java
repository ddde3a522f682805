/*
 * Connects the adapter row holder's text field to the TextView with id text in the row view, and
 * unbind clears that field again.
 */
package com.obbevex.randivonal.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class FilterableStringAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilterableStringAdapter.ViewHolder target;

    public FilterableStringAdapter$ViewHolder_ViewBinding(FilterableStringAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout has no such view or it is not a TextView.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterableStringAdapter.ViewHolder target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
