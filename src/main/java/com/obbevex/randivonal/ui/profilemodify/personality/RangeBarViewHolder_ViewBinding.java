/*
 * Assigns RangeBarViewHolder's eight view fields from an inflated row and clears them on unbind.
 * The constructor looks each id up in the source view, and unbind drops the holder reference
 * before nulling the fields, so it can run only once.
 */
package com.obbevex.randivonal.ui.profilemodify.personality;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class RangeBarViewHolder_ViewBinding implements Unbinder {
  private RangeBarViewHolder holder;

  public RangeBarViewHolder_ViewBinding(RangeBarViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails if the id is absent or its view has another type, so the layout must
    // contain bar_from, bar_title, bar_to and all five bar images.
    holder.from = Utils.findRequiredViewAsType(source, R.id.bar_from, "field 'from'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'title'", TextView.class);
    holder.to = Utils.findRequiredViewAsType(source, R.id.bar_to, "field 'to'", TextView.class);
    holder.one = Utils.findRequiredViewAsType(source, R.id.bar_one, "field 'one'", ImageView.class);
    holder.two = Utils.findRequiredViewAsType(source, R.id.bar_two, "field 'two'", ImageView.class);
    holder.three = Utils.findRequiredViewAsType(source, R.id.bar_three, "field 'three'", ImageView.class);
    holder.four = Utils.findRequiredViewAsType(source, R.id.bar_four, "field 'four'", ImageView.class);
    holder.five = Utils.findRequiredViewAsType(source, R.id.bar_five, "field 'five'", ImageView.class);
  }

  @Override
  public void unbind() {
    RangeBarViewHolder holder = this.holder;
    // A second call finds holder null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.from = null;
    holder.title = null;
    holder.to = null;
    holder.one = null;
    holder.two = null;
    holder.three = null;
    holder.four = null;
    holder.five = null;
  }
}
