/*
 * Holds a location row's text view and a GPS button, the button typed only as View so any kind of
 * view may carry that id.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class LocationViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.data_location)
	public TextView location;
	@BindView(R.id.data_gps)
	public View gpsBtn;

	public LocationViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}
