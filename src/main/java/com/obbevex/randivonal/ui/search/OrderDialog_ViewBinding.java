/*
 * Fills OrderDialog's list field from the given view by id, and clears it again in unbind(), which
 * throws if it is called a second time.
 */
package com.obbevex.randivonal.ui.search;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class OrderDialog_ViewBinding implements Unbinder {
  private OrderDialog target;

  @UiThread
  public OrderDialog_ViewBinding(OrderDialog target, View source) {
    this.target = target;

    // The lookup throws if dialog_list is missing or is not a ListView.
    target.dialogList = Utils.findRequiredViewAsType(source, R.id.dialog_list, "field 'dialogList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogList = null;
  }
}
