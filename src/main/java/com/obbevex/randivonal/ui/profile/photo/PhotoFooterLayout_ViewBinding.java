/*
 * Copies the footer's seven views out of source into its fields by id; unbind later sets those
 * fields back to null so the footer stops referencing the views.
 */
package com.obbevex.randivonal.ui.profile.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoFooterLayout_ViewBinding implements Unbinder {
  private PhotoFooterLayout target;

  public PhotoFooterLayout_ViewBinding(PhotoFooterLayout target, View source) {
    this.target = target;

    // The findRequired helpers throw when an id is missing from source or, for the typed ones,
    // when the view has another class; the quoted field name goes into that error message.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.profile_photo_more_spinner, "field 'spinner'", Spinner.class);
    target.buttonsContainer = Utils.findRequiredView(source, R.id.profile_photo_buttons_container, "field 'buttonsContainer'");
    target.spinnerContainer = Utils.findRequiredView(source, R.id.profile_photo_more_spinner_container, "field 'spinnerContainer'");
    target.favouriteContainer = Utils.findRequiredViewAsType(source, R.id.profile_photo_fav_big, "field 'favouriteContainer'", FrameLayout.class);
    target.favourite = Utils.findRequiredViewAsType(source, R.id.profile_photo_fav_heart, "field 'favourite'", ImageView.class);
    target.favouriteSmall = Utils.findRequiredViewAsType(source, R.id.profile_photo_fav_heart_small, "field 'favouriteSmall'", ImageView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.profile_photo_chat, "field 'chat'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoFooterLayout target = this.target;
    // A second unbind throws rather than passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.buttonsContainer = null;
    target.spinnerContainer = null;
    target.favouriteContainer = null;
    target.favourite = null;
    target.favouriteSmall = null;
    target.chat = null;
  }
}
