/*
 * Fills the four shared fields of a condition row holder by finding each view by id in the row
 * view and checking its class. unbind later nulls them, so the holder stops referencing the views.
 * Subclass bindings chain onto this class for their extra fields.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.kyo.expandablelayout.ExpandableLayout;

public class ConditionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConditionListAdapter.ViewHolder target;

  public ConditionListAdapter$ViewHolder_ViewBinding(ConditionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the message names the field.
    target.checkMark = Utils.findRequiredViewAsType(source, R.id.condition_item_image, "field 'checkMark'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.condition_item_text, "field 'title'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.condition_item_title_container, "field 'container'", LinearLayout.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.condition_item_el, "field 'expandableLayout'", ExpandableLayout.class);
  }

  @Override
  public void unbind() {
    ConditionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkMark = null;
    target.title = null;
    target.container = null;
    target.expandableLayout = null;
  }
}
