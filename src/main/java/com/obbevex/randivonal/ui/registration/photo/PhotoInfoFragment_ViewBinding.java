/*
 * Connects the fragment's done button and left arrow to onDoneClicked and onBackArrowClicked
 * through debouncing click listeners. It keeps both views so that unbind can detach the listeners
 * and drop every reference.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoInfoFragment_ViewBinding implements Unbinder {
  private View backArrowView;
  private View doneView;
  private PhotoInfoFragment target;

  public PhotoInfoFragment_ViewBinding(final PhotoInfoFragment target, View source) {
    this.target = target;
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // handler method.
    View view = Utils.findRequiredView(source, R.id.register_photo_info_done, "method 'onDoneClicked'");
    this.doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onDoneClicked();
      }
    });
    View arrowView = Utils.findRequiredView(source, R.id.register_left_arrow, "method 'onBackArrowClicked'");
    this.backArrowView = arrowView;
    arrowView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onBackArrowClicked();
      }
    });
  }

  /**
   * A second call finds target already null and throws instead of clearing anything.
   */
  public void unbind() {
    if (this.target != null) {
      this.target = null;
      this.doneView.setOnClickListener(null);
      this.doneView = null;
      this.backArrowView.setOnClickListener(null);
      this.backArrowView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
