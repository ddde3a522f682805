/*
 * Binds GalleryActivity's views: bind stores the gallery_pager view in pager and routes clicks on
 * gallery_close to onCloseClicked, while unbind clears only the pager reference.
 */
package com.obbevex.randivonal.ui.gallery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbevex.randivonal.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.gallery_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.gallery_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.gallery_close, "method 'onCloseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
  }
}
