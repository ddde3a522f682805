/*
 * Fills the image field of the add-button holder from its item view when constructed; unbind
 * clears that field and the stored holder.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class RegisterPhotoAdapter$AddImageViewHolder_ViewBinding implements Unbinder {
    private RegisterPhotoAdapter.AddImageViewHolder target;

    public RegisterPhotoAdapter$AddImageViewHolder_ViewBinding(RegisterPhotoAdapter.AddImageViewHolder target, View source) {
        this.target = target;
        // Throws if the layout lacks this view or the view is not an ImageView.
        target.image = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, because the first call nulls the stored holder.
        RegisterPhotoAdapter.AddImageViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.image = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
