/*
 * Looks up the five views of a photo cell (progress bar, image, caption, gradient and status
 * overlay) and stores them in the holder's fields. Unbind clears every field and the holder
 * reference, and a repeat call throws.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class RegisterPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RegisterPhotoAdapter.ViewHolder target;

    public RegisterPhotoAdapter$ViewHolder_ViewBinding(RegisterPhotoAdapter.ViewHolder target, View source) {
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_progress, "field 'progressBar'", ProgressBar.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_image, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_text, "field 'text'", TextView.class);
        // gradient is bound as a plain View, so unlike the other four it gets no type check.
        target.gradient = Utils.findRequiredView(source, R.id.register_photo_list_item_gradient, "field 'gradient'");
        // redBg holds the view with the accept id, which the adapter uses as the status overlay
        // for the uploading, error and pending states.
        target.redBg = Utils.findRequiredViewAsType(source, R.id.register_photo_list_item_accept, "field 'redBg'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, so a repeat call
        // sees null and throws.
        RegisterPhotoAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.progressBar = null;
            target.image = null;
            target.text = null;
            target.gradient = null;
            target.redBg = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
