/*
 * Holds an editable text field and its TextInputLayout wrapper for one row, together with the
 * TextWatcher currently attached to it, which the binding step leaves for adapter code to manage.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.google.android.material.textfield.TextInputLayout;

public class EditTextFieldViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.edittext_text)
	public AppCompatEditText text;
	@BindView(R.id.edittext_container)
	public TextInputLayout textContainer;
	/** The watcher the last bind added to text, removed again at the next bind. */
	public TextWatcher watcher;

	public EditTextFieldViewHolder(View view) {
		super(view);
		// Only text and textContainer are set here; watcher starts as null.
		ButterKnife.bind(this, view);
	}
}
