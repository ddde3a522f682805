/*
 * Assigns a TypingViewHolder's photo and three dot views from the inflated row, and clears them on
 * unbind. All four lookups are required, so a layout missing any of these ids fails at
 * construction.
 */
package com.obbevex.randivonal.ui.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class TypingViewHolder_ViewBinding implements Unbinder {
  private TypingViewHolder target;

  public TypingViewHolder_ViewBinding(TypingViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.chat_item_photo, "field 'photo'", ImageView.class);
    target.dot1 = Utils.findRequiredView(source, R.id.chat_typing_dot_1, "field 'dot1'");
    target.dot2 = Utils.findRequiredView(source, R.id.chat_typing_dot_2, "field 'dot2'");
    target.dot3 = Utils.findRequiredView(source, R.id.chat_typing_dot_3, "field 'dot3'");
  }

  @Override
  public void unbind() {
    TypingViewHolder target = this.target;
    // A second unbind throws, since the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
  }
}
