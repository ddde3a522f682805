/*
 * Connects RegisterActivity to its layout. It looks up the email, password, coordinator and terms
 * views, routes clicks on the register, Google, Facebook and back buttons to the activity's
 * handlers, and reads the minimum password length from an integer resource. ButterKnife.bind
 * creates it. unbind removes what it set, except the int field.
 */
package com.obbevex.randivonal.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerView;

  private View googleView;

  private View facebookView;

  private View backView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.email = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'password'", EditText.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.acceptTermsText = Utils.findRequiredViewAsType(source, R.id.text_registration_accept_terms, "field 'acceptTermsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_register, "method 'onRegisterClicked'");
    registerView = view;
    // The debouncing listener ignores a click that arrives right after another, so one tap cannot
    // start two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_google, "method 'onGoogleRegClicked'");
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoogleRegClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_facebook, "method 'onFacebookClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_left_arrow, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // Read from resources once at bind time, so validatePassword compares against a fixed value.
    target.passwordMinimumLength = source.getContext().getResources().getInteger(R.integer.password_minimum_length);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.coordinatorLayout = null;
    target.acceptTermsText = null;

    // Each listener is removed before its view reference is dropped, so the buttons stop referring
    // to the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
