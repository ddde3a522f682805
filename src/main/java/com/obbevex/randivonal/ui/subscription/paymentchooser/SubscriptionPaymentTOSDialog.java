/*
 * Dialog for the server's payment terms. The caller builds it with an accept listener, then calls
 * showTerms to fill in the title, the HTML text, the checkbox label and the error text. OK checks
 * the box: if it is ticked, the dialog closes and the listener runs; if not, the prepared error
 * text is made visible.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.StartPaymentTerms;
import com.obbevex.randivonal.ui.view.BaseDialog;

/**
 * Shows the terms the server sends before a card payment. The payment goes on only when the box
 * is ticked; without it the terms' error message shows.
 */
public class SubscriptionPaymentTOSDialog extends BaseDialog {

    public interface TermsAcceptListener {
        void onTermsAccepted();
    }

    private final TermsAcceptListener listener;
    private final CheckBox acceptBox;
    private final TextView errorText;

    public SubscriptionPaymentTOSDialog(Activity activity, TermsAcceptListener listener) {
        super(activity, R.layout.dialog_subscription_payment_tos);
        this.listener = listener;
        acceptBox = dialog.findViewById(R.id.dialog_payment_tos_accept);
        errorText = dialog.findViewById(R.id.dialog_payment_tos_error);
        dialog.findViewById(R.id.dialog_payment_tos_close).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.dialog_payment_tos_ok).setOnClickListener(v -> onOkClicked());
    }

    /**
     * Must run before the dialog is shown, or the layout's own texts appear. The error text is set
     * here but made visible only by onOkClicked.
     */
    public void showTerms(StartPaymentTerms terms) {
        ((TextView) dialog.findViewById(R.id.dialog_payment_tos_title)).setText(terms.getTitle());
        ((TextView) dialog.findViewById(R.id.dialog_payment_tos_text)).setText(PaymentSuccessDialog.htmlToSpanned(terms.getText()));
        // A null label leaves the checkbox's text from the layout.
        if (terms.getCheckboxLabel() != null) {
            acceptBox.setText(terms.getCheckboxLabel());
        }
        errorText.setText(terms.getErrorMessage());
    }

    private void onOkClicked() {
        if (acceptBox.isChecked()) {
            // Dismissing first means the listener's next step runs after the terms dialog has
            // closed.
            dismiss();
            listener.onTermsAccepted();
        } else {
            // Once shown, the error stays visible, even after the box is ticked.
            errorText.setVisibility(TextView.VISIBLE);
        }
    }
}
