/*
 * Holds the icon, title and container of one multi-select row, shared by HobbyAdapter and
 * MusicStyleAdapter.
 */
package com.obbevex.randivonal.ui.profilemodify.personality.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class MultiselectViewHolder extends RecyclerView.ViewHolder
{
    public MultiselectViewHolder(View itemView)
    {
        super(itemView);
        // Assigns image, title and container from itemView, so they are set before any adapter
        // binds this holder.
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.multiselect_image)
    public ImageView image;

    @BindView(R.id.multiselect_title)
    public TextView title;

    @BindView(R.id.list_item_container)
    public RelativeLayout container;
}
