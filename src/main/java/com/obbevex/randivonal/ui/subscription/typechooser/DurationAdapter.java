/*
 * Renders each DurationItem as a row from the subscription_duration_item_view layout. The item's
 * label goes into a formatted duration string, and a discount line appears only for items that
 * carry one. Row views are recycled through a DurationViewHolder stored in the view's tag, so only
 * fresh rows are inflated.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbevex.randivonal.R;

import java.util.List;

public class DurationAdapter extends SubscriptionTypeAdapter<DurationItem> {

	public DurationAdapter(Context context, int textViewResourceId, List<DurationItem> items) {
		super(context, textViewResourceId, items);
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		DurationItem item = getItem(position);
		DurationViewHolder holder;
		if (convertView == null)
		{
			LayoutInflater li = LayoutInflater.from(parent.getContext());
			convertView = li.inflate(R.layout.subscription_duration_item_view, parent, false);
			holder = new DurationViewHolder(convertView);
			convertView.setTag(holder);
			holder.month.setText(getContext().getString(R.string.subscription_duration, item.label));
		}
		else
		{
			holder = (DurationViewHolder) convertView.getTag();
		}
		holder.month.setText(getContext().getString(R.string.subscription_duration, item.label));
		// Visibility is set on both branches because a recycled row may still show the previous
		// item's discount. GONE also removes the line's space, so rows without a discount
		// collapse.
		if (item.discount != null) {
			holder.discount.setVisibility(View.VISIBLE);
			holder.discount.setText(item.discount);
		} else {
			holder.discount.setVisibility(View.GONE);
		}
		return convertView;
	}
}
