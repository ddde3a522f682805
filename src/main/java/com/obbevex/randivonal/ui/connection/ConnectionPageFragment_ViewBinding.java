/*
 * Binds ConnectionPageFragment's recycler view and swipe-refresh layout from the inflated view and
 * clears both on unbind(). Each lookup throws if its id is missing from the layout or the view has
 * a different type, so the fragment never sees those fields null between bind and unbind. A second
 * unbind() throws IllegalStateException, so the fragment must unbind only once per view.
 */
package com.obbevex.randivonal.ui.connection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ConnectionPageFragment_ViewBinding implements Unbinder {
  private ConnectionPageFragment target;

  public ConnectionPageFragment_ViewBinding(ConnectionPageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.connection_rv, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConnectionPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
