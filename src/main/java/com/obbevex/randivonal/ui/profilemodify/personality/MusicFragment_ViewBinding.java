/*
 * ButterKnife binding for MusicFragment, which fills musicRV from the inflated view and clears it
 * again on unbind.
 */
package com.obbevex.randivonal.ui.profilemodify.personality;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class MusicFragment_ViewBinding implements Unbinder {
  private MusicFragment target;

  public MusicFragment_ViewBinding(MusicFragment target, View source) {
    this.target = target;

    // Fails with an exception if the data_sport_list view is missing or is not a RecyclerView.
    target.musicRV = Utils.findRequiredViewAsType(source, R.id.data_sport_list, "field 'musicRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicRV = null;
  }
}
