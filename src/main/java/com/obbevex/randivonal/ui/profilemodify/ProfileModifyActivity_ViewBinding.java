/*
 * Finds the activity's toolbar and coordinator layout by id in the source view and assigns them to
 * the activity, failing if either is missing or has the wrong type. unbind clears both fields and
 * the target.
 */
package com.obbevex.randivonal.ui.profilemodify;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ProfileModifyActivity_ViewBinding implements Unbinder {
  private ProfileModifyActivity target;

  public ProfileModifyActivity_ViewBinding(ProfileModifyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ProfileModifyActivity target = this.target;
    // The target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.coordinatorLayout = null;
  }
}
