/*
 * Binds the dialog's RecyclerView into MenuDialog, throwing if the layout lacks it, and clears
 * that field on unbind. A second unbind throws IllegalStateException.
 */
package com.obbevex.randivonal.ui.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class MenuDialog_ViewBinding implements Unbinder {
  private MenuDialog target;

  public MenuDialog_ViewBinding(MenuDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notification_menu_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
