/*
 * Connects PasswordModifyActivity's annotated fields and its three click handlers to its layout.
 * The constructor finds each view by id, fails if one is missing or has the wrong type, and
 * attaches debouncing listeners to the modify button and the two eye icons. It keeps those three
 * views in its own fields. unbind nulls the activity's fields and detaches the listeners, and
 * throws if it is called a second time.
 */
package com.obbevex.randivonal.ui.settings.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PasswordModifyActivity_ViewBinding implements Unbinder {
    private PasswordModifyActivity target;

    private View modifyView;
    /**
     * The eye icons have no field on the activity, so these references are the only way unbind can
     * reach them to remove their listeners.
     */
    private View newVisibilityView;
    private View oldVisibilityView;

    public PasswordModifyActivity_ViewBinding(final PasswordModifyActivity target, View source) {
        this.target = target;

        target.passwordOld = Utils.findRequiredViewAsType(source, R.id.password_old, "field 'passwordOld'", AppCompatEditText.class);
        target.passwordNew = Utils.findRequiredViewAsType(source, R.id.password_new, "field 'passwordNew'", AppCompatEditText.class);
        target.passwordOldError = Utils.findRequiredViewAsType(source, R.id.password_old_error, "field 'passwordOldError'", TextView.class);
        // The old-password container is bound as a plain View, because the activity only changes
        // its visibility.
        target.passwordOldLayout = Utils.findRequiredView(source, R.id.password_old_layout, "field 'passwordOldLayout'");
        target.passwordNewError = Utils.findRequiredViewAsType(source, R.id.password_new_error, "field 'passwordNewError'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.password_modify, "field 'modify' and method 'onModifyClicked'");
        target.modify = Utils.castView(view, R.id.password_modify, "field 'modify'", Button.class);
        modifyView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps triggers at most
        // one validation and request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // This view is found only for its click handler; nothing on the activity is assigned from
        // it.
        view = Utils.findRequiredView(source, R.id.password_new_visibility, "method 'onNewVisibilityClicked'");
        newVisibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewVisibilityClicked();
            }
        });
        // The old-password eye icon must exist in the layout even when hasPassword hides its
        // container, because findRequiredView fails on a missing view.
        view = Utils.findRequiredView(source, R.id.password_old_visibility, "method 'onOldVisibilityClicked'");
        oldVisibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOldVisibilityClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PasswordModifyActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordOld = null;
        target.passwordNew = null;
        target.passwordOldError = null;
        target.passwordOldLayout = null;
        target.passwordNewError = null;
        target.modify = null;
        target.toolbar = null;
        target.coordinatorLayout = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold anonymous classes that point at the activity.
        modifyView.setOnClickListener(null);
        modifyView = null;
        newVisibilityView.setOnClickListener(null);
        newVisibilityView = null;
        oldVisibilityView.setOnClickListener(null);
        oldVisibilityView = null;
    }
}
