/*
 * Binds DataFragment's RecyclerView by id in the constructor, throwing if the view is missing.
 * unbind() sets the field and its own target to null, so a second call throws
 * IllegalStateException.
 */
package com.obbevex.randivonal.ui.profilemodify.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.profile_modify_data_background_rv, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
