/*
 * Adds the range bar lookup for weight rows on top of the base condition binding. It keeps its own
 * target reference, so unbind can clear the bar and then pass the shared fields to the base
 * unbind.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.appyvet.rangebar.RangeBar;

public class ConditionListAdapter$WeightViewHolder_ViewBinding extends ConditionListAdapter$ViewHolder_ViewBinding {
  private ConditionListAdapter.WeightViewHolder target3;

  public ConditionListAdapter$WeightViewHolder_ViewBinding(
      ConditionListAdapter.WeightViewHolder target, View source) {
    super(target, source);
    this.target3 = target;

    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", RangeBar.class);
  }

  @Override
  public void unbind() {
    ConditionListAdapter.WeightViewHolder target = this.target3;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws here, before the base class is reached.
    this.target3 = null;

    target.weight = null;

    super.unbind();
  }
}
