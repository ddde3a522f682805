/*
 * Fills the five ViewHolder fields from the row's view and clears them again on unbind. A row
 * layout that is missing any id, or that holds a view of the wrong class, fails in the
 * constructor.
 */
package com.obbevex.randivonal.ui.userprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second call throws instead of repeating the work.
     */
    private ViewHolder target;

    public ViewHolder_ViewBinding(ViewHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.profile_item_container, "field 'container'", LinearLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.profile_item_text, "field 'text'", TextView.class);
        target.percent = Utils.findRequiredViewAsType(source, R.id.profile_item_percent, "field 'percent'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.profile_item_image, "field 'image'", ImageView.class);
        target.actionText = Utils.findRequiredViewAsType(source, R.id.profile_item_action_text, "field 'actionText'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No listeners were attached, so releasing the bindings only means nulling the fields.
        target.container = null;
        target.text = null;
        target.percent = null;
        target.image = null;
        target.actionText = null;
    }
}
