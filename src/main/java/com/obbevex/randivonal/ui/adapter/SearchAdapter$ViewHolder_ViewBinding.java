/*
 * Fills the view fields of a SearchAdapter.ViewHolder from its row view and clears them again on
 * unbind. The constructor looks up each id under the source view. Every lookup except premium is
 * required and fails with an exception naming the field if the id is absent. unbind may run only
 * once, because it empties target first and a second call then throws.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolder target;

  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.connection_item_name, "field 'name'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.connection_item_city, "field 'city'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.connection_item_image, "field 'image'", ImageView.class);
    target.online = Utils.findRequiredView(source, R.id.connection_item_online, "field 'online'");
    target.photoNumber = Utils.findRequiredViewAsType(source, R.id.connection_item_photonumber, "field 'photoNumber'", TextView.class);
    target.gradientPhoto = Utils.findRequiredView(source, R.id.connection_gradient_photo, "field 'gradientPhoto'");
    // This lookup is optional. premium stays null when the inflated layout has no such id, so code
    // reading it has to check for null.
    target.premium = Utils.findOptionalViewAsType(source, R.id.connection_item_efi, "field 'premium'", ImageView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.connection_item_lock, "field 'lock'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Emptying target before clearing the fields marks this binding as used up, so a repeated
    // unbind hits the exception above instead of clearing twice.
    this.target = null;

    target.name = null;
    target.city = null;
    target.image = null;
    target.online = null;
    target.photoNumber = null;
    target.gradientPhoto = null;
    target.premium = null;
    target.lock = null;
  }
}
