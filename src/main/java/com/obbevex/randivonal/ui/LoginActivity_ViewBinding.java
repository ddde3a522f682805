/*
 * Connects LoginActivity's annotated fields and click handlers to the inflated login layout. The
 * constructor looks up each view by ID, fails at once if a required one is missing or has the
 * wrong type, and installs a debouncing click listener on each clickable view. The clickable views
 * are kept in fields so that unbind can later remove their listeners; unbind may only run once.
 */
package com.obbevex.randivonal.ui;

import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.dd.processbutton.iml.ActionProcessButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can clear the listener; the other four view fields serve the same purpose.
   */
  private View loginButtonView;

  private View passwordVisibilityView;

  private View lostPasswordView;

  private View facebookLoginView;

  private View googleLoginView;

  /**
   * findRequiredView and findRequiredViewAsType throw with the quoted description when an ID is
   * missing or the cast fails, so layout mismatches show up at bind time rather than later.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'password'", EditText.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The login button is both a field and a click target, so it is looked up once and then cast,
    // and the description names both uses.
    view = Utils.findRequiredView(source, R.id.login_login, "field 'loginButton' and method 'onNormalLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.login_login, "field 'loginButton'", ActionProcessButton.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap starts one login, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNormalLoginClicked();
      }
    });
    // The visibility toggle has no matching field on the activity, only a handler, so its view is
    // kept only here.
    view = Utils.findRequiredView(source, R.id.login_password_visibility, "method 'onVisibilityClicked'");
    passwordVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisibilityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_lostpassword, "method 'onPasswordLostClicked'");
    lostPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordLostClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook, "method 'onFacebookLoginClicked'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_google, "method 'onGoogleLoginClicked'");
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.coordinatorLayout = null;
    target.loginButton = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    passwordVisibilityView.setOnClickListener(null);
    passwordVisibilityView = null;
    lostPasswordView.setOnClickListener(null);
    lostPasswordView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
  }
}
