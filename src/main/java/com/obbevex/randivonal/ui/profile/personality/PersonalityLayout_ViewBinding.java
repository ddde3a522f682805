/*
 * Binds the two view fields of a PersonalityLayout to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.obbevex.randivonal.ui.profile.personality;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PersonalityLayout_ViewBinding implements Unbinder {
  private PersonalityLayout target;

  public PersonalityLayout_ViewBinding(PersonalityLayout target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type, so the layout must contain
    // both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.profile_item_personality_root, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.profile_item_personality_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalityLayout target = this.target;
    // Clearing the target first makes a second unbind fail here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
