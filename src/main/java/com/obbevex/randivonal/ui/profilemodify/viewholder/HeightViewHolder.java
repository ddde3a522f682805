/*
 * Holds a height row's RangeBar and the text label beside it, both looked up once when the holder
 * is built so adapter code can reuse them on every rebind.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.appyvet.rangebar.RangeBar;

public class HeightViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.height)
	public RangeBar height;
	@BindView(R.id.height_label)
	public TextView heightLabel;

	public HeightViewHolder(View view) {
		super(view);
		// Fills height and heightLabel through HeightViewHolder_ViewBinding.
		ButterKnife.bind(this, view);
	}
}
