/*
 * Fills DataHeaderLayout's header view and headerHeight from a source view, and clears the view
 * again on unbind. The header must exist and be a LinearLayout, and headerHeight is rounded to
 * whole pixels. Calling unbind a second time throws IllegalStateException.
 */
package com.obbevex.randivonal.ui.profile;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class DataHeaderLayout_ViewBinding implements Unbinder {
    private DataHeaderLayout target;

    public DataHeaderLayout_ViewBinding(DataHeaderLayout target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.profile_item_data_title_header, "field 'header'", LinearLayout.class);

        Resources res = source.getContext().getResources();
        target.headerHeight = res.getDimensionPixelSize(R.dimen.profile_header_height);
    }

    @Override
    public void unbind() {
        DataHeaderLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
    }
}
