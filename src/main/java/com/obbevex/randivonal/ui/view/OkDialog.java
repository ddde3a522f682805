/*
 * Shows a title, a message and a done button that dismisses the dialog; both texts are converted
 * by HtmlFormatter.toSpanned before display.
 */
package com.obbevex.randivonal.ui.view;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.HtmlFormatter;
import com.obbevex.randivonal.R;

/**
 * Follows a different template design. Displays a title and a subtitle, with an ok button.
 */
public class OkDialog extends BaseDialog {
    @BindView(R.id.dialog_title) TextView dialogTitle;
    @BindView(R.id.dialog_subtitle) TextView dialogSubtitle;

    /**
     * The message parameter comes before the title, unlike the order in which they appear on
     * screen.
     */
    public OkDialog(Context context, String message, String title) {
        super(context, R.layout.dialog_ok);
        ButterKnife.bind(this, dialog);

        dialogTitle.setText(HtmlFormatter.toSpanned(title));
        dialogSubtitle.setText(HtmlFormatter.toSpanned(message));
    }

    @OnClick(R.id.dialog_done)
    void onDoneClicked() {
        dismiss();
    }
}
