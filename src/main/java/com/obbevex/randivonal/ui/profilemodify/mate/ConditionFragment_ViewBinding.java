/*
 * Binds the fragment's RecyclerView for ButterKnife. The constructor finds condition_rv in the
 * inflated view and assigns it to conditionRv. unbind nulls that field and its own target, so a
 * second unbind throws IllegalStateException instead of running twice.
 */
package com.obbevex.randivonal.ui.profilemodify.mate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ConditionFragment_ViewBinding implements Unbinder {
  private ConditionFragment target;

  public ConditionFragment_ViewBinding(ConditionFragment target, View source) {
    this.target = target;

    target.conditionRv = Utils.findRequiredViewAsType(source, R.id.condition_rv, "field 'conditionRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConditionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionRv = null;
  }
}
