/*
 * Binds and later releases a HeightViewHolder's RangeBar and its label, looking both up in the row
 * view at construction.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.appyvet.rangebar.RangeBar;

public class HeightViewHolder_ViewBinding implements Unbinder {
	private HeightViewHolder holder;

	public HeightViewHolder_ViewBinding(HeightViewHolder holder, View view) {
		this.holder = holder;

		// The lookup casts to RangeBar and throws if the view with this id is missing or of
		// another type.
		holder.height = Utils.findRequiredViewAsType(view, R.id.height, "field 'height'", RangeBar.class);
		holder.heightLabel = Utils.findRequiredViewAsType(view, R.id.height_label, "field 'heightLabel'",
			TextView.class);
	}

	@Override
	public void unbind() {
		HeightViewHolder target = holder;
		// Throws on a second unbind, as holder was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		holder = null;

		target.height = null;
		target.heightLabel = null;
	}
}
