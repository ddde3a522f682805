/*
 * Assigns the header text view of a SectionViewHolder from the given view, failing if the id is
 * missing or has another type, and clears it on unbind; a second unbind throws because target is
 * already null.
 */
package com.obbevex.randivonal.ui.help.faq;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class SectionViewHolder_ViewBinding implements Unbinder {
  private SectionViewHolder target;

  public SectionViewHolder_ViewBinding(SectionViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.faq_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
