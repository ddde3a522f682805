/*
 * Binds PhotoCropActivity's two tab toggles and its five click handlers, keeping each clicked view
 * so unbind can remove its listener. A missing id fails at bind time with the description text,
 * clicks are debounced, and a second unbind throws.
 */
package com.obbevex.randivonal.ui.registration.imagecrop.crop;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoCropActivity_ViewBinding implements Unbinder {
    private PhotoCropActivity target;

    private View profileView;
    private View messageView;
    private View backView;
    private View doneView;
    private View cancelView;

    public PhotoCropActivity_ViewBinding(PhotoCropActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.photo_crop_profile, "field 'profile' and method 'onProfileClicked'");
        target.profile = Utils.castView(view, R.id.photo_crop_profile, "field 'profile'", ToggleButton.class);
        profileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_crop_message, "field 'message' and method 'onMessageClicked'");
        target.message = Utils.castView(view, R.id.photo_crop_message, "field 'message'", ToggleButton.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClicked();
            }
        });
        // Back, done and cancel have handlers but no field in the activity.
        view = Utils.findRequiredView(source, R.id.register_left_arrow, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_crop_done, "method 'onDoneClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_crop_cancel, "method 'onCancelClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoCropActivity target = this.target;
        // Guards against a second unbind running on already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.profile = null;
        target.message = null;
        // Detaching each listener drops its reference to the activity held through target.
        profileView.setOnClickListener(null);
        profileView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        backView.setOnClickListener(null);
        backView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
