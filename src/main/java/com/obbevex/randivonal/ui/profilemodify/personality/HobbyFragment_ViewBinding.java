/*
 * ButterKnife binding for HobbyFragment: the constructor finds the RecyclerView in the inflated
 * view and assigns it, and unbind sets that field back to null.
 */
package com.obbevex.randivonal.ui.profilemodify.personality;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class HobbyFragment_ViewBinding implements Unbinder {
  private HobbyFragment target;

  public HobbyFragment_ViewBinding(HobbyFragment target, View source) {
    this.target = target;

    // Throws if the layout has no data_sport_list view or if that view is not a RecyclerView.
    target.hobbyRV = Utils.findRequiredViewAsType(source, R.id.data_sport_list, "field 'hobbyRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HobbyFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hobbyRV = null;
  }
}
