/*
 * Connects PetFragment's petRV field to the RecyclerView in its layout and clears it again on
 * unbind.
 */
package com.obbevex.randivonal.ui.profilemodify.personality;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PetFragment_ViewBinding implements Unbinder {
  private PetFragment target;

  public PetFragment_ViewBinding(PetFragment target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a RecyclerView.
    target.petRV = Utils.findRequiredViewAsType(source, R.id.data_sport_list, "field 'petRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PetFragment target = this.target;
    // Nulling target before clearing the field makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petRV = null;
  }
}
