/*
 * Fills PhotoCounterLayout's four view fields from a source view and nulls them on unbind; no
 * listeners are wired here.
 */
package com.obbevex.randivonal.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoCounterLayout_ViewBinding implements Unbinder {
  private PhotoCounterLayout target;

  public PhotoCounterLayout_ViewBinding(PhotoCounterLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the given class, so a
    // completed bind has no null fields.
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.profile_item_counter_left_arrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.profile_item_counter_right_arrow, "field 'rightArrow'", ImageView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.profile_item_counter_text, "field 'counter'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.profile_item_counter_root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoCounterLayout target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftArrow = null;
    target.rightArrow = null;
    target.counter = null;
    target.root = null;
  }
}
