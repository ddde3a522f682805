/*
 * Connects UseCouponDialog's annotated fields and click handlers to the views under a given root,
 * and undoes that in unbind. Every lookup is required, so a missing id or a wrong view type fails
 * in the constructor with a message that names the field or method.
 */
package com.obbevex.randivonal.ui.settings.subscription.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.google.android.material.textfield.TextInputLayout;

public class UseCouponDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first, so a second call throws.
   */
  private UseCouponDialog target;

  private View okButtonView;

  private View backButtonView;

  public UseCouponDialog_ViewBinding(UseCouponDialog target, View source) {
    this.target = target;

    View view;
    target.couponCodeTL = Utils.findRequiredViewAsType(source, R.id.dialog_usecoupon_couponcode_layout, "field 'couponCodeTL'", TextInputLayout.class);
    target.couponCode = Utils.findRequiredViewAsType(source, R.id.dialog_usecoupon_couponcode, "field 'couponCode'", EditText.class);
    // The OK view is looked up once and serves both as the okBtn field and as the click source for
    // okButtonOnClick.
    view = Utils.findRequiredView(source, R.id.dialog_usecoupon_button_ok, "field 'okBtn' and method 'okButtonOnClick'");
    target.okBtn = Utils.castView(view, R.id.dialog_usecoupon_button_ok, "field 'okBtn'", Button.class);
    okButtonView = view;
    // A debouncing listener, so repeated clicks that arrive together do not each reach
    // okButtonOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okButtonOnClick();
      }
    });
    target.topMessageTV = Utils.findRequiredViewAsType(source, R.id.dialog_usecoupon_top_message, "field 'topMessageTV'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.dialog_usecoupon_couponcode_error, "field 'errorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_usecoupon_back, "method 'backButtonOnClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backButtonOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    UseCouponDialog target = this.target;
    // unbind may run only once per binding; a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponCodeTL = null;
    target.couponCode = null;
    target.okBtn = null;
    target.topMessageTV = null;
    target.errorMessage = null;

    // Removing the listeners means the views stop holding references to the dialog through them.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
