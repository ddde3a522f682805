/*
 * Fills ProfileActivity's nine layout fields from a source view. It attaches debouncing click
 * listeners that call onCloseClicked, onUnBlockClicked and onReportClicked on the close, unblock
 * and report views. Those three views are kept in fields so unbind can detach their listeners
 * after nulling the activity's fields. unbind may run only once.
 */
package com.obbevex.randivonal.ui.profile;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.profile.photo.PhotoLayout;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * The clicked views are held here rather than on the target because unbind still needs them
   * after the target's fields are cleared.
   */
  private View closeView;

  private View unblockView;

  private View reportView;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is not of the named class.
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.profile_item_photo_root, "field 'photoLayout'", PhotoLayout.class);
    target.matchLayout = Utils.findRequiredViewAsType(source, R.id.profile_item_match_root, "field 'matchLayout'", MatchLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.profile_item_about_root, "field 'aboutLayout'", AboutLayout.class);
    // Uses the same AboutLayout class as aboutLayout, bound to a different root id.
    target.mateLayout = Utils.findRequiredViewAsType(source, R.id.profile_item_mate_root, "field 'mateLayout'", AboutLayout.class);
    target.badgeLayout = Utils.findRequiredViewAsType(source, R.id.profile_item_badge_root, "field 'badgeLayout'", BadgeLayout.class);
    target.moreInfoLayout = Utils.findRequiredViewAsType(source, R.id.profile_item_more_root, "field 'moreInfoLayout'", MoreInfoLayout.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.profile_item_label_root, "field 'labelLayout'", LabelLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.profile_root, "field 'root'", ScrollView.class);
    // Taken as a plain View, so only presence is checked, not type.
    target.dataHeader = Utils.findRequiredView(source, R.id.profile_item_data_title_root, "field 'dataHeader'");
    View view;
    closeView = view = Utils.findRequiredView(source, R.id.profile_photo_close, "method 'onCloseClicked'");
    // The debouncing listener ignores clicks arriving while it is disabled after a previous click,
    // so rapid taps do not queue repeated calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    unblockView = view = Utils.findRequiredView(source, R.id.profile_photo_blocked_unblock, "method 'onUnBlockClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnBlockClicked();
      }
    });
    reportView = view = Utils.findRequiredView(source, R.id.profile_photo_blocked_report, "method 'onReportClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoLayout = null;
    target.matchLayout = null;
    target.aboutLayout = null;
    target.mateLayout = null;
    target.badgeLayout = null;
    target.moreInfoLayout = null;
    target.labelLayout = null;
    target.root = null;
    target.dataHeader = null;

    // Detaching the listeners frees their references to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    unblockView.setOnClickListener(null);
    unblockView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
