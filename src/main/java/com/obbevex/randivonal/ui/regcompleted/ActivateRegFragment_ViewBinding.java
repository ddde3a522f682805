/*
 * Connects ActivateRegFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that in unbind. The constructor looks up each required view by id and assigns
 * it to the fragment field, failing if an id is missing or holds the wrong type. It also sets
 * debounced click listeners that call onActivateClicked and onResendClicked. unbind may run once:
 * it nulls the fragment's fields and listeners and throws if called again.
 */
package com.obbevex.randivonal.ui.regcompleted;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.dd.processbutton.iml.ActionProcessButton;
import com.github.glomadrian.codeinputlib.CodeInput;

public class ActivateRegFragment_ViewBinding implements Unbinder {
  private ActivateRegFragment target;

  private View activateView;

  private View resendView;

  public ActivateRegFragment_ViewBinding(final ActivateRegFragment target, View source) {
    this.target = target;

    View view;
    target.regCode = Utils.findRequiredViewAsType(source, R.id.activate_reg_code, "field 'regCode'", CodeInput.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // One view serves as both the activate field and the click target. It is looked up once, then
    // cast for the field and kept in activateView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.activate_reg_activate, "field 'activate' and method 'onActivateClicked'");
    target.activate = Utils.castView(view, R.id.activate_reg_activate, "field 'activate'", ActionProcessButton.class);
    activateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activate_reg_resend, "method 'onResendClicked'");
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivateRegFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the check above instead of running on
    // null views.
    this.target = null;

    target.regCode = null;
    target.coordinatorLayout = null;
    target.activate = null;

    activateView.setOnClickListener(null);
    activateView = null;
    resendView.setOnClickListener(null);
    resendView = null;
  }
}
