/*
 * Generated ButterKnife binder that looks up the fragment's grid view on bind and clears the field
 * on unbind.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PersonalImageFragment_ViewBinding implements Unbinder {
  private PersonalImageFragment target;

  public PersonalImageFragment_ViewBinding(PersonalImageFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view has a different type.
    target.photoRV = Utils.findRequiredViewAsType(source, R.id.personal_image_rv, "field 'photoRV'", PersonalImageAutofitrecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalImageFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoRV = null;
  }
}
