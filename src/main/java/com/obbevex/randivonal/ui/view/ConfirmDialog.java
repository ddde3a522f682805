/*
 * Builds a two-button confirmation dialog on the dialog_confirm layout and binds its views with
 * ButterKnife. The shorter constructors are chained by the longer ones, and each step sets one
 * more label. Cancel always dismisses. Done does nothing until setDoneListener gives it a
 * listener.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;

public class ConfirmDialog extends BaseDialog {

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_subtitle)
    TextView dialogSubtitle;
    @BindView(R.id.dialog_done)
    TextView dialogDone;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;

    public ConfirmDialog(Context context, String displayText, String buttonText) {
        super(context, R.layout.dialog_confirm);
        // This must run after super has created dialog and before any setText call, because the
        // view fields stay null until binding.
        ButterKnife.bind(this, dialog);
        // The title shows buttonText and the subtitle shows displayText, which is the opposite of
        // what the parameter names suggest.
        dialogTitle.setText(buttonText);
        dialogSubtitle.setText(displayText);

    }

    public ConfirmDialog(Context context, String displayText, String buttonText, String doneButton) {
        this(context, displayText, buttonText);
        dialogDone.setText(doneButton);

    }

    public ConfirmDialog(Context context, String displayText, String buttonText, String doneButton
        , String cancelButton) {
        // The chain runs the three- and four-argument constructors first, so binding and every
        // earlier label are already done.
        this(context, displayText, buttonText, doneButton);
        dialogCancel.setText(cancelButton);

    }

    public void setDoneListener(View.OnClickListener listener) {
        dialogDone.setOnClickListener(listener);
    }

    @OnClick(R.id.dialog_cancel)
    void onCancelClicked() {
        dismiss();
    }

    /**
     * Cancel gets the green colour and Done gets dark grey, and both colours are resolved from the
     * cancel view's context.
     */
    public void tintButtons() {
        dialogCancel
            .setTextColor(androidx.core.content.ContextCompat.getColor(dialogCancel.getContext(), R.color.button_green));
        dialogDone
            .setTextColor(androidx.core.content.ContextCompat.getColor(dialogCancel.getContext(), R.color.dark_grey));
    }
}
