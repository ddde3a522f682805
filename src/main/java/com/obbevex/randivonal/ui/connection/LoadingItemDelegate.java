/*
 * Creates the loading row that the pagination shows below the list. Each row inflates
 * search_loading_view into a LoadingListItemViewHolder, and every bind tints its spinner dark red.
 */
package com.obbevex.randivonal.ui.connection;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;

public class LoadingItemDelegate implements com.paginate.recycler.LoadingListItemCreator {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_loading_view, parent, false);
        return new LoadingListItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on Paginate binding only holders made by onCreateViewHolder() above; any
        // other holder throws ClassCastException.
        LoadingListItemViewHolder itemViewHolder = (LoadingListItemViewHolder) holder;

        itemViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemViewHolder.progressBar.getContext(), R.color.dark_red), PorterDuff.Mode.SRC_IN);
    }
}
