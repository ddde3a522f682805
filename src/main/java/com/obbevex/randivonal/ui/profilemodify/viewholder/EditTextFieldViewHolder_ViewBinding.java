/*
 * Looks up the edit text and its TextInputLayout in the row view for an EditTextFieldViewHolder
 * and nulls them on unbind; the watcher field is neither set nor cleared here.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.google.android.material.textfield.TextInputLayout;

public class EditTextFieldViewHolder_ViewBinding implements Unbinder {
	private EditTextFieldViewHolder holder;

	public EditTextFieldViewHolder_ViewBinding(EditTextFieldViewHolder viewHolder, View view) {
		holder = viewHolder;

		// Throws if edittext_text is absent or not an AppCompatEditText, so a layout mismatch
		// shows up as soon as the holder is built.
		viewHolder.text = Utils.findRequiredViewAsType(view, R.id.edittext_text, "field 'text'",
			AppCompatEditText.class);
		viewHolder.textContainer = Utils.findRequiredViewAsType(view, R.id.edittext_container,
			"field 'textContainer'", TextInputLayout.class);
	}

	@Override
	public void unbind() {
		EditTextFieldViewHolder target = holder;
		// Unbinding twice throws, since holder is already null after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		holder = null;

		target.text = null;
		target.textContainer = null;
	}
}
