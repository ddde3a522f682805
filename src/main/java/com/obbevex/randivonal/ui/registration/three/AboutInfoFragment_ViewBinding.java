package com.obbevex.randivonal.ui.registration.three;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

/**
 * Connects AboutInfoFragment to its layout. It finds the Done and back-arrow views and routes
 * their clicks, through debouncing listeners, to the fragment's handlers. unbind removes both
 * listeners and drops the references.
 */
public class AboutInfoFragment_ViewBinding implements Unbinder {
    private AboutInfoFragment target;

    private View doneView;
    private View leftArrowView;

    public AboutInfoFragment_ViewBinding(final AboutInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout; the description string
        // names the method that needed it.
        view = Utils.findRequiredView(source, R.id.register_about_info_done, "method 'onDoneClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_left_arrow, "method 'onBackArrowClicked'");
        leftArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackArrowClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        doneView.setOnClickListener(null);
        doneView = null;
        leftArrowView.setOnClickListener(null);
        leftArrowView = null;
    }
}
