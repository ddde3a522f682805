/*
 * Connects a PaymentInProgressDialog to its views. The retry button is bound both as a field and
 * as a click route to retryOnClick. The top message, title and progress bar are plain fields, and
 * the close view only forwards clicks to closeOnClick. Each lookup is required and throws when its
 * id is missing. unbind() may run once: it nulls the four dialog fields and detaches both
 * listeners, which capture the dialog.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PaymentInProgressDialog_ViewBinding implements Unbinder {
  private PaymentInProgressDialog target;

  private View closeView;

  private View retryButtonView;

  /**
   * The dialog's constructor touches progressBar right after binding, so this constructor must
   * assign that field before returning.
   */
  public PaymentInProgressDialog_ViewBinding(final PaymentInProgressDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_sub_inprogress_button_retry, "field 'retryBtn' and method 'retryOnClick'");
    target.retryBtn = Utils.castView(view, R.id.dialog_sub_inprogress_button_retry, "field 'retryBtn'", Button.class);
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryOnClick();
      }
    });
    target.topMessageTV = Utils.findRequiredViewAsType(source, R.id.dialog_sub_inprogress_top_message, "field 'topMessageTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.dialog_sub_inprogress_title, "field 'titleTV'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_sub_progressbar, "field 'progressBar'", ProgressBar.class);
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
    PaymentInProgressDialog target = this.target;
    // Nulling target first makes a repeated unbind() throw IllegalStateException instead of
    // calling methods on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryBtn = null;
    target.topMessageTV = null;
    target.titleTV = null;
    target.progressBar = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
