/*
 * Shows a payment in progress state with a title, an HTML message, a tinted spinner, and retry and
 * close buttons. Construction inflates and binds the views, then colors the progress bar. The
 * title, message and listener setters are used afterwards. Retry and close each call a
 * caller-supplied listener when one is set, and otherwise dismiss the dialog.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.BaseDialog;

public class PaymentInProgressDialog extends BaseDialog {

  @BindView(R.id.dialog_sub_inprogress_button_retry)
  Button retryBtn;
  @BindView(R.id.dialog_sub_inprogress_title)
  TextView titleTV;
  /**
   * Optional listeners. When one is null, its button dismisses the dialog instead.
   */
  private View.OnClickListener closeListener;

  @BindView(R.id.dialog_sub_progressbar)
  ProgressBar progressBar;

  public void setRetryListener(View.OnClickListener retryListener) {
    this.retryListener = retryListener;
  }

  private View.OnClickListener retryListener;

  @BindView(R.id.dialog_sub_inprogress_top_message)
  TextView topMessageTV;

  public PaymentInProgressDialog(Context ctx) {
    super(ctx, R.layout.dialog_sub_inprogress);
    ButterKnife.bind(this, dialog);
    // SRC_IN keeps the shape of the spinner's indeterminate drawable and replaces its color with
    // dark_red. This needs progressBar, so it must come after binding.
    progressBar.getIndeterminateDrawable().setColorFilter(
        ContextCompat.getColor(ctx, R.color.dark_red), PorterDuff.Mode.SRC_IN);
  }

  public static Spanned htmlToSpanned(String text) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(text);
    }
  }

  /**
   * When a close listener is set, it receives the click and dismissal is up to it.
   */
  @OnClick(R.id.dialog_sub_success_close)
  public void closeOnClick() {
    if (closeListener != null) {
      closeListener.onClick(retryBtn);
    } else
      dismiss();
  }

  public void setCloseListener(View.OnClickListener closeListener) {
    this.closeListener = closeListener;
  }

  @OnClick(R.id.dialog_sub_inprogress_button_retry)
  void retryOnClick() {
    if (retryListener != null) {
      retryListener.onClick(retryBtn);
    } else
      dismiss();
  }

  /**
   * A null message is ignored and the previous text stays. Otherwise each \r\n becomes <br/>
   * before HTML parsing, so line breaks survive.
   */
  public void setTopMessage(String message) {
    if (message != null) {
      String messageWithBreaks = message.replace("\r\n", "<br/>");
      topMessageTV.setText(htmlToSpanned(messageWithBreaks));
    }
  }

  public void setTitleText(String titleText) {
    titleTV.setText(titleText);
  }
}
