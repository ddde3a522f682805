/*
 * Looks up the flow layout of a flow row holder in its row view, after the base binding has filled
 * the shared title, check mark, container and expandable fields. unbind later clears both sets of
 * fields.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.FlowLayout;

public class ConditionListAdapter$FlowViewHolder_ViewBinding extends ConditionListAdapter$ViewHolder_ViewBinding {
  private ConditionListAdapter.FlowViewHolder target2;

  public ConditionListAdapter$FlowViewHolder_ViewBinding(
      ConditionListAdapter.FlowViewHolder target, View source) {
    super(target, source);
    this.target2 = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.condition_item_flow, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ConditionListAdapter.FlowViewHolder target = this.target2;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw here, before super.unbind is reached
    // again.
    this.target2 = null;

    target.flowLayout = null;

    super.unbind();
  }
}
