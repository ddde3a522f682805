/*
 * Binds the fragment's list and go-to-top button from its root view and sends the button's clicks
 * to onGotoTopClicked; unbind clears both fields and removes that click listener.
 */
package com.obbevex.randivonal.ui.help.faq;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class FaqFragment_ViewBinding implements Unbinder {
  private FaqFragment target;

  private View gotoTopView;

  public FaqFragment_ViewBinding(final FaqFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.faq_recycleview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.faq_goto_top, "field 'gotoTop' and method 'onGotoTopClicked'");
    target.gotoTop = Utils.castView(view, R.id.faq_goto_top, "field 'gotoTop'", ImageView.class);
    gotoTopView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so fast repeated
    // taps start only one scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGotoTopClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FaqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gotoTop = null;

    // gotoTopView is kept so the click listener can be removed here, after which the button view
    // no longer holds a reference to the fragment.
    gotoTopView.setOnClickListener(null);
    gotoTopView = null;
  }
}
