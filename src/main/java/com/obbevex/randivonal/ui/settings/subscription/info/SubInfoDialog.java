/*
 * Shows an informational dialog whose OK button opens SubscriptionActivity for a chosen
 * subscription type and whose close button dismisses it. setSubscriptionType has to be called
 * before OK is tapped, or the intent carries the default 0.
 */
package com.obbevex.randivonal.ui.settings.subscription.info;

import android.content.Context;
import android.content.Intent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.view.BaseDialog;

public class SubInfoDialog extends BaseDialog {

    private final Context context;
    private int subscriptionType = 0;

    public SubInfoDialog(Context context) {
        super(context, R.layout.dialog_sub_info);
        ButterKnife.bind(this, dialog);
        this.context = context;
    }

    @OnClick(R.id.dialog_sub_info_close)
    public void closeOnClick() {
        dismiss();
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    @OnClick(R.id.dialog_sub_info_button_ok)
    public void okOnClick() {
        // OK starts the activity but leaves this dialog open.
        Intent intent = SubscriptionActivity.createIntentWithFeature(context, subscriptionType);
        context.startActivity(intent);
    }

}
