/*
 * Sets the one text field of a HeaderViewHolder at construction and clears it on unbind.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
	private HeaderViewHolder holder;

	public HeaderViewHolder_ViewBinding(HeaderViewHolder holder, View view) {
		this.holder = holder;

		// Throws at construction if header_text is missing or is not a TextView, naming field
		// 'text' in the error.
		holder.text = Utils.findRequiredViewAsType(view, R.id.header_text, "field 'text'", TextView.class);
	}

	@Override
	public void unbind() {
		HeaderViewHolder target = holder;
		// A second unbind throws because holder is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		holder = null;

		target.text = null;
	}
}
