/*
 * Fills every field of a messaging ViewHolder from its row view, including deleteWidth from
 * resources, and unbind clears the view references again. ButterKnife.bind in the holder's
 * constructor runs this constructor.
 */
package com.obbevex.randivonal.ui.messaging;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row layout or the view
    // has another type. A layout mismatch therefore fails when the holder is created, not later
    // while binding data.
    target.date = Utils.findRequiredViewAsType(source, R.id.messaging_item_date, "field 'date'", TextView.class);
    target.efi = Utils.findRequiredViewAsType(source, R.id.messaging_item_efi, "field 'efi'", ImageView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.messaging_item_image, "field 'photo'", ImageView.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.messaging_item_check_icon, "field 'checkIcon'", ImageView.class);
    target.photoIcon = Utils.findRequiredViewAsType(source, R.id.messaging_item_photo_icon, "field 'photoIcon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.messaging_item_text, "field 'text'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.messaging_item_name, "field 'name'", TextView.class);
    target.mainContentView = Utils.findRequiredViewAsType(source, R.id.messaging_item_root, "field 'mainContentView'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.messaging_item_delete, "field 'delete'", FrameLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the device density,
    // rounding the result.
    target.deleteWidth = res.getDimensionPixelSize(R.dimen.messaging_delete_width);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws. deleteWidth is a primitive and keeps its value, because only the
    // view references are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.efi = null;
    target.photo = null;
    target.checkIcon = null;
    target.photoIcon = null;
    target.text = null;
    target.name = null;
    target.mainContentView = null;
    target.delete = null;
  }
}
