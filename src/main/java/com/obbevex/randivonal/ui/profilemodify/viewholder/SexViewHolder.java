/*
 * Holds the female and male toggle buttons of one row, bound once when the holder is created so
 * adapter code can reuse them on each rebind.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class SexViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.data_female_btn)
	public ToggleButton female;
	@BindView(R.id.data_male_btn)
	public ToggleButton male;

	public SexViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}
