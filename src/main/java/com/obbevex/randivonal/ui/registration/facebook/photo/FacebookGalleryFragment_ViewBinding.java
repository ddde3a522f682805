/*
 * Connects the fragment's listView field to the view with id facebook_gallery_list_view and clears
 * it on unbind. A missing view makes the lookup throw, and a second unbind throws
 * IllegalStateException because the first call nulls the target.
 */
package com.obbevex.randivonal.ui.registration.facebook.photo;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class FacebookGalleryFragment_ViewBinding implements Unbinder {
  private FacebookGalleryFragment target;

  public FacebookGalleryFragment_ViewBinding(FacebookGalleryFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.facebook_gallery_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    FacebookGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
