/*
 * Copies the five views of a data row into a DataAdapter.DataViewHolder and clears them again on
 * unbind. The constructor looks up each view by id under the given root and assigns it to the
 * holder field of the same role. The holder is kept so that unbind can null those fields, and
 * unbind may run only once.
 */
package com.obbevex.randivonal.ui.profile.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class DataAdapter$DataViewHolder_ViewBinding implements Unbinder {

    /**
     * Each lookup throws if its id is missing under view or the view is not of the requested
     * class, so the row layout must contain all five ids.
     */
    public DataAdapter$DataViewHolder_ViewBinding(final DataAdapter.DataViewHolder dataviewholder, View view) {
        holder = dataviewholder;
        dataviewholder.title = Utils.findRequiredViewAsType(view, R.id.profile_item_data_title, "field 'title'", TextView.class);
        dataviewholder.leftText = Utils.findRequiredViewAsType(view, R.id.profile_item_data_left_text, "field 'leftText'", TextView.class);
        dataviewholder.rightText = Utils.findRequiredViewAsType(view, R.id.profile_item_data_right_text, "field 'rightText'", TextView.class);
        dataviewholder.leftStatus = Utils.findRequiredViewAsType(view, R.id.profile_item_data_left_image, "field 'leftStatus'", ImageView.class);
        dataviewholder.rightStatus = Utils.findRequiredViewAsType(view, R.id.profile_item_data_right_image, "field 'rightStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        DataAdapter.DataViewHolder dataviewholder = holder;
        if (dataviewholder == null) {
            // Reached on a second unbind, because the first one already set holder to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder = null;
            dataviewholder.title = null;
            dataviewholder.leftText = null;
            dataviewholder.rightText = null;
            dataviewholder.leftStatus = null;
            dataviewholder.rightStatus = null;
            return;
        }
    }

    /**
     * The bound holder, or null once unbind has run; the guard in unbind depends on this.
     */
    private DataAdapter.DataViewHolder holder;
}
