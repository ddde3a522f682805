/*
 * Generated ButterKnife binder for the detail adapter's row holder. It fills the image view and
 * its selection overlay on bind and nulls both on unbind.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.SquareImageView;

public class ProfileImageDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileImageDetailAdapter.ViewHolder target;

  public ProfileImageDetailAdapter$ViewHolder_ViewBinding(ProfileImageDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.personal_image_image, "field 'image'", SquareImageView.class);
    // Required like image, so a layout without the overlay id throws at bind.
    target.selectedImage = Utils.findRequiredViewAsType(source, R.id.personal_image_overlay, "field 'selectedImage'", SquareImageView.class);
  }

  @Override
  public void unbind() {
    ProfileImageDetailAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.selectedImage = null;
  }
}
