/*
 * Fills a LanguageAdapter.ViewHolder's image, title, mother-language switch and container from its
 * row view, and clears them on unbind. All four lookups are required and fail with an exception
 * naming the field if an id is absent. unbind works only once; a second call throws, because
 * target is already null.
 */
package com.obbevex.randivonal.ui.adapter.multiselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.CustomSwitch;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ViewHolder target;

  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.multiselect_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.multiselect_title, "field 'title'", TextView.class);
    target.motherLanguage = Utils.findRequiredViewAsType(source, R.id.language_motherlanguage, "field 'motherLanguage'", CustomSwitch.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.list_item_container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Emptying target first is what makes a repeated unbind throw instead of clearing again.
    this.target = null;

    target.image = null;
    target.title = null;
    target.motherLanguage = null;
    target.container = null;
  }
}
