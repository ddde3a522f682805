/*
 * Looks up the activity's toolbar under the given root view and assigns it to the toolbar field;
 * unbind clears it and works only once, a second call throwing IllegalStateException.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class AdvancedSearchActivity_ViewBinding implements Unbinder {
  private AdvancedSearchActivity target;

  public AdvancedSearchActivity_ViewBinding(AdvancedSearchActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AdvancedSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
