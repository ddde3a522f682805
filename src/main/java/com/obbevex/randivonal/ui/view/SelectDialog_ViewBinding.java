/*
 * Connects SelectDialog.dialogList to the dialog_list ListView within the given view, and unbind
 * sets it back to null.
 */
package com.obbevex.randivonal.ui.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SelectDialog_ViewBinding implements Unbinder {
    private SelectDialog target;

    public SelectDialog_ViewBinding(SelectDialog target, View source) {
        this.target = target;

        target.dialogList = Utils.findRequiredViewAsType(source, R.id.dialog_list, "field 'dialogList'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectDialog target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogList = null;
    }
}
