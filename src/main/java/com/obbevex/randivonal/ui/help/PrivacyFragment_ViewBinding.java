/*
 * Attaches a debounced click listener to the help_privacy_open view that calls
 * PrivacyFragment.onTosOpenClicked, and throws if the layout lacks that id. unbind removes the
 * listener and drops the view and fragment references; no fields are bound, so the listener is all
 * there is to clear. A second unbind throws.
 */
package com.obbevex.randivonal.ui.help;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PrivacyFragment_ViewBinding implements Unbinder {
    private PrivacyFragment target;

    private View openView;

    public PrivacyFragment_ViewBinding(final PrivacyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.help_privacy_open, "method 'onTosOpenClicked'"); // NOI18N
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTosOpenClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared."); // NOI18N
        this.target = null;


        openView.setOnClickListener(null);
        openView = null;
    }
}
