/*
 * Fills the text and image fields of a content row holder from the given view by id and expected
 * type, and clears both fields again on unbind so the holder no longer refers to the row's views.
 */
package com.obbevex.randivonal.ui.help.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ContentViewHolder_ViewBinding implements Unbinder {
  private ContentViewHolder target;

  public ContentViewHolder_ViewBinding(ContentViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.faq_item_content_text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.faq_item_content_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.image = null;
  }
}
