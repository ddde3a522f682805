/*
 * Fills and later clears the two fields of a LocationViewHolder.
 */
package com.obbevex.randivonal.ui.profilemodify.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class LocationViewHolder_ViewBinding implements Unbinder {
	private LocationViewHolder holder;

	public LocationViewHolder_ViewBinding(LocationViewHolder holder, View view) {
		this.holder = holder;

		// Throws if data_location is absent or not a TextView.
		holder.location = Utils.findRequiredViewAsType(view, R.id.data_location, "field 'location'", TextView.class);
		// Unlike the typed lookups, findRequiredView does no cast, so data_gps can be any view; it
		// still throws if the id is absent.
		holder.gpsBtn = Utils.findRequiredView(view, R.id.data_gps, "field 'gpsBtn'");
	}

	@Override
	public void unbind() {
		LocationViewHolder target = holder;
		// Unbinding twice throws because holder is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		holder = null;

		target.location = null;
		target.gpsBtn = null;
	}
}
