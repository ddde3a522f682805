/*
 * Looks up the question, answer and expandable container of a question row by id and assigns them
 * to the holder, then sets those three fields back to null on unbind.
 */
package com.obbevex.randivonal.ui.help.faq;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.kyo.expandablelayout.ExpandableLayout;

public class ExpandableViewHolder_ViewBinding implements Unbinder {
  private ExpandableViewHolder target;

  public ExpandableViewHolder_ViewBinding(ExpandableViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the view or the
    // view found has another type.
    target.question = Utils.findRequiredViewAsType(source, R.id.faq_question, "field 'question'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.faq_answer, "field 'answer'", TextView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.faq_expandable_container, "field 'expandableLayout'", ExpandableLayout.class);
  }

  @Override
  public void unbind() {
    ExpandableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above.
    this.target = null;

    target.question = null;
    target.answer = null;
    target.expandableLayout = null;
  }
}
