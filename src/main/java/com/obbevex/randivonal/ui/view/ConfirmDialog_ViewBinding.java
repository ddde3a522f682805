/*
 * Wires a ConfirmDialog to the views inside a given root. The constructor looks up the four text
 * views by id and assigns them to the target's fields. It routes taps on the cancel view to
 * onCancelClicked. unbind reverses this once, clearing the fields and the click listener. A
 * missing view, or one of the wrong type, makes the required lookups throw at bind time.
 */
package com.obbevex.randivonal.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ConfirmDialog_ViewBinding implements Unbinder {

    private ConfirmDialog target;
    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View dialogCancelView;

    public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
        this.target = target;

        View view;
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title,
            "field 'dialogTitle'", TextView.class);
        target.dialogSubtitle = Utils.findRequiredViewAsType(source, R.id.dialog_subtitle,
            "field 'dialogSubtitle'", TextView.class);
        target.dialogDone = Utils.findRequiredViewAsType(source, R.id.dialog_done,
            "field 'dialogDone'", TextView.class);
        // The cancel view is fetched as a plain View so the same object can both be cast into the
        // field and receive the click listener.
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onCancelClicked'");
        target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
        dialogCancelView = view;
        // DebouncingOnClickListener is ButterKnife's listener that swallows rapid repeated taps,
        // so one burst of taps calls onCancelClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmDialog target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // things twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dialogTitle = null;
        target.dialogSubtitle = null;
        target.dialogDone = null;
        target.dialogCancel = null;

        // Clearing the listener drops the anonymous class's reference to the old target along with
        // the view.
        dialogCancelView.setOnClickListener(null);
        dialogCancelView = null;
    }
}
