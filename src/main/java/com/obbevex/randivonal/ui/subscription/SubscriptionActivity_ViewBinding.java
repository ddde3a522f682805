/*
 * Assigns the activity's required toolbar view from the source view and clears it again on unbind.
 */
package com.obbevex.randivonal.ui.subscription;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

/**
 * This class is responsible for binding the views to the activity.
 */
public class SubscriptionActivity_ViewBinding implements Unbinder {
    private SubscriptionActivity activity;

    /**
     * findRequiredViewAsType fails when the layout lacks a toolbar view of that type.
     */
    public SubscriptionActivity_ViewBinding(SubscriptionActivity activity, View source) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SubscriptionActivity activity = this.activity;
        // A second unbind throws because the first one clears the activity reference.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.toolbar = null;
    }
}
