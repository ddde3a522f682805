/*
 * Binds NavigationActivity's toolbar and its five tab icons and underline bars, routes clicks on
 * the five tab containers to the activity's handler methods, and reads two colors from resources.
 * The constructor looks up every view from the source root. unbind undoes this by nulling the
 * activity's view fields and removing the container listeners. The container views are kept in
 * fields here only so that unbind can reach them. unbind can run once, because it clears target
 * and a second call then throws IllegalStateException.
 */
package com.obbevex.randivonal.ui.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which uses that null to detect a repeated unbind.
   */
  private NavigationActivity target;

  private View searchView;

  private View connectionView;

  private View notificationView;

  private View chatView;

  private View profileView;

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails here and not later at use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.navigation_search_image, "field 'searchImage'", ImageView.class);
    target.searchBar = Utils.findRequiredView(source, R.id.navigation_search_bar, "field 'searchBar'");
    target.connectionImage = Utils.findRequiredViewAsType(source, R.id.navigation_connection_image, "field 'connectionImage'", ImageView.class);
    target.connectionBar = Utils.findRequiredView(source, R.id.navigation_connection_bar, "field 'connectionBar'");
    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.navigation_notification_image, "field 'notificationImage'", ImageView.class);
    target.notificationBar = Utils.findRequiredView(source, R.id.navigation_notification_bar, "field 'notificationBar'");
    target.chatImage = Utils.findRequiredViewAsType(source, R.id.navigation_chat_image, "field 'chatImage'", ImageView.class);
    target.chatBar = Utils.findRequiredView(source, R.id.navigation_chat_bar, "field 'chatBar'");
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.navigation_profile_image, "field 'profileImage'", ImageView.class);
    target.profileBar = Utils.findRequiredView(source, R.id.navigation_profile_bar, "field 'profileBar'");
    // Reused for each container in turn, and each one is also stored in its own field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.navigation_search, "method 'onSearchClicked'");
    searchView = view;
    // The debouncing listener ignores repeated taps in quick succession, so one tap triggers one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_connection, "method 'onConnectionClicked'");
    connectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_notification, "method 'onNotificationClicked'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_chat, "method 'onMessagingClicked'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessagingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_profile, "method 'onProfileClicked'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });

    // Colors are resolved once at bind time into int fields, which unbind leaves untouched.
    Context context = source.getContext();
    target.darkRed = ContextCompat.getColor(context, R.color.dark_red);
    target.darkGrey50 = ContextCompat.getColor(context, R.color.dark_grey50);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchImage = null;
    target.searchBar = null;
    target.connectionImage = null;
    target.connectionBar = null;
    target.notificationImage = null;
    target.notificationBar = null;
    target.chatImage = null;
    target.chatBar = null;
    target.profileImage = null;
    target.profileBar = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity alive after unbind.
    searchView.setOnClickListener(null);
    searchView = null;
    connectionView.setOnClickListener(null);
    connectionView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
