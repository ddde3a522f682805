/*
 * Binds RegisterPhotoFragment to its inflated layout. The constructor fills the fragment's
 * recycler view and view flipper fields and gives the next, skip, info and add views debouncing
 * click listeners that call the fragment's handlers. unbind undoes this and may run only once.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class RegisterPhotoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null to reject a second call.
     */
    private RegisterPhotoFragment target;

    /**
     * Kept so unbind can detach the listeners set here.
     */
    private View viewAdd;
    private View viewInfo;
    private View viewNext;
    private View viewSkip;

    public RegisterPhotoFragment_ViewBinding(final RegisterPhotoFragment target, View source) {
        this.target = target;

        // The findRequired helpers fail if an id is missing or has the wrong type, so the layout
        // must contain all six views.
        View view;
        target.photoRV = Utils.findRequiredViewAsType(source, R.id.register_photo_recycleview, "field 'photoRV'", AutofitRecyclerView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.register_photo_viewflipper, "field 'viewFlipper'", ViewFlipper.class);
        view = Utils.findRequiredView(source, R.id.register_photo_next, "method 'onNextClicked'");
        viewNext = view;
        // The debouncing listener collapses rapid repeated clicks, so one double tap does not
        // trigger onNextClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_skip_photo_upload, "method 'onSkipClicked'");
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_photo_info_icon, "method 'onInfoClicked'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_photo_add, "method 'onNewImageClicked'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewImageClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's and this binder's references to the old views and their listeners.
        target.photoRV = null;
        target.viewFlipper = null;

        viewNext.setOnClickListener(null);
        viewNext = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
