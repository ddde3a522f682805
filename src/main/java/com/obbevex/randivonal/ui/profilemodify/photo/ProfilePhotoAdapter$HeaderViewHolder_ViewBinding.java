/*
 * Binds HeaderViewHolder's info field to the header's info view. unbind nulls target first, clears
 * the field, and throws IllegalStateException if called a second time.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ProfilePhotoAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private ProfilePhotoAdapter.HeaderViewHolder target;

    public ProfilePhotoAdapter$HeaderViewHolder_ViewBinding(ProfilePhotoAdapter.HeaderViewHolder viewHolder, View repository) {
        target = viewHolder;

        viewHolder.info = Utils.findRequiredViewAsType(repository, R.id.register_photo_info, "field 'info'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProfilePhotoAdapter.HeaderViewHolder viewHolder = target;

        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        viewHolder.info = null;
    }
}
