/*
 * Connects EmailModifyActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id in the source view, fails if a view is missing or has the wrong type, and
 * assigns it to the activity. It also attaches a click listener that calls onModifyClicked. unbind
 * undoes all of this and can run only once.
 */
package com.obbevex.randivonal.ui.settings.register;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class EmailModifyActivity_ViewBinding implements Unbinder {
    private EmailModifyActivity target;

    /**
     * The button view is kept here so that unbind can detach its listener after the activity's own
     * field has been nulled.
     */
    private View modifyView;

    public EmailModifyActivity_ViewBinding(final EmailModifyActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.emailModifyNew = Utils.findRequiredViewAsType(source, R.id.email_modify_new, "field 'emailModifyNew'", AppCompatEditText.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.email_modify, "field 'modify' and method 'onModifyClicked'");
        target.modify = Utils.castView(view, R.id.email_modify, "field 'modify'", Button.class);
        modifyView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat taps, so a quick double tap
        // does not send two modify requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EmailModifyActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.emailModifyNew = null;
        target.coordinatorLayout = null;
        target.modify = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        modifyView.setOnClickListener(null);
        modifyView = null;
    }
}
