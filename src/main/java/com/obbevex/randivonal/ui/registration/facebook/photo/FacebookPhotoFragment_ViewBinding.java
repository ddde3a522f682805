/*
 * Connects the fragment's gridView field to the view with id facebook_photo_gridview and clears it
 * on unbind. A missing view makes the lookup throw, and a second unbind throws
 * IllegalStateException because the first call nulls the target.
 */
package com.obbevex.randivonal.ui.registration.facebook.photo;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class FacebookPhotoFragment_ViewBinding implements Unbinder {
  private FacebookPhotoFragment target;

  public FacebookPhotoFragment_ViewBinding(FacebookPhotoFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.facebook_photo_gridview, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    FacebookPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
