/*
 * Finds the header's five views by id in source and writes them into its fields; the lookups throw
 * if one is missing or, for name and city, is not a TextView.
 */
package com.obbevex.randivonal.ui.profile.photo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoHeaderLayout_ViewBinding implements Unbinder {
  private PhotoHeaderLayout target;

  public PhotoHeaderLayout_ViewBinding(PhotoHeaderLayout target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.profile_photo_header_name, "field 'name'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.profile_photo_header_city, "field 'city'", TextView.class);
    target.gradient = Utils.findRequiredView(source, R.id.profile_photo_gradient_top, "field 'gradient'");
    target.subscriptionIcon = Utils.findRequiredView(source, R.id.profile_photo_header_efi, "field 'subscriptionIcon'");
    target.headerContainer = Utils.findRequiredView(source, R.id.profile_photo_header_container, "field 'headerContainer'");
  }

  @Override
  public void unbind() {
    PhotoHeaderLayout target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.city = null;
    target.gradient = null;
    target.subscriptionIcon = null;
    target.headerContainer = null;
  }
}
