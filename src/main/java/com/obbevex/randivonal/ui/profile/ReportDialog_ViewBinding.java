/*
 * Connects ReportDialog's fields and click handlers to views found by id in a source view,
 * throwing if a required view is missing or has the wrong type. The reason view is both a field
 * and a click target, so it is looked up once and then cast. The cancel view is kept only for its
 * listener. unbind() undoes everything once, clearing the fields and listeners, and a second call
 * throws.
 */
package com.obbevex.randivonal.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  /**
   * Both views are kept so that unbind can remove their click listeners.
   */
  private View reasonView;

  private View cancelView;

  public ReportDialog_ViewBinding(ReportDialog target, View source) {
    this.target = target;

    View view;
    target.report = Utils.findRequiredViewAsType(source, R.id.report_report, "field 'report'", Button.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.report_description, "field 'description'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_reason, "field 'reason' and method 'onReasonClicked'");
    target.reason = Utils.castView(view, R.id.report_reason, "field 'reason'", TextView.class);
    reasonView = view;
    // The debouncing wrapper drops a repeated click that comes right after the first, so a quick
    // double tap does not open two select dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReasonClicked();
      }
    });
    target.reasonLabel = Utils.findRequiredViewAsType(source, R.id.report_reason_label, "field 'reasonLabel'", TextView.class);
    target.reasonError = Utils.findRequiredViewAsType(source, R.id.report_reason_error, "field 'reasonError'", TextView.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.report_mail, "field 'mail'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.report_cancel, "method 'onCancelClicked'");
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
    ReportDialog target = this.target;
    // target is cleared before the fields, so any later unbind call fails here instead of acting
    // on an already-cleared dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report = null;
    target.description = null;
    target.reason = null;
    target.reasonLabel = null;
    target.reasonError = null;
    target.mail = null;

    // Removing the listeners drops their references to the dialog, which the views could otherwise
    // keep alive.
    reasonView.setOnClickListener(null);
    reasonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
