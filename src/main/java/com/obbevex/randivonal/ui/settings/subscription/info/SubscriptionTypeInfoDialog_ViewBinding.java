/*
 * Binds SubscriptionTypeInfoDialog's layout and scrollView fields, its close handler and the
 * dividerIndex integer resource against a given root, and clears the view references and the
 * listener in unbind.
 */
package com.obbevex.randivonal.ui.settings.subscription.info;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SubscriptionTypeInfoDialog_ViewBinding implements Unbinder {
  private SubscriptionTypeInfoDialog target;

  private View closeButtonView;

  public SubscriptionTypeInfoDialog_ViewBinding(SubscriptionTypeInfoDialog target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_subscription_type_info_layout, "field 'layout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.dialog_subscription_type_info_scroll, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.dialog_subscription_type_info_close, "method 'closeOnClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeOnClick();
      }
    });
    // The integer comes from the resources of the root's context. The dialog's constructor binds
    // before it builds rows, which is why dividerIndex already holds this value when the loop
    // reads it.
    Context context = source.getContext();
    Resources res = context.getResources();
   target.dividerIndex = res.getInteger(R.integer.dialog_subscription_type_info_freestuff_divider_index);
  }

  @Override
  public void unbind() {
    SubscriptionTypeInfoDialog target = this.target;
    // Only one unbind is allowed per binding; a second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // dividerIndex is left as it is; only the view references and the close listener are cleared.
    target.layout = null;
    target.scrollView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
