/*
 * Binds the single subtitle text view of a personality subtitle row by id, throwing if the layout
 * lacks it or it is not a TextView. unbind nulls the field once and throws on a repeat call.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ProfilePersonalityAdapter$SubtitleHolder_ViewBinding implements Unbinder {
  private ProfilePersonalityAdapter.SubtitleHolder target;

  public ProfilePersonalityAdapter$SubtitleHolder_ViewBinding(
      ProfilePersonalityAdapter.SubtitleHolder target, View source) {
    this.target = target;

    target.subtitle = Utils.findRequiredViewAsType(source, R.id.personality_item_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfilePersonalityAdapter.SubtitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle = null;
  }
}
