/*
 * Copies the image view and the selection marker of a PersonalImageAdapter cell into its
 * ViewHolder, and nulls them on unbind. Unbind may run only once per binding.
 */
package com.obbevex.randivonal.ui.profile.personalimage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PersonalImageAdapter$ViewHolder_ViewBinding implements Unbinder {

    public PersonalImageAdapter$ViewHolder_ViewBinding(final PersonalImageAdapter.ViewHolder viewholder, View view) {
        holder = viewholder;
        // Throws if the id is missing or the view is not an ImageView.
        viewholder.image = Utils.findRequiredViewAsType(view, R.id.profile_item_personalimage_image, "field 'image'", ImageView.class);
        // Looked up as a plain View with no type check, matching the holder's View field.
        viewholder.selected = Utils.findRequiredView(view, R.id.profile_item_personalimage_selected, "field 'selected'");
    }

    @Override
    public void unbind() {
        PersonalImageAdapter.ViewHolder viewholder = holder;
        if (viewholder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder = null;
            viewholder.image = null;
            viewholder.selected = null;
            return;
        }
    }

    /**
     * Null after unbind; a second unbind then throws.
     */
    private PersonalImageAdapter.ViewHolder holder;
}
