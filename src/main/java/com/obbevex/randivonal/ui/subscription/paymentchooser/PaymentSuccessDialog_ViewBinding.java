/*
 * Connects a PaymentSuccessDialog to its views. The ok button is both a field and a click route to
 * okOnClick, the top message is a plain field, and the close view only forwards clicks to
 * closeOnClick. Every id is required. unbind() may run once, clearing both fields and both
 * listeners.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.dd.processbutton.iml.ActionProcessButton;

public class PaymentSuccessDialog_ViewBinding implements Unbinder {
  private PaymentSuccessDialog target;

  private View okButtonView;

  private View closeView;

  public PaymentSuccessDialog_ViewBinding(final PaymentSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_sub_success_button_ok, "field 'okBtn' and method 'okOnClick'");
    // castView requires the view at this id to be an ActionProcessButton; the dialog's constructor
    // calls its mode and color methods right after binding.
    target.okBtn = Utils.castView(view, R.id.dialog_sub_success_button_ok, "field 'okBtn'", ActionProcessButton.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okOnClick();
      }
    });
    target.topMessageTV = Utils.findRequiredViewAsType(source, R.id.dialog_sub_success_top_message, "field 'topMessageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_sub_success_close, "method 'closeOnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a second unbind() throws here, instead of failing on
    // the nulled okButtonView.
    this.target = null;

    target.okBtn = null;
    target.topMessageTV = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
