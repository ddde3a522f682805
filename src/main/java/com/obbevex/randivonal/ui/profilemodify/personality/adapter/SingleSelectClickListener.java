/*
 * Opens a SelectDialog for a type 0 row, listing the names of the row item's options under its
 * title, and hands the dialog to SelectItemClickListener, which uses this listener's adapter and
 * holder to refresh the row.
 */
package com.obbevex.randivonal.ui.profilemodify.personality.adapter;

import android.view.View;

import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.menu.DatabaseListItem;
import com.obbevex.randivonal.ui.profilemodify.viewholder.SingleSelectViewHolder;
import com.obbevex.randivonal.ui.view.SelectDialog;

class SingleSelectClickListener implements View.OnClickListener
{
    final SingleSelectViewHolder holder;
    final ProfileItemAdapter adapter;

    SingleSelectClickListener(ProfileItemAdapter adapter, SingleSelectViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        // The item is looked up at tap time, so the dialog matches whatever item the holder shows
        // now.
        final DatabaseListItem item = (DatabaseListItem) adapter.items.get(holder.getAdapterPosition());
        SelectDialog dialog = new SelectDialog(holder.itemView.getContext(), item.title, NamedApiItem.namesOf(item.loadOptions()));
        dialog.setOnItemClickListener(new SelectItemClickListener(this, item, dialog));
        dialog.show();
    }
}
