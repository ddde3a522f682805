/*
 * Looks up each view of a chat bubble row by id and assigns it to the matching ViewHolder field,
 * then sets every field back to null on unbind. Seven lookups are required and fail at
 * construction when the id is absent from the inflated layout. Six are optional and leave the
 * field null instead, so one holder class serves both the mate and the user bubble layouts.
 */
package com.obbevex.randivonal.ui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // MessagesAdapter reads photoContainer, photo and highlightedIcon only for mate rows, and
    // failedContainer, refresh and smallPhoto only for user rows, so a layout can omit the
    // optional views its row kind never reads.
    target.photoContainer = Utils.findOptionalViewAsType(source, R.id.chat_item_image_container, "field 'photoContainer'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.chat_item_image, "field 'image'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.chat_item_text, "field 'message'", TextView.class);
    target.photo = Utils.findOptionalViewAsType(source, R.id.chat_item_photo, "field 'photo'", ImageView.class);
    target.highlightedIcon = Utils.findOptionalViewAsType(source, R.id.chat_item_efi, "field 'highlightedIcon'", ImageView.class);
    target.smallPhoto = Utils.findOptionalViewAsType(source, R.id.chat_item_photo_small, "field 'smallPhoto'", ImageView.class);
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.chat_item_container, "field 'messageContainer'", LinearLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.chat_item_arrow, "field 'arrow'", ImageView.class);
    target.arrowCorner = Utils.findRequiredViewAsType(source, R.id.chat_item_arrow_corner, "field 'arrowCorner'", ImageView.class);
    target.failedContainer = Utils.findOptionalViewAsType(source, R.id.chat_item_failed_container, "field 'failedContainer'", LinearLayout.class);
    target.refresh = Utils.findOptionalViewAsType(source, R.id.chat_item_refresh, "field 'refresh'", ImageView.class);
    target.testTitle = Utils.findRequiredViewAsType(source, R.id.chat_test_italic_text, "field 'testTitle'", TextView.class);
    target.testButton = Utils.findRequiredViewAsType(source, R.id.chat_test_btn, "field 'testButton'", Button.class);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoContainer = null;
    target.image = null;
    target.message = null;
    target.photo = null;
    target.highlightedIcon = null;
    target.smallPhoto = null;
    target.messageContainer = null;
    target.arrow = null;
    target.arrowCorner = null;
    target.failedContainer = null;
    target.refresh = null;
    target.testTitle = null;
    target.testButton = null;
  }
}
