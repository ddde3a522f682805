/*
 * Shows each SelectableHint as a row and flips its selected flag when the row is tapped. It keeps
 * the array it is given rather than a copy, so the toggles are visible to whoever holds that
 * array, and getItems returns it for saving state. Each bind styles the row from the flag; a tap
 * changes the item and then asks for that row to be bound again.
 */
package com.obbevex.randivonal.ui.advancedsearch.connection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.profilemodify.personality.adapter.MultiselectViewHolder;

public class SelectableHintAdapter
		extends RecyclerView.Adapter<MultiselectViewHolder>
{
	private SelectableHint[] items;
	
	public SelectableHintAdapter(SelectableHint[] items)
	{
		this.items = items;
	}
	
	public SelectableHint[] getItems()
	{
		return items;
	}
	
	@Override
	public MultiselectViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType)
	{
		return new MultiselectViewHolder(
				LayoutInflater.from(parent.getContext())
				              .inflate(R.layout.profile_modify_data_sport_list_item,
						              parent,
						              false));
	}
	
	@Override
	public void onBindViewHolder(
			final MultiselectViewHolder holder, int position)
	{
		final SelectableHint item = items[position];
		
		holder.title.setText(item.hint);
		// Both branches set every styled property because holders are reused; a branch that
		// skipped one would leave the look of the item the holder showed before.
		if (item.getSelected())
		{
			holder.container.setBackgroundResource(android.R.color.white);
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageResource(R.drawable.ic_check_red_24dp);
			holder.title.setTextColor(
					ContextCompat.getColor(holder.itemView.getContext(),
					                       R.color.dark_red));
		}
		else
		{
			holder.title.setTextColor(
					ContextCompat.getColor(holder.itemView.getContext(),
					                       R.color.dark_grey));
			holder.image.setVisibility(View.INVISIBLE);
			holder.container
					.setBackgroundResource(android.R.color.transparent);
			holder.image.setImageResource(
					R.drawable.ic_show_none_halfwhite_24dp);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				item.setSelected(!item.getSelected());
				// Takes the holder's position at click time rather than the bound position, which
				// may be stale after the list changes.
				notifyItemChanged(holder.getAdapterPosition());
			}
		});
	}
	
	public void setItems(SelectableHint[] items)
	{
		// Does not notify the RecyclerView; ConnectionFragment calls it before the adapter is
		// attached.
		this.items = items;
	}
	
	@Override
	public int getItemCount()
	{
		return items.length;
	}
}
