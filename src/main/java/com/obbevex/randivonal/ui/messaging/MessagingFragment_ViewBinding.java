/*
 * Wires the fragment's three bound views from the inflated layout and clears them on unbind.
 * ButterKnife.bind in onCreateView returns this object as the Unbinder that onDestroyView calls.
 */
package com.obbevex.randivonal.ui.messaging;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class MessagingFragment_ViewBinding implements Unbinder {
  private MessagingFragment target;

  public MessagingFragment_ViewBinding(MessagingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or belongs to another view type.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.messaging_rv, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessagingFragment target = this.target;
    // Unbinding twice throws rather than passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
