/*
 * Holds the single title text view of a header row, found once in the constructor so each rebind
 * only sets its text.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.header_text)
	public TextView text;

	public HeaderViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}
