/*
 * Binds the single text view of a menu row into its holder and clears it on unbind. A second
 * unbind throws IllegalStateException because the holder reference is already null.
 */
package com.obbevex.randivonal.ui.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ViewHolder viewHolder;

  public MenuAdapter$ViewHolder_ViewBinding(MenuAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    viewHolder.menuItem = Utils.findRequiredViewAsType(source, R.id.menu_item, "field 'menuItem'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.ViewHolder target = this.viewHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.menuItem = null;
  }
}
