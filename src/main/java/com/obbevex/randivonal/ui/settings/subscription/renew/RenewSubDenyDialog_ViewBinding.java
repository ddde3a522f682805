/*
 * Connects RenewSubDenyDialog to its layout. The constructor looks up each required view by id in
 * source, casts it, and stores it in the dialog's field. For each clickable view, it also attaches
 * a debouncing listener that forwards to the matching dialog handler and keeps that view so the
 * listener can be removed later. unbind clears the dialog's fields and every listener, and it
 * throws if called a second time. A missing or wrongly typed view fails in the constructor rather
 * than later in a handler.
 */
package com.obbevex.randivonal.ui.settings.subscription.renew;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class RenewSubDenyDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a repeated unbind is detected.
   */
  private RenewSubDenyDialog target;

  /**
   * This and the following View fields exist only so unbind can detach their listeners. formLL and
   * topMessageTV have no listener, so no such field is kept for them.
   */
  private View okView;

  private View notFoundView;

  private View foundView;

  private View foundHereView;

  private View notEnoughMailView;

  private View tooExpensiveView;

  private View hateRenewView;

  private View justTriedView;

  private View notSuitableView;

  private View yesForSureView;

  private View yesProbablyView;

  private View noProbablyView;

  private View noForSureView;

  /**
   * Cancel and close are bound only to handlers and have no matching field on the dialog.
   */
  private View cancelView;

  private View closeView;

  public RenewSubDenyDialog_ViewBinding(RenewSubDenyDialog target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into the matching kept field
    // before being reassigned.
    View view;
    // Throws when the id is missing or the view is not a LinearLayout; the quoted description is
    // part of that error message.
    target.formLL = Utils.findRequiredViewAsType(source, R.id.dialog_renew_deny_form, "field 'formLL'", LinearLayout.class);
    // The OK button is both a field and a click target, so it is found once, then cast for the
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_button_ok, "field 'okBtn' and method 'okOnClick'");
    target.okBtn = Utils.castView(view, R.id.dialog_renew_deny_button_ok, "field 'okBtn'", Button.class);
    okView = view;
    // A debouncing listener drops clicks that follow too closely, so a fast double tap on OK runs
    // okOnClick once instead of sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // okOnClick reads formShown to decide between turning renewal off and sending the form.
        target.okOnClick();
      }
    });
    target.topMessageTV = Utils.findRequiredViewAsType(source, R.id.dialog_renew_deny_top_message, "field 'topMessageTV'", TextView.class);
    // The reason toggles follow the same find, cast, keep, and listen pattern; each one forwards
    // to a handler that re-checks the OK button.
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_reason_found_toggle, "field 'foundTB' and method 'foundOnClick'");
    target.foundTB = Utils.castView(view, R.id.dialog_renew_deny_form_reason_found_toggle, "field 'foundTB'", ToggleButton.class);
    foundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foundOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_reason_found_here_toggle, "field 'foundHereTB' and method 'foundHereOnClick'");
    target.foundHereTB = Utils.castView(view, R.id.dialog_renew_deny_form_reason_found_here_toggle, "field 'foundHereTB'", ToggleButton.class);
    foundHereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foundHereOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_reason_not_enough_mail_toggle, "field 'notEnoughMailTB' and method 'setNotEnoughMailOnClick'");
    target.notEnoughMailTB = Utils.castView(view, R.id.dialog_renew_deny_form_reason_not_enough_mail_toggle, "field 'notEnoughMailTB'", ToggleButton.class);
    notEnoughMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNotEnoughMailOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_reason_not_found_toggle, "field 'notFoundTB' and method 'notFoundOnClick'");
    target.notFoundTB = Utils.castView(view, R.id.dialog_renew_deny_form_reason_not_found_toggle, "field 'notFoundTB'", ToggleButton.class);
    notFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notFoundOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_reason_too_expensive_toggle, "field 'tooExpensiveTB' and method 'setTooExpensiveOnClick'");
    target.tooExpensiveTB = Utils.castView(view, R.id.dialog_renew_deny_form_reason_too_expensive_toggle, "field 'tooExpensiveTB'", ToggleButton.class);
    tooExpensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTooExpensiveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_reason_hate_renew_toggle, "field 'hateRenewTB' and method 'hateRenewOnClick'");
    target.hateRenewTB = Utils.castView(view, R.id.dialog_renew_deny_form_reason_hate_renew_toggle, "field 'hateRenewTB'", ToggleButton.class);
    hateRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hateRenewOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_reason_just_tried_toggle, "field 'justTriedTB' and method 'justTriedOnClick'");
    target.justTriedTB = Utils.castView(view, R.id.dialog_renew_deny_form_reason_just_tried_toggle, "field 'justTriedTB'", ToggleButton.class);
    justTriedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.justTriedOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_reason_not_suitable_toggle, "field 'notSuitableTB' and method 'notSuitableOnClick'");
    target.notSuitableTB = Utils.castView(view, R.id.dialog_renew_deny_form_reason_not_suitable_toggle, "field 'notSuitableTB'", ToggleButton.class);
    notSuitableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notSuitableOnClick();
      }
    });
    // The four radio buttons are bound the same way, and their handlers also only re-check the OK
    // button.
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_yes_for_sure, "field 'yesForSureRB' and method 'yesForSureRBOnClick'");
    target.yesForSureRB = Utils.castView(view, R.id.dialog_renew_deny_form_yes_for_sure, "field 'yesForSureRB'", RadioButton.class);
    yesForSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesForSureRBOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_yes_probably, "field 'yesProbablyRB' and method 'yesProbablyRBOnClick'");
    target.yesProbablyRB = Utils.castView(view, R.id.dialog_renew_deny_form_yes_probably, "field 'yesProbablyRB'", RadioButton.class);
    yesProbablyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesProbablyRBOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_no_probably, "field 'noProbablyRB' and method 'noProbablyRBOnClick'");
    target.noProbablyRB = Utils.castView(view, R.id.dialog_renew_deny_form_no_probably, "field 'noProbablyRB'", RadioButton.class);
    noProbablyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noProbablyRBOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_form_no_for_sure, "field 'noForSureRB' and method 'noForSureRBOnClick'");
    target.noForSureRB = Utils.castView(view, R.id.dialog_renew_deny_form_no_for_sure, "field 'noForSureRB'", RadioButton.class);
    noForSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noForSureRBOnClick();
      }
    });
    // Cancel is only looked up for its listener; nothing is stored on the dialog for it.
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_button_cancel, "method 'cancelOnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOnClick();
      }
    });
    // Close forwards to closeOnClick, which runs the same logic as cancel.
    view = Utils.findRequiredView(source, R.id.dialog_renew_deny_close, "method 'closeOnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    RenewSubDenyDialog target = this.target;
    // Clearing twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    // After this, any dialog method that reads a view field would get null, so unbind must come
    // only after the dialog stops handling clicks and responses.
    target.formLL = null;
    target.okBtn = null;
    target.topMessageTV = null;
    target.foundTB = null;
    target.foundHereTB = null;
    target.notEnoughMailTB = null;
    target.notFoundTB = null;
    target.tooExpensiveTB = null;
    target.hateRenewTB = null;
    target.justTriedTB = null;
    target.notSuitableTB = null;
    target.yesForSureRB = null;
    target.yesProbablyRB = null;
    target.noProbablyRB = null;
    target.noForSureRB = null;

    // Each kept view drops its listener, so it no longer holds a reference to this binding or to
    // the dialog.
    okView.setOnClickListener(null);
    okView = null;
    foundView.setOnClickListener(null);
    foundView = null;
    foundHereView.setOnClickListener(null);
    foundHereView = null;
    notEnoughMailView.setOnClickListener(null);
    notEnoughMailView = null;
    notFoundView.setOnClickListener(null);
    notFoundView = null;
    tooExpensiveView.setOnClickListener(null);
    tooExpensiveView = null;
    hateRenewView.setOnClickListener(null);
    hateRenewView = null;
    justTriedView.setOnClickListener(null);
    justTriedView = null;
    notSuitableView.setOnClickListener(null);
    notSuitableView = null;
    yesForSureView.setOnClickListener(null);
    yesForSureView = null;
    yesProbablyView.setOnClickListener(null);
    yesProbablyView = null;
    noProbablyView.setOnClickListener(null);
    noProbablyView = null;
    noForSureView.setOnClickListener(null);
    noForSureView = null;
    // Cancel and close are cleared last, the same way as the other clickable views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
