/*
 * Fills the three view fields of FeaturePager from a root view and clears them on unbind. Each
 * lookup is required and typed, so a missing id or a view of another class fails at bind time.
 */
package com.obbevex.randivonal.ui.subscription.feature;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

import me.relex.circleindicator.CircleIndicator;

public class FeaturePager_ViewBinding implements Unbinder {
  private FeaturePager target;

  public FeaturePager_ViewBinding(FeaturePager target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.subscription_feature_pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.subscription_feature_indicator, "field 'indicator'", CircleIndicator.class);
    target.moreInfo = Utils.findRequiredViewAsType(source, R.id.subscription_feature_more_info, "field 'moreInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturePager target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.moreInfo = null;
  }
}
