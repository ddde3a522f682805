/*
 * Connects ActivateSocialRegFragment's coordinatorLayout and nextButton fields to the inflated
 * layout, and routes debounced clicks on the next button to onNextClicked. unbind undoes this and
 * may run only once.
 */
package com.obbevex.randivonal.ui.regcompleted;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.dd.processbutton.iml.ActionProcessButton;

public class ActivateSocialRegFragment_ViewBinding implements Unbinder {
  private ActivateSocialRegFragment target;

  private View nextButtonView;

  public ActivateSocialRegFragment_ViewBinding(final ActivateSocialRegFragment target,
      View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // One lookup serves both the nextButton field and the click listener. The view is kept in
    // nextButtonView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.activate_reg_next, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = Utils.castView(view, R.id.activate_reg_next, "field 'nextButton'", ActionProcessButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivateSocialRegFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind call throw the check above.
    this.target = null;

    target.coordinatorLayout = null;
    target.nextButton = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
