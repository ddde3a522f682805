/*
 * Holds the progress bar of a loading row, bound by ButterKnife when the holder is built; the
 * binding is never released, so it lasts as long as the holder.
 */
package com.obbevex.randivonal.ui.connection;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class LoadingListItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public LoadingListItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
