/*
 * Fills the footer holder's next button from its item view when constructed; unbind clears that
 * field and the stored holder.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class RegisterPhotoAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private RegisterPhotoAdapter.FooterViewHolder target;

    public RegisterPhotoAdapter$FooterViewHolder_ViewBinding(RegisterPhotoAdapter.FooterViewHolder target, View source) {
        this.target = target;
        // Throws if the layout lacks this view or the view is not a Button.
        target.next = Utils.findRequiredViewAsType(source, R.id.register_photo_next, "field 'next'", Button.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, because the first call nulls the stored holder.
        RegisterPhotoAdapter.FooterViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.next = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
