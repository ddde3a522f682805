/*
 * Keeps the views of one birthday row, a container plus separate day, month and year text fields,
 * so adapter code can fill them on each rebind without searching the layout again.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class BirthdayViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.data_birthday)
	public LinearLayout container;
	@BindView(R.id.data_birthday_month)
	public TextView monthField;
	@BindView(R.id.data_birthday_year)
	public TextView yearField;
	@BindView(R.id.data_birthday_day)
	public TextView dayField;

	public BirthdayViewHolder(View itemView) {
		super(itemView);
		// Runs BirthdayViewHolder_ViewBinding, which fills all four fields from itemView or throws
		// if one is missing.
		ButterKnife.bind(this, itemView);
	}
}
