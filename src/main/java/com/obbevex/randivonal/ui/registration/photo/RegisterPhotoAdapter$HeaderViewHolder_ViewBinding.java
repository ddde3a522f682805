/*
 * Fills the header holder's info image from its item view when constructed; unbind clears that
 * field and the stored holder.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class RegisterPhotoAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private RegisterPhotoAdapter.HeaderViewHolder target;

    public RegisterPhotoAdapter$HeaderViewHolder_ViewBinding(RegisterPhotoAdapter.HeaderViewHolder target, View source) {
        this.target = target;
        // Throws if the layout lacks this view or the view is not an ImageView.
        target.info = Utils.findRequiredViewAsType(source, R.id.register_photo_info, "field 'info'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, because the first call nulls the stored holder.
        RegisterPhotoAdapter.HeaderViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.info = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
