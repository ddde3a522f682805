/*
 * Attaches SubInfoDialog's two click handlers to the OK and close views under a root view, and
 * removes them in unbind; it assigns no fields of the dialog.
 */
package com.obbevex.randivonal.ui.settings.subscription.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SubInfoDialog_ViewBinding implements Unbinder {
  private SubInfoDialog target;

  private View okButtonView;

  private View closeButtonView;

  public SubInfoDialog_ViewBinding(SubInfoDialog target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a layout without this id fails here with a message naming
    // okOnClick.
    view = Utils.findRequiredView(source, R.id.dialog_sub_info_button_ok, "method 'okOnClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sub_info_close, "method 'closeOnClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubInfoDialog target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
