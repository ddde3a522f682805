/*
 * Connects ProfileCompletenessDialog to its layout. The constructor looks up the list and the two
 * buttons in the source view and routes button clicks to onProfileClicked and onCloseClicked.
 * unbind reverses this, and only one call is allowed per instance.
 */
package com.obbevex.randivonal.ui.userprofile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ProfileCompletenessDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private ProfileCompletenessDialog target;

    private View profileButtonView;
    private View closeView;

    public ProfileCompletenessDialog_ViewBinding(ProfileCompletenessDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, and the description
        // string names the field or method in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_profile_recycleview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dialog_profile_btn, "method 'onProfileClicked'");
        profileButtonView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does
        // not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_profile_close, "method 'onCloseClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileCompletenessDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listeners means the button views no longer reach the dialog through their
        // click handlers.
        profileButtonView.setOnClickListener(null);
        profileButtonView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
