/*
 * Fills the bound fields of a BirthdayViewHolder from its row view, then clears them again on
 * unbind. Every lookup runs eagerly in the constructor, and unbind can succeed only once per
 * instance.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class BirthdayViewHolder_ViewBinding implements Unbinder {
	private BirthdayViewHolder holder;

	public BirthdayViewHolder_ViewBinding(BirthdayViewHolder holder, View view) {
		this.holder = holder;

		// Each lookup throws if the id is missing or the view has another type; the quoted text
		// names the field in that error.
		holder.yearField = Utils.findRequiredViewAsType(view, R.id.data_birthday_year, "field 'yearField'", TextView.class);
		holder.monthField = Utils.findRequiredViewAsType(view, R.id.data_birthday_month, "field 'monthField'", TextView.class);
		holder.dayField = Utils.findRequiredViewAsType(view, R.id.data_birthday_day, "field 'dayField'", TextView.class);
		holder.container = Utils.findRequiredViewAsType(view, R.id.data_birthday, "field 'container'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		BirthdayViewHolder target = holder;
		// A second unbind finds holder already null and throws instead of quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Holder is cleared first, so this binding drops its reference to the view holder as well
		// as the views.
		holder = null;

		target.yearField = null;
		target.monthField = null;
		target.dayField = null;
		target.container = null;
	}
}
