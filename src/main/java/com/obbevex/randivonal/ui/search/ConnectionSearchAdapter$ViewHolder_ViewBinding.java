/*
 * Binds the search adapter's header-row holder to its item view. The constructor looks up the
 * container and the order label by id and stores them in the holder. unbind() clears both fields
 * and throws if it is called a second time.
 */
package com.obbevex.randivonal.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ConnectionSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConnectionSearchAdapter.ViewHolder target;

  @UiThread
  public ConnectionSearchAdapter$ViewHolder_ViewBinding(ConnectionSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // container is taken as a plain View, so any view class is accepted. orderText must be a
    // TextView, or the typed lookup throws.
    target.container = Utils.findRequiredView(source, R.id.search_order_container, "field 'container'");
    target.orderText = Utils.findRequiredViewAsType(source, R.id.search_order_text, "field 'orderText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.orderText = null;
  }
}
