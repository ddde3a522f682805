/*
 * Binds the question and answer text views of a personality text row by id; a missing or mistyped
 * view throws at construction. unbind nulls both fields and clears its target, so a second call
 * throws instead of running twice.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ProfilePersonalityAdapter$TextHolder_ViewBinding implements Unbinder {
  private ProfilePersonalityAdapter.TextHolder target;

  public ProfilePersonalityAdapter$TextHolder_ViewBinding(ProfilePersonalityAdapter.TextHolder target,
      View source) {
    this.target = target;

    target.questions = Utils.findRequiredViewAsType(source, R.id.personality_item_question, "field 'questions'", TextView.class);
    target.answers = Utils.findRequiredViewAsType(source, R.id.personality_item_answers, "field 'answers'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfilePersonalityAdapter.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questions = null;
    target.answers = null;
  }
}
