/*
 * Shows a payment success message with an ok button that doubles as a progress indicator, plus a
 * close button. The constructor binds the views and switches the button to endless progress mode.
 * The three state methods then move it between normal, loading and done by progress value, enabled
 * flag and label. The ok click goes to an optional caller listener and otherwise dismisses.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.BaseDialog;
import com.dd.processbutton.iml.ActionProcessButton;

public class PaymentSuccessDialog extends BaseDialog {

  @BindView(R.id.dialog_sub_success_button_ok)
  ActionProcessButton okBtn;

  @BindView(R.id.dialog_sub_success_top_message)
  TextView topMessageTV;
  private View.OnClickListener okListener;

  public PaymentSuccessDialog(Context ctx) {
    super(ctx, R.layout.dialog_sub_success);
    ButterKnife.bind(this, dialog);

    // In ENDLESS mode a progress value between 1 and 99 shows a looping animation rather than a
    // proportional bar. The four colors set the look of that animation.
    okBtn.setMode(ActionProcessButton.Mode.ENDLESS);
    okBtn.setColorScheme(ContextCompat.getColor(ctx, R.color.button_green), ContextCompat.getColor(ctx, R.color.dark_red), ContextCompat.getColor(ctx, android.R.color.white), ContextCompat.getColor(ctx, R.color.button_green));
  }

  public static Spanned htmlToSpanned(String text) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(text);
    }
  }

  @OnClick(R.id.dialog_sub_success_close)
  public void closeOnClick() {
    dismiss();
  }

  @OnClick(R.id.dialog_sub_success_button_ok)
  void okOnClick() {
    if (okListener != null) {
      okListener.onClick(okBtn);
    } else
      dismiss();
  }

  public void setOkListener(View.OnClickListener okListener) {
    this.okListener = okListener;
  }

  /**
   * Progress 0 returns the button to its normal look, enabled, with the default done label.
   */
  public void resetOkButton() {
    okBtn.setProgress(0);
    okBtn.setEnabled(true);
    okBtn.setText(R.string.dialog_done);
  }

  /**
   * Progress 100 puts the button in its complete state. It stays enabled so the user can continue.
   */
  public void showDoneState() {
    okBtn.setProgress(100);
    okBtn.setEnabled(true);
    okBtn.setText(R.string.sub_done_profile);
  }

  /**
   * Progress 1 is the smallest in-progress value, which starts the endless animation. Disabling
   * the button stops further ok clicks while loading.
   */
  public void showLoadingState() {
    okBtn.setProgress(1);
    okBtn.setEnabled(false);
    okBtn.setText(R.string.sub_loading_profile);
  }

  /**
   * message must not be null. Each \r\n is turned into <br/> because HTML parsing would otherwise
   * collapse the break, e.g. "Paid\r\nThanks" renders as two lines.
   */
  public void setTopMessage(String message) {
    String messageWithBreaks = message.replace("\r\n", "<br/>");
    topMessageTV.setText(htmlToSpanned(messageWithBreaks));
  }
}
