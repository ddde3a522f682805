/*
 * Looks up the group's six card views by id, checks that each is a SubscriptionTypeView and
 * assigns them to the group's fields. ButterKnife.bind in SubscriptionTypeGroupView.initViews
 * creates this binding. unbind nulls the same fields and may run only once: it clears target first
 * and throws on a second call.
 */
package com.obbevex.randivonal.ui.subscription.typechooser.testgroup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SubscriptionTypeGroupView_ViewBinding implements Unbinder {
  private SubscriptionTypeGroupView target;

  public SubscriptionTypeGroupView_ViewBinding(SubscriptionTypeGroupView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the inflated layout, so a successful
    // bind leaves no card field null for the group's lists.
    target.subscriptionType1 = Utils.findRequiredViewAsType(source, R.id.subscription_type_1, "field 'subscriptionType1'", SubscriptionTypeView.class);
    target.subscriptionType2 = Utils.findRequiredViewAsType(source, R.id.subscription_type_2, "field 'subscriptionType2'", SubscriptionTypeView.class);
    target.subscriptionType3 = Utils.findRequiredViewAsType(source, R.id.subscription_type_3, "field 'subscriptionType3'", SubscriptionTypeView.class);
    target.highlightedSubscriptionType1 = Utils.findRequiredViewAsType(source, R.id.highlighted_subscription_type_1, "field 'highlightedSubscriptionType1'", SubscriptionTypeView.class);
    target.highlightedSubscriptionType2 = Utils.findRequiredViewAsType(source, R.id.highlighted_subscription_type_2, "field 'highlightedSubscriptionType2'", SubscriptionTypeView.class);
    target.highlightedSubscriptionType3 = Utils.findRequiredViewAsType(source, R.id.highlighted_subscription_type_3, "field 'highlightedSubscriptionType3'", SubscriptionTypeView.class);
  }

  @Override
  public void unbind() {
    SubscriptionTypeGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionType1 = null;
    target.subscriptionType2 = null;
    target.subscriptionType3 = null;
    target.highlightedSubscriptionType1 = null;
    target.highlightedSubscriptionType2 = null;
    target.highlightedSubscriptionType3 = null;
  }
}
