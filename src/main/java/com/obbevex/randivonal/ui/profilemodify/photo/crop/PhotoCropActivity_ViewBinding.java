/*
 * Binds PhotoCropActivity's two toggle fields and wires five clickable views to its handlers,
 * failing if any required view is missing. Each listener is a ButterKnife
 * DebouncingOnClickListener, which debounces rapid clicks. The bound views are kept in fields so
 * that unbind can remove their listeners; unbind clears everything and throws if it is called
 * twice.
 */
package com.obbevex.randivonal.ui.profilemodify.photo.crop;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoCropActivity_ViewBinding implements Unbinder {
  private PhotoCropActivity target;

  private View profileView;
  private View messageView;
  private View backArrowView;
  private View doneView;
  private View cancelView;
  public PhotoCropActivity_ViewBinding(PhotoCropActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the toggle field and the click target.
    view = Utils.findRequiredView(source, R.id.photo_crop_profile, "field 'profile' and method 'onProfileClicked'");
    target.profile = Utils.castView(view, R.id.photo_crop_profile, "field 'profile'", ToggleButton.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_crop_message, "field 'message' and method 'onMessageClicked'");
    target.message = Utils.castView(view, R.id.photo_crop_message, "field 'message'", ToggleButton.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    // The back arrow, done and cancel views get only listeners, with no fields on the activity.
    view = Utils.findRequiredView(source, R.id.register_left_arrow, "method 'onBackClicked'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_crop_done, "method 'onDoneClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_crop_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.profile = null;
    target.message = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    profileView.setOnClickListener(null);
    profileView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
