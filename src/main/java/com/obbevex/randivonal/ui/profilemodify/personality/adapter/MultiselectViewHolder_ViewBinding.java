/*
 * Looks up MultiselectViewHolder's image, title and container in a row view and nulls them again
 * on unbind, which may run only once.
 */
package com.obbevex.randivonal.ui.profilemodify.personality.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class MultiselectViewHolder_ViewBinding implements Unbinder {
  private MultiselectViewHolder holder;

  public MultiselectViewHolder_ViewBinding(MultiselectViewHolder holder, View source) {
    this.holder = holder;

    holder.image = Utils.findRequiredViewAsType(source, R.id.multiselect_image, "field 'image'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.multiselect_title, "field 'title'", TextView.class);
    // container must be a RelativeLayout; any other view type under this id makes the lookup fail.
    holder.container = Utils.findRequiredViewAsType(source, R.id.list_item_container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MultiselectViewHolder holder = this.holder;
    // Setting holder to null before clearing the fields makes a repeated unbind throw instead of
    // passing silently.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.image = null;
    holder.title = null;
    holder.container = null;
  }
}
