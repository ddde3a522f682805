/*
 * Binds WelcomeActivity's view fields and click handlers from a root view, and undoes the bindings
 * in unbind. The constructor looks up each required view by id and casts it to its field type,
 * gives the six clickable views a debouncing click listener that calls the matching activity
 * method, and keeps those views so unbind can detach the listeners. The two padding fields are
 * read in pixels from the source view's resources. unbind may run only once: it clears the target
 * reference first, and a second call throws IllegalStateException.
 */
package com.obbevex.randivonal.ui.welcome;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; setting it to null marks the bindings as cleared.
   */
  private WelcomeActivity target;

  /**
   * Kept only so unbind can remove the listeners from these views after the target's own fields
   * are nulled.
   */
  private View registerView;
  private View loginView;
  private View linkIconView;
  private View contactView;
  private View privacyView;
  private View tosView;

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.welcomePager = Utils.findRequiredViewAsType(source, R.id.welcome_pager, "field 'welcomePager'", ViewPager.class);
    target.linkContainer = Utils.findRequiredViewAsType(source, R.id.welcome_link_container, "field 'linkContainer'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.welcome_indicator, "field 'indicator'", CircleIndicator.class);
    // Lookup and cast are split because the raw View is needed for setOnClickListener and kept for
    // unbind; the description string goes into the error raised when the id is missing or the type
    // differs.
    view = Utils.findRequiredView(source, R.id.welcome_register, "field 'register' and method 'onRegisterClicked'");
    target.register = Utils.castView(view, R.id.welcome_register, "field 'register'", Button.class);
    registerView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_login, "field 'login' and method 'onLoginClicked'");
    target.login = Utils.castView(view, R.id.welcome_login, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_link_icon, "field 'linkIcon' and method 'onLinkClicked'");
    target.linkIcon = Utils.castView(view, R.id.welcome_link_icon, "field 'linkIcon'", ImageView.class);
    linkIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLinkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_contact, "field 'welcomeContact' and method 'onContactClicked'");
    target.welcomeContact = Utils.castView(view, R.id.welcome_contact, "field 'welcomeContact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContactClicked();
      }
    });
    // Dividers have no click handler, so they are looked up directly as plain View with no cast.
    target.welcomeLinkDivider1 = Utils.findRequiredView(source, R.id.welcome_link_divider1, "field 'welcomeLinkDivider1'");
    view = Utils.findRequiredView(source, R.id.welcome_privacy, "field 'welcomePrivacy' and method 'onPrivacyClicked'");
    target.welcomePrivacy = Utils.castView(view, R.id.welcome_privacy, "field 'welcomePrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrivacyClicked();
      }
    });
    target.welcomeLinkDivider2 = Utils.findRequiredView(source, R.id.welcome_link_divider2, "field 'welcomeLinkDivider2'");
    view = Utils.findRequiredView(source, R.id.welcome_tos, "field 'welcomeTos' and method 'onTosClicked'");
    target.welcomeTos = Utils.castView(view, R.id.welcome_tos, "field 'welcomeTos'", TextView.class);
    tosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTosClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels, the unit setPadding takes in
    // onLinkClicked.
    target.closeIconPadding = res.getDimensionPixelSize(R.dimen.welcome_close_icon_padding);
    target.infoIconPadding = res.getDimensionPixelSize(R.dimen.welcome_info_icon_padding);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above rejects any later call.
    this.target = null;

    target.welcomePager = null;
    target.linkContainer = null;
    target.indicator = null;
    target.register = null;
    target.login = null;
    target.linkIcon = null;
    target.welcomeContact = null;
    target.welcomeLinkDivider1 = null;
    target.welcomePrivacy = null;
    target.welcomeLinkDivider2 = null;
    target.welcomeTos = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    linkIconView.setOnClickListener(null);
    linkIconView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    tosView.setOnClickListener(null);
    tosView = null;
  }
}
