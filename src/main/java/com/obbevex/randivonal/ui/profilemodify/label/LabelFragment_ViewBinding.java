/*
 * Binds the fragment's flow layout for ButterKnife. The constructor finds label_flowlayout in the
 * inflated view and stores it in the fragment's field. unbind nulls that field and its own target,
 * so calling it a second time throws IllegalStateException.
 */
package com.obbevex.randivonal.ui.profilemodify.label;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.FlowLayout;

public class LabelFragment_ViewBinding implements Unbinder {
  private LabelFragment target;

  public LabelFragment_ViewBinding(LabelFragment target, View source) {
    this.target = target;

    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.label_flowlayout, "field 'flowlayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    LabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowlayout = null;
  }
}
