/*
 * Displays Hobby items as multi-select rows, where tapping a row flips that hobby's selected flag
 * and rebinds the row. Selection is kept on the Hobby objects themselves, so it survives view
 * recycling and the caller can read it from the list it passed in.
 */
package com.obbevex.randivonal.ui.profilemodify.personality.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Hobby;

import java.util.List;

public class HobbyAdapter extends RecyclerView.Adapter<MultiselectViewHolder> 
{
    /**
     * Not copied; the caller's list is shown and its items are changed in place.
     */
    private List<Hobby> hobbies;

    public HobbyAdapter(List<Hobby> hobbies)
    {
        this.hobbies = hobbies;
    }

    @Override
    public void onBindViewHolder(MultiselectViewHolder holder, final int position)
    {
        final Hobby item = hobbies.get(position);
        holder.title.setText(item.name);
        // Both branches set background, icon visibility, icon and text colour, so a recycled row
        // never keeps the previous hobby's look. Selected rows get a white background, a visible
        // red check and dark red text.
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
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                item.setSelected(!item.isSelected());
                // Uses the holder's position at click time rather than the bound one, so the
                // refresh targets the row even after items shift; the rebind then shows the new
                // state.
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
        return hobbies.size();
    }
}
