/*
 * Binds and later releases a WeightViewHolder's RangeBar and its label, looking both up in the row
 * view at construction.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.appyvet.rangebar.RangeBar;

public class WeightViewHolder_ViewBinding implements Unbinder {
	private WeightViewHolder holder;

	public WeightViewHolder_ViewBinding(WeightViewHolder holder, View view) {
		this.holder = holder;

		// The lookup casts to RangeBar and throws if the view with this id is missing or of
		// another type.
		holder.weight = Utils.findRequiredViewAsType(view, R.id.weight, "field 'weight'", RangeBar.class);
		holder.weightLabel = Utils.findRequiredViewAsType(view, R.id.weight_label, "field 'weightLabel'",
			TextView.class);
	}

	@Override
	public void unbind() {
		WeightViewHolder target = holder;
		// Throws on a second unbind, as holder was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		holder = null;

		target.weight = null;
		target.weightLabel = null;
	}
}
