/*
 * Looks up a SingleSelectViewHolder's text and label views at construction and nulls both on
 * unbind.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SingleSelectViewHolder_ViewBinding implements Unbinder {
	private SingleSelectViewHolder holder;

	public SingleSelectViewHolder_ViewBinding(SingleSelectViewHolder holder, View view) {
		this.holder = holder;

		// Each required lookup throws, naming the field, if its id is missing or not a TextView.
		holder.text = Utils.findRequiredViewAsType(view, R.id.single_select_text, "field 'text'", TextView.class);
		holder.label = Utils.findRequiredViewAsType(view, R.id.single_select_label, "field 'label'", TextView.class);
	}

	@Override
	public void unbind() {
		SingleSelectViewHolder target = holder;
		// A second unbind throws since holder was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		holder = null;

		target.text = null;
		target.label = null;
	}
}
