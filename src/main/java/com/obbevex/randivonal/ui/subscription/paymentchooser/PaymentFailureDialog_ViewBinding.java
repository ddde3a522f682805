/*
 * Connects a PaymentFailureDialog to the views under source. The change button becomes both a
 * field and a click route to changeOnClick, the top message is a plain field, and the retry and
 * close views are click routes only. Every id is required, so a missing one throws during
 * construction. unbind() may run once: it nulls the two dialog fields and removes all three
 * listeners, whose anonymous classes capture the dialog.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PaymentFailureDialog_ViewBinding implements Unbinder {
  private PaymentFailureDialog target;

  private View changeButtonView;

  private View closeView;

  private View retryButtonView;

  /**
   * All three handlers are DebouncingOnClickListener instances sharing one enabled flag. Rapid
   * taps across change, retry and close therefore deliver one call until the main thread
   * re-enables clicks.
   */
  public PaymentFailureDialog_ViewBinding(final PaymentFailureDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_sub_failure_change_button, "field 'changeBtn' and method 'changeOnClick'");
    target.changeBtn = Utils.castView(view, R.id.dialog_sub_failure_change_button, "field 'changeBtn'", Button.class);
    changeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOnClick();
      }
    });
    target.topMessageTV = Utils.findRequiredViewAsType(source, R.id.dialog_sub_failure_top_message, "field 'topMessageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_sub_failure_retry_button, "method 'retryOnClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sub_failure_close, "method 'closeOnClick'");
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
    PaymentFailureDialog target = this.target;
    // A second unbind() finds target already null and throws here, before it can dereference the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeBtn = null;
    target.topMessageTV = null;

    changeButtonView.setOnClickListener(null);
    changeButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
