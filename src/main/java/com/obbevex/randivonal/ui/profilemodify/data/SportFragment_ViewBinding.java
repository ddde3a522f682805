/*
 * Binds SportFragment's sportRV to the data_sport_list RecyclerView and clears it on unbind;
 * unbinding twice throws IllegalStateException. The lookup fails if the id is absent or the view
 * is not a RecyclerView.
 */
package com.obbevex.randivonal.ui.profilemodify.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SportFragment_ViewBinding implements Unbinder {
    private SportFragment target;

    public SportFragment_ViewBinding(SportFragment target, View source) {
        this.target = target;

        target.sportRV = Utils.findRequiredViewAsType(source, R.id.data_sport_list, "field 'sportRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sportRV = null;
    }
}
