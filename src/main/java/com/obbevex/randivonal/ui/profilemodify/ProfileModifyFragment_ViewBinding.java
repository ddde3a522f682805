/*
 * Finds the pager by id in the fragment's inflated view and assigns it to the fragment. unbind,
 * reached from onDestroyView, clears the field and the target, and throws if they are already
 * cleared.
 */
package com.obbevex.randivonal.ui.profilemodify;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ProfileModifyFragment_ViewBinding implements Unbinder {
  private ProfileModifyFragment target;

  public ProfileModifyFragment_ViewBinding(ProfileModifyFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProfileModifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
