/*
 * Wires the fragment's view fields and click handlers to the inflated layout and undoes the wiring
 * in unbind. Each field and the subscribe button are required, so a missing id fails the binding
 * with an exception naming the field. The payment info button is looked up with findViewById and
 * wired only when present. Clicks pass through DebouncingOnClickListener, which ignores a repeat
 * click that follows too quickly.
 */
package com.obbevex.randivonal.ui.settings.subscription;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.CustomSwitch;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  private SubscriptionFragment target;

  private View subscribeView;

  private View paymentInfoView;

  public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
    this.target = target;

    View view;
    target.subscriptionType = Utils.findRequiredViewAsType(source, R.id.subscription_type, "field 'subscriptionType'", TextView.class);
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.subscription_payment_type, "field 'paymentType'", TextView.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.subscription_sum, "field 'sum'", TextView.class);
    target.subscriptionDate = Utils.findRequiredViewAsType(source, R.id.subscription_date, "field 'subscriptionDate'", TextView.class);
    target.validUntil = Utils.findRequiredViewAsType(source, R.id.subscription_valid, "field 'validUntil'", TextView.class);
    target.autoRenewSwitch = Utils.findRequiredViewAsType(source, R.id.subscription_auto_renew, "field 'autoRenewSwitch'", CustomSwitch.class);
    target.subscriptionDataPanel = Utils.findRequiredViewAsType(source, R.id.subscription_data_panel, "field 'subscriptionDataPanel'", LinearLayout.class);
    target.subscriptionSubscribePanel = Utils.findRequiredViewAsType(source, R.id.subscription_subscribe_panel, "field 'subscriptionSubscribePanel'", LinearLayout.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subscription_subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscription_subscribe, "method 'onSubscribeClicked'");
    subscribeView = view;
    // The handler calls the fragment through target, captured when the binding is created.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClicked();
      }
    });
    // Optional view: when the layout lacks it, paymentInfoView stays null and no handler is set.
    view = source.findViewById(R.id.subscription_payment_type_info);
    if (view != null) {
      paymentInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPaymentInfoClicked();
        }
      });
    }
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionType = null;
    target.paymentType = null;
    target.sum = null;
    target.subscriptionDate = null;
    target.validUntil = null;
    target.autoRenewSwitch = null;
    target.subscriptionDataPanel = null;
    target.subscriptionSubscribePanel = null;
    target.subtitle = null;

    // Listeners are removed so the views no longer reference the fragment; the optional view is
    // cleared only if it was bound.
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    if (paymentInfoView != null) {
      paymentInfoView.setOnClickListener(null);
      paymentInfoView = null;
    }
  }
}
