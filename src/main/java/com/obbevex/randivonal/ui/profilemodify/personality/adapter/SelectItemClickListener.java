/*
 * Handles a pick in the SelectDialog opened by SingleSelectClickListener: the picked row's text
 * becomes the item's subtitle, the matching option's api_key goes to the item's callback, the row
 * is rebound and the dialog closes. Dialog rows must be TextViews for the cast to hold.
 */
package com.obbevex.randivonal.ui.profilemodify.personality.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.menu.DatabaseListItem;
import com.obbevex.randivonal.ui.view.SelectDialog;

class SelectItemClickListener implements AdapterView.OnItemClickListener
{
    final DatabaseListItem item;
    final SelectDialog dialog;
    final SingleSelectClickListener outer;

    SelectItemClickListener(SingleSelectClickListener outer, DatabaseListItem item, SelectDialog dialog)
    {
        this.outer = outer;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        this.item.subtitle = ((TextView) view).getText().toString();
        // Relies on loadOptions returning the same order used to build the dialog list; position
        // 2, the third row, reports the api_key of loadOptions().get(2).
        this.item.callback.onSelected(String.valueOf(((NamedApiItem) this.item.loadOptions().get(position)).api_key));
        outer.adapter.notifyItemChanged(outer.holder.getAdapterPosition());
        this.dialog.dismiss();
    }
}
