/*
 * ArrayAdapter for subscription type items whose row id is the item's typeId rather than its
 * position. Selection callbacks that pass an id therefore report the subscription type directly.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class SubscriptionTypeAdapter<T extends SubscriptionTypeItem> extends ArrayAdapter<T> {

	public SubscriptionTypeAdapter(Context context, int textViewResourceId, List<T> items) {
		super(context, textViewResourceId, items);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).typeId;
	}
}
