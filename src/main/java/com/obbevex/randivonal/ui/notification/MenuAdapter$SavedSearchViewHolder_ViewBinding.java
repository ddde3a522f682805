/*
 * Binds the modify and delete icons of a saved-search menu row. The parent binding runs first and
 * fills the shared text field. unbind clears the two icons and then delegates to the parent to
 * clear the text field. A second unbind throws, because the holder reference has already been set
 * to null.
 */
package com.obbevex.randivonal.ui.notification;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class MenuAdapter$SavedSearchViewHolder_ViewBinding extends MenuAdapter$ViewHolder_ViewBinding {
  private MenuAdapter.SavedSearchViewHolder viewHolder2;

  public MenuAdapter$SavedSearchViewHolder_ViewBinding(MenuAdapter.SavedSearchViewHolder viewHolder2,
      View source) {
    super(viewHolder2, source);
    this.viewHolder2 = viewHolder2;

    viewHolder2.modify = Utils.findRequiredViewAsType(source, R.id.menu_modify, "field 'modify'", ImageView.class);
    viewHolder2.delete = Utils.findRequiredViewAsType(source, R.id.menu_delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.SavedSearchViewHolder target = this.viewHolder2;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder2 = null;

    target.modify = null;
    target.delete = null;

    super.unbind();
  }
}
