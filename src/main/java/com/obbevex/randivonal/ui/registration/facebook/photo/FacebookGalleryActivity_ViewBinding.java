/*
 * Connects the activity's toolbar field to the view with id facebook_gallery_toolbar and clears it
 * on unbind. A missing view makes the lookup throw, and a second unbind throws
 * IllegalStateException because the first call nulls the target.
 */
package com.obbevex.randivonal.ui.registration.facebook.photo;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class FacebookGalleryActivity_ViewBinding implements Unbinder {
  private FacebookGalleryActivity target;

  public FacebookGalleryActivity_ViewBinding(FacebookGalleryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.facebook_gallery_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FacebookGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
