/*
 * Backs a list view with named items and filters them by name. allItems stays fixed, while
 * displayedItems is replaced with each filter result. getCount, getItem, getItemId and getView all
 * read displayedItems. The Filter computes matches in performFiltering and installs them in
 * publishResults, which then tells the list to redraw.
 */
package com.obbevex.randivonal.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.IdNamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that takes basic strings and makes them into BaseAdapter.
 * Also implements Filterable.
 */

public class FilterableStringAdapter extends BaseAdapter implements Filterable {
    /**
     * Holds the row's text view so reused rows skip the lookup; it is stored as the row view's
     * tag.
     */
    static class ViewHolder {
        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    private final List<? extends IdNamed> allItems;
    private List<? extends IdNamed> displayedItems;
    private Filter filter;

    public FilterableStringAdapter(List<? extends IdNamed> items) {
        // Both fields start as the same list; filtering only reads allItems and replaces
        // displayedItems.
        displayedItems = items;
        allItems = items;
    }

    @Override
    public String getItem(int i) {
        // Returns the name rather than the item, so callers get a String for a filtered position.
        return displayedItems.get(i).getName();
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and the same instance is returned afterwards.
        if (filter == null) filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();

                // An empty query restores the full list instead of testing each item.
                if (charSequence.length() == 0) {
                    results.values = allItems;
                    results.count = allItems.size();
                } else {
                    final List<IdNamed> newList = new ArrayList<>();
                    for (IdNamed item : allItems) {
                        // Matching is a case-insensitive substring test; for example, the query
                        // "ann" matches "Joanna".
                        if (item.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            newList.add(item);
                        }
                    }

                    results.values = newList;
                    results.count = newList.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast matches the list that performFiltering stored in values; notifying
                // afterwards makes the list redraw with the new rows.
                displayedItems = (List<? extends IdNamed>) filterResults.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the item's API key, so click listeners receive that key as their id
        // argument.
        return displayedItems.get(i).getApiKey();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // New rows are inflated and given a holder; recycled rows reuse the holder kept in their
        // tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.single_select_item, viewGroup, false);

            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);

            holder.text.setText(displayedItems.get(i).getName());
        } else {
            ((ViewHolder) view.getTag()).text.setText(displayedItems.get(i).getName());
        }

        return view;
    }
}
