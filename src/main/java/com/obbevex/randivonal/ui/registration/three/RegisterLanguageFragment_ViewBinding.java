package com.obbevex.randivonal.ui.registration.three;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

/**
 * Connects RegisterLanguageFragment to its layout. It assigns the fragment's RecyclerView and
 * CoordinatorLayout fields and routes the back-arrow and Save clicks, through debouncing
 * listeners, to onBackClicked and onNextClicked. unbind clears those fields, removes both
 * listeners and drops the view references. The fragment calls it from onDestroyView.
 */
public class RegisterLanguageFragment_ViewBinding implements Unbinder {
    private RegisterLanguageFragment target;

    private View leftArrowView;
    private View saveView;

    public RegisterLanguageFragment_ViewBinding(final RegisterLanguageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or its view is not of the given class,
        // so a layout change surfaces here.
        target.languageRV = Utils.findRequiredViewAsType(source, R.id.register_step_three_language_list, "field 'languageRV'", RecyclerView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.register_left_arrow, "method 'onBackClicked'");
        leftArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_save, "method 'onNextClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is used because the field is cleared before the fragment's fields are
        // reset. A second unbind throws.
        RegisterLanguageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these means any fragment code that touches languageRV or coordinatorLayout after
        // onDestroyView gets null.
        target.languageRV = null;
        target.coordinatorLayout = null;

        leftArrowView.setOnClickListener(null);
        leftArrowView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
