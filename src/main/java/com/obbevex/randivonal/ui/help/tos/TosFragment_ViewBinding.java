/*
 * ButterKnife.bind finds this class by name for TosFragment. The constructor assigns recyclerView
 * from the inflated view, and unbind clears it.
 */
package com.obbevex.randivonal.ui.help.tos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class TosFragment_ViewBinding implements Unbinder {
  private TosFragment target;

  public TosFragment_ViewBinding(TosFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tos_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TosFragment target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
