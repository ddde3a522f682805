/*
 * Holds a multi-select row's text and label views, found once at construction so rebinding a
 * recycled row only updates their contents.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class MultiSelectViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.multi_select_text)
	public TextView text;
	@BindView(R.id.multi_select_label)
	public TextView label;

	public MultiSelectViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}
