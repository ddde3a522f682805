/*
 * Feeds a list of Order objects to a spinner-style list, showing each order's name in the
 * single_select_item layout. Both the closed view and the drop-down rows are built by the same
 * getView code.
 */
package com.obbevex.randivonal.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Order;

import java.util.List;

public class OrderListAdapter extends ArrayAdapter {

	private List<Order> orders;

	public OrderListAdapter(Context context, List<Order> orders) {
		super(context, R.layout.single_select_item, orders);
		this.orders = orders;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_select_item, parent, false);
		}
		TextView textView = convertView.findViewById(R.id.text);
		textView.setText(orders.get(position).name);
		return convertView;
	}
}
