/*
 * Shows a payment failure message with change, retry and close buttons. The constructor inflates
 * the layout through the base class and binds the annotated views against its dialog, so
 * setMessage works only after construction. Change defers to an optional caller listener, while
 * retry and close dismiss the dialog.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.BaseDialog;

public class PaymentFailureDialog extends BaseDialog {

  private View.OnClickListener changeListener;

  @BindView(R.id.dialog_sub_failure_change_button)
  Button changeBtn;

  @BindView(R.id.dialog_sub_failure_top_message)
  TextView topMessageTV;

  public PaymentFailureDialog(Context ctx) {
    super(ctx, R.layout.dialog_sub_failure);
    ButterKnife.bind(this, dialog);
  }

  /**
   * Html.fromHtml with a mode flag exists only from API 24 (N); older devices use the
   * single-argument form. Legacy mode keeps the two paths rendering alike.
   */
  public static Spanned htmlToSpanned(String text) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(text);
    }
  }

  /**
   * With no listener set, the change button just dismisses the dialog; with a listener set,
   * dismissing is left to that listener.
   */
  @OnClick(R.id.dialog_sub_failure_change_button)
  void changeOnClick() {
    if (changeListener != null) {
      changeListener.onClick(changeBtn);
    } else
      dismiss();
  }

  @OnClick(R.id.dialog_sub_failure_close)
  public void closeOnClick() {
    dismiss();
  }

  public void setChangeListener(View.OnClickListener changeListener) {
    this.changeListener = changeListener;
  }

  /**
   * message must not be null. fromHtml ignores raw line breaks, so each \r\n pair becomes <br/>.
   * For example, "Declined\r\nTry again" shows on two lines, while a lone \n stays unconverted.
   */
  public void setMessage(String message) {
    String messageWithBreaks = message.replace("\r\n", "<br/>");
    topMessageTV.setText(htmlToSpanned(messageWithBreaks));
  }

  @OnClick(R.id.dialog_sub_failure_retry_button)
  void retryOnClick() {
    dismiss();
  }
}
