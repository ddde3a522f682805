/*
 * Shows a list of Pets as toggleable rows in a RecyclerView. Each bind copies a pet's name and
 * selected flag into a MultiselectViewHolder, and a tap flips the flag on that Pets object and
 * rebinds only its row. The selection therefore lives in the list's elements rather than in the
 * adapter.
 */
package com.obbevex.randivonal.ui.profilemodify.personality.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Pets;

import java.util.List;

public class PetMultiselectAdapter extends RecyclerView.Adapter<MultiselectViewHolder> {

    /**
     * The caller's list itself is held, so selection changes written to its elements are visible
     * to the caller.
     */
    private List<Pets> pets;

    public PetMultiselectAdapter(List<Pets> pets) {
        this.pets = pets;
    }

    @Override
    public MultiselectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout as SportMultiselectAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_modify_data_sport_list_item, parent, false);
        return new MultiselectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiselectViewHolder holder, int position) {

        final Pets pet = pets.get(position);
        holder.title.setText(pet.name);
        // Both branches set background, icon, icon visibility and text colour, since a recycled
        // holder still shows whatever its previous row left.
        if (pet.isSelected()) {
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
                pet.setSelected(!pet.isSelected());
                // The position is read from the holder at click time, because the position bound
                // earlier can be out of date after items move.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return pets.size();
    }

}
