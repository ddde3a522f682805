/*
 * Dialog that shows how to pay by SMS, filled from an SmsInfo. The dialog only wires the buttons
 * to listeners that the caller supplies. The caller opens the SMS app and reports the payment,
 * then calls showCompleted while it waits for the result.
 */
package com.obbevex.randivonal.ui.subscription.paymentchooser;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.subscription.discount.SmsInfo;
import com.obbevex.randivonal.ui.view.BaseDialog;

/**
 * Tells how to pay by SMS: the keyword to send to the number, with the server's texts above and
 * below. "Send" opens the SMS app through its listener; "done" reports that the SMS was sent.
 */
public class SmsDialog extends BaseDialog {
    private final View sendButton;
    private final TextView doneButton;

    public SmsDialog(Context context, SmsInfo smsInfo) {
        super(context, R.layout.dialog_sms);
        sendButton = dialog.findViewById(R.id.dialog_sms_send);
        doneButton = dialog.findViewById(R.id.dialog_sms_done);
        // With a null SmsInfo the text views keep whatever the layout puts in them.
        if (smsInfo != null) {
            ((TextView) dialog.findViewById(R.id.dialog_sms_upper_text)).setText(smsInfo.upperText);
            ((TextView) dialog.findViewById(R.id.dialog_sms_keyword)).setText(smsInfo.keyword);
            ((TextView) dialog.findViewById(R.id.dialog_sms_phone_number)).setText(smsInfo.phoneNumber);
            ((TextView) dialog.findViewById(R.id.dialog_sms_lower_text)).setText(smsInfo.lowerText);
        }
        // Close only dismisses the dialog; neither listener is called.
        dialog.findViewById(R.id.dialog_sms_close).setOnClickListener(v -> dismiss());
    }

    /**
     * The send button does nothing until a listener is set here.
     */
    public void setSendListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    public void setDoneListener(View.OnClickListener listener) {
        doneButton.setOnClickListener(listener);
    }

    /**
     * After "done" the buttons are locked until the payment status arrives.
     */
    public void showCompleted() {
        // Nothing in this class enables the buttons again, so the dialog stays locked until it is
        // dismissed.
        sendButton.setEnabled(false);
        doneButton.setEnabled(false);
        doneButton.setText(R.string.sub_loading_profile);
    }
}
