/*
 * Presents Sport entries as rows in a RecyclerView that can each be switched on or off. Binding
 * reads the sport's name and isSelected into a MultiselectViewHolder. A tap toggles setSelected on
 * that Sport and calls notifyItemChanged, so onBindViewHolder repaints the row in its new state.
 * The selection is kept on the Sport objects, not in the adapter.
 */
package com.obbevex.randivonal.ui.profilemodify.personality.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Sport;

import java.util.List;

public class SportMultiselectAdapter extends RecyclerView.Adapter<MultiselectViewHolder> {

    /**
     * Stored without copying, so whoever passed the list reads the toggled flags from the same
     * objects.
     */
    private List<Sport> sports;

    public SportMultiselectAdapter(List<Sport> sports) {
        this.sports = sports;
    }

    @Override
    public MultiselectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_modify_data_sport_list_item, parent, false);
        return new MultiselectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiselectViewHolder holder, int position) {

        final Sport sport = sports.get(position);
        holder.title.setText(sport.name);
        // Every property touched in one branch is reset in the other, so a reused holder never
        // keeps the checkmark or white background of an earlier row.
        if (sport.isSelected()) {
            holder.container.setBackgroundResource(android.R.color.white);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.ic_check_red_24dp);
            holder.title.setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_red));
        } else {
            holder.title.setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_grey));
            holder.image.setVisibility(View.INVISIBLE);
            holder.container.setBackgroundResource(android.R.color.transparent);
            holder.image.setImageResource(R.drawable.ic_show_none_halfwhite_24dp);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sport.setSelected(!sport.isSelected());
                // getAdapterPosition gives the row's place at the moment of the tap, and the
                // position given to onBindViewHolder may no longer match it.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return sports.size();
    }

}
