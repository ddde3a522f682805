/*
 * Binds DataLayout's RecyclerView and its title container by id from a root view, and nulls both
 * on unbind. A missing id or a wrong view class makes the constructor throw. Unbinding twice
 * throws.
 */
package com.obbevex.randivonal.ui.profile.data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class DataLayout_ViewBinding implements Unbinder {

    public DataLayout_ViewBinding(DataLayout dataLayout, View view) {
        layout = dataLayout;
        // Each lookup throws if the id is missing or the view is not of the requested class.
        dataLayout.recyclerView = Utils.findRequiredViewAsType(view, R.id.profile_item_data_root, "field 'recyclerView'", RecyclerView.class);
        dataLayout.titleRoot = Utils.findRequiredViewAsType(view, R.id.profile_item_data_title_root, "field 'titleRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DataLayout dataLayout = layout;
        if (dataLayout == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            layout = null;
            dataLayout.recyclerView = null;
            dataLayout.titleRoot = null;
            return;
        }
    }

    /**
     * Null after unbind, which is how the guard detects a repeated call.
     */
    private DataLayout layout;
}
