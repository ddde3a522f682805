/*
 * Connects ResendEmailFragment to its layout: it finds the email field and coordinator layout, and
 * routes clicks on the send button and back arrow to the fragment. ButterKnife.bind creates it,
 * and unbind undoes every step it took.
 */
package com.obbevex.randivonal.ui.regcompleted;

import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ResendEmailFragment_ViewBinding implements Unbinder {
  private ResendEmailFragment target;

  private View sendView;

  private View backArrowView;

  public ResendEmailFragment_ViewBinding(final ResendEmailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or has another type.
    target.email = Utils.findRequiredViewAsType(source, R.id.register_resend_email, "field 'email'", EditText.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.register_resend_resend, "method 'onSendClicked'");
    sendView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_left_arrow, "method 'onBackArrowClicked'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResendEmailFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.coordinatorLayout = null;

    // Listeners are removed before the view references are dropped, so the detached buttons no
    // longer hold the fragment.
    sendView.setOnClickListener(null);
    sendView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
