/*
 * Fills and later clears the female and male ToggleButton fields of a SexViewHolder.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SexViewHolder_ViewBinding implements Unbinder {
	private SexViewHolder holder;

	public SexViewHolder_ViewBinding(SexViewHolder holder, View view) {
		this.holder = holder;

		// Throws if data_female_btn is missing or is not a ToggleButton; the male button is
		// checked the same way below.
		holder.female = Utils.findRequiredViewAsType(view, R.id.data_female_btn, "field 'female'", ToggleButton.class);
		holder.male = Utils.findRequiredViewAsType(view, R.id.data_male_btn, "field 'male'", ToggleButton.class);
	}

	@Override
	public void unbind() {
		SexViewHolder target = holder;
		// Throws on a repeated unbind, as holder is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		holder = null;

		target.female = null;
		target.male = null;
	}
}
