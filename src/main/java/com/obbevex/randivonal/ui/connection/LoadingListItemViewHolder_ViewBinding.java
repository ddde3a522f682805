/*
 * Binds LoadingListItemViewHolder's progress bar from the row view and throws if the layout lacks
 * that view or it is not a ProgressBar. unbind() clears the field and throws IllegalStateException
 * on a second call.
 */
package com.obbevex.randivonal.ui.connection;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class LoadingListItemViewHolder_ViewBinding implements Unbinder {
  private LoadingListItemViewHolder target;

  public LoadingListItemViewHolder_ViewBinding(LoadingListItemViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadingListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
