/*
 * Binds MoreSubInfoDialog's views: bind stores the dialog_more_sub_info_close_webview view in
 * contentWV and routes clicks on dialog_more_sub_info_close to closeOnClick; unbind clears only
 * contentWV, and the click listener stays on its view.
 */
package com.obbevex.randivonal.ui.settings.subscription.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbevex.randivonal.R;

public class MoreSubInfoDialog$$ViewBinder<T extends com.obbevex.randivonal.ui.settings.subscription.info.MoreSubInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_more_sub_info_close_webview, "field 'contentWV'");
    // castView converts the view to the field's WebView type, reporting the description if the
    // cast fails.
    target.contentWV = finder.castView(view, R.id.dialog_more_sub_info_close_webview, "field 'contentWV'");
    view = finder.findRequiredView(source, R.id.dialog_more_sub_info_close, "method 'closeOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentWV = null;
  }
}
