/*
 * Connects OkDialog's title and subtitle fields to their views and routes clicks on the
 * dialog_done view to onDoneClicked. unbind reverses both the field assignments and the click
 * wiring.
 */
package com.obbevex.randivonal.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class OkDialog_ViewBinding implements Unbinder {
    private OkDialog target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View viewDialogDone;

    public OkDialog_ViewBinding(final OkDialog target, View source) {
        this.target = target;

        View view;
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
        target.dialogSubtitle = Utils.findRequiredViewAsType(source, R.id.dialog_subtitle, "field 'dialogSubtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_done, "method 'onDoneClicked'");
        viewDialogDone = view;
        // The debouncing listener ignores further clicks that arrive right after one has been
        // handled, so a quick double tap dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OkDialog target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogTitle = null;
        target.dialogSubtitle = null;

        // Removing the listener drops its reference to the dialog before the view reference itself
        // is cleared.
        viewDialogDone.setOnClickListener(null);
        viewDialogDone = null;
    }
}
