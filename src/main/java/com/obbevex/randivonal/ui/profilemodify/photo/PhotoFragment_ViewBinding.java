/*
 * Connects a PhotoFragment to its inflated layout. The constructor fills the fragment's photoRV
 * and viewFlipper fields and wires the add and info views to onNewImageClicked and onInfoClicked,
 * and unbind undoes all of it. PhotoFragment obtains it through ButterKnife.bind in onCreateView
 * and calls unbind in onDestroyView.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoFragment_ViewBinding implements Unbinder {
    private PhotoFragment target;

    /**
     * Kept so unbind can detach the listener.
     */
    private View addPhotoView;

    private View infoIconView;

    public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
        this.target = target;

        // The string names the field or method in the error raised when the view is missing from
        // the layout.
        target.photoRV = Utils.findRequiredViewAsType(source, R.id.register_photo_recycleview, "field 'photoRV'", AutofitRecyclerView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.register_photo_viewflipper, "field 'viewFlipper'", ViewFlipper.class);
        View view;
        view = Utils.findRequiredView(source, R.id.register_photo_add, "method 'onNewImageClicked'");
        addPhotoView = view;
        // DebouncingOnClickListener drops clicks that follow the previous one too closely, so a
        // quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewImageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_photo_info_icon, "method 'onInfoClicked'");
        infoIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local before being cleared, so the fragment's fields can still
        // be nulled through it.
        PhotoFragment target = this.target;
        // A second unbind fails rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoRV = null;
        target.viewFlipper = null;

        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
        infoIconView.setOnClickListener(null);
        infoIconView = null;
    }
}
