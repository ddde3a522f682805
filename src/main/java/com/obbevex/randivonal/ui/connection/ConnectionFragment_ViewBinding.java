/*
 * Binds ConnectionFragment's pager from the inflated view and clears it on unbind(). The lookup
 * throws if the layout has no view with that id or the view is not a ViewPager, and a second
 * unbind() throws IllegalStateException.
 */
package com.obbevex.randivonal.ui.connection;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ConnectionFragment_ViewBinding implements Unbinder {
  private ConnectionFragment target;

  public ConnectionFragment_ViewBinding(ConnectionFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConnectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
