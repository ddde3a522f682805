/*
 * Assigns the fragment's three view fields by id from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType throws when the id is missing or the view has another type,
 * naming the field in the message.
 */
package com.obbevex.randivonal.ui.notification;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks this binding as used up.
   */
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notification_rv, "field 'recyclerView'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after onDestroyView.
    target.recyclerView = null;
    target.coordinatorLayout = null;
    target.swipeRefreshLayout = null;
  }
}
