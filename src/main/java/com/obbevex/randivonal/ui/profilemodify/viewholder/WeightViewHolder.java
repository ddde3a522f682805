/*
 * Holds a weight row's RangeBar and the text label beside it, both looked up once when the holder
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

public class WeightViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.weight)
	public RangeBar weight;
	@BindView(R.id.weight_label)
	public TextView weightLabel;

	public WeightViewHolder(View view) {
		super(view);
		// Fills weight and weightLabel through WeightViewHolder_ViewBinding.
		ButterKnife.bind(this, view);
	}
}
