/*
 * ButterKnife binding for PersonalityFragment: the constructor assigns personalityRv from the
 * inflated layout, and unbind sets it back to null so the view can be released.
 */
package com.obbevex.randivonal.ui.profilemodify.personality;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PersonalityFragment_ViewBinding implements Unbinder {
  private PersonalityFragment target;

  public PersonalityFragment_ViewBinding(PersonalityFragment target, View source) {
    this.target = target;

    // Throws if the personality_rv view is missing from the layout or is not a RecyclerView.
    target.personalityRv = Utils.findRequiredViewAsType(source, R.id.personality_rv, "field 'personalityRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalityFragment target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalityRv = null;
  }
}
