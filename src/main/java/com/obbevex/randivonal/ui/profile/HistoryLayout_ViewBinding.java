/*
 * Fills HistoryLayout's six view fields from a source view and routes root clicks to
 * onExpandableContainerClicked through a debouncing listener. unbind clears the fields and the
 * listener, and it may run only once.
 */
package com.obbevex.randivonal.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.kyo.expandablelayout.ExpandableLayout;

public class HistoryLayout_ViewBinding implements Unbinder {
  private HistoryLayout target;

  /**
   * Kept so unbind can remove the listener from the same view that received it.
   */
  private View historyRootView;

  public HistoryLayout_ViewBinding(HistoryLayout target, View source) {
    this.target = target;

    View view;
    // One view serves both as the expandableLayout field and as the click source; the lookup
    // throws if the id is missing or the view is not an ExpandableLayout.
    target.expandableLayout = Utils.castView(historyRootView = view = Utils.findRequiredView(source, R.id.profile_item_history_root, "field 'expandableLayout' and method 'onExpandableContainerClicked'"), R.id.profile_item_history_root, "field 'expandableLayout'", ExpandableLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandableContainerClicked();
      }
    });
    target.chatFooter = Utils.findRequiredViewAsType(source, R.id.profile_item_history_chat_root, "field 'chatFooter'", LinearLayout.class);
    target.separator = Utils.findRequiredView(source, R.id.profile_item_separator4, "field 'separator'");
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.profile_item_history_days, "field 'subtitle'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.profile_item_history_arrow, "field 'arrow'", ImageView.class);
    target.historyContainer = Utils.findRequiredViewAsType(source, R.id.profile_item_history_container, "field 'historyContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryLayout target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableLayout = null;
    target.chatFooter = null;
    target.separator = null;
    target.subtitle = null;
    target.arrow = null;
    target.historyContainer = null;

    // Removing the listener drops the anonymous class's reference to the target.
    historyRootView.setOnClickListener(null);
    historyRootView = null;
  }
}
