/*
 * Binds SaveDialog's name field and save button, routes clicks on the cancel view to
 * onCancelClicked, and undoes all of this on unbind.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SaveDialog_ViewBinding implements Unbinder {
    private SaveDialog target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View cancelView;

    public SaveDialog_ViewBinding(SaveDialog target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.advanced_search_name, "field 'name'", TextView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.advanced_search_save, "field 'save'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.advanced_search_cancel, "method 'onCancelClicked'");
        cancelView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // calls onCancelClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SaveDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.save = null;

        // Removing the listener drops the reference from the cancel view back to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
