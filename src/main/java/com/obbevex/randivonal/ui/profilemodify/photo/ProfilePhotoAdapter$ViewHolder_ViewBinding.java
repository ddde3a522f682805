/*
 * Looks up the five views of a photo list item when ViewHolder is built and assigns them to its
 * fields, casting each to its widget type except the gradient. unbind nulls all five and can run
 * only once, because it clears target and throws on the next call.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ProfilePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProfilePhotoAdapter.ViewHolder target;

    public ProfilePhotoAdapter$ViewHolder_ViewBinding(ProfilePhotoAdapter.ViewHolder holder, View source) {
        target = holder;

        holder.progressBar = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_progress, "field 'progressBar'", ProgressBar.class);
        holder.image = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_image, "field 'image'", ImageView.class);
        holder.text = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_text, "field 'text'", TextView.class);
        // No cast is needed because the gradient field is declared as a plain View.
        holder.gradient = Utils.findRequiredView(source, R.id.register_photo_list_item_gradient, "field 'gradient'");
        holder.redBg = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_accept, "field 'redBg'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfilePhotoAdapter.ViewHolder holder = target;

        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        holder.progressBar = null;
        holder.image = null;
        holder.text = null;
        holder.gradient = null;
        holder.redBg = null;
    }
}
