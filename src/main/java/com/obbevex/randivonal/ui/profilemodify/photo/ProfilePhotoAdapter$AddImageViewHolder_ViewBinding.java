/*
 * Binds AddImageViewHolder's image field to the item's image view when the holder is built, and
 * nulls it in unbind. unbind may run once; a second call finds target cleared and throws
 * IllegalStateException.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ProfilePhotoAdapter$AddImageViewHolder_ViewBinding implements Unbinder {
    private ProfilePhotoAdapter.AddImageViewHolder target;

    public ProfilePhotoAdapter$AddImageViewHolder_ViewBinding(ProfilePhotoAdapter.AddImageViewHolder holder, View source) {
        target = holder;

        holder.image = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProfilePhotoAdapter.AddImageViewHolder holder = target;

        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        holder.image = null;
    }
}
