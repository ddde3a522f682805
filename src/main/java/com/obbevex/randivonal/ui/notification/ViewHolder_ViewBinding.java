/*
 * Fills the six ViewHolder view fields from the row layout by id and clears them on unbind. Each
 * lookup throws if the id is missing or the view is of another type, and the message names the
 * field.
 */
package com.obbevex.randivonal.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so a later call finds it null and throws.
   */
  private ViewHolder target;

  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.notification_item_root, "field 'root'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.notification_item_date, "field 'date'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.notification_item_text, "field 'text'", TextView.class);
    target.premiumIcon = Utils.findRequiredViewAsType(source, R.id.notification_item_efi, "field 'premiumIcon'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.notification_item_icon, "field 'icon'", ImageView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.notification_item_image, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.root = null;
    target.date = null;
    target.text = null;
    target.premiumIcon = null;
    target.icon = null;
    target.photo = null;
  }
}
