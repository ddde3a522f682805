/*
 * Shows MusicStyle items as multi-select rows and flips an item's selected flag when its row is
 * tapped. onBindViewHolder sets the title, then bindSelection styles the row from the item's flag;
 * the click listener toggles the flag and asks RecyclerView to rebind that row, which runs the
 * same two steps again. Selection lives on the MusicStyle objects in the caller's list.
 */
package com.obbevex.randivonal.ui.profilemodify.personality.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.MusicStyle;

import java.util.List;

public class MusicStyleAdapter extends RecyclerView.Adapter<MultiselectViewHolder>
{
    private List<MusicStyle> styles;

    public MusicStyleAdapter(List<MusicStyle> styles)
    {
        this.styles = styles;
    }

    /**
     * Sets all four visual properties in both branches so a recycled row carries nothing from an
     * earlier item; unselected rows hide the icon with INVISIBLE, which keeps its space.
     */
    private void bindSelection(MultiselectViewHolder holder, MusicStyle item)
    {
        if(item.isSelected())
        {
            holder.container.setBackgroundResource(android.R.color.white);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.ic_check_red_24dp);
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_red));
        }
        else
        {
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_grey));
            holder.image.setVisibility(View.INVISIBLE);
            holder.container.setBackgroundResource(android.R.color.transparent);
            holder.image.setImageResource(R.drawable.ic_show_none_halfwhite_24dp);
        }
    }

    private void bindTitle(MultiselectViewHolder holder, MusicStyle item)
    {
        holder.title.setText(item.name);
    }

    @Override
    public void onBindViewHolder(MultiselectViewHolder holder, final int position)
    {
        final MusicStyle item = styles.get(position);
        bindTitle(holder, item);
        bindSelection(holder, item);
        // A new listener replaces the old one on every bind, capturing the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                item.setSelected(!item.isSelected());
                // The position is read when clicked, so it stays right if the list shifted since
                // binding.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public MultiselectViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.profile_modify_data_sport_list_item, parent, false);
        return new MultiselectViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return styles.size();
    }
}
