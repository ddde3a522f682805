/*
 * Full-screen dialog that shows a bundled HTML page in a WebView and lets that page call back into
 * the app. The constructor binds views, enables JavaScript and registers a bridge under the name
 * JSInterface before loading the asset, so the page can call it from the start. The bridge opens a
 * subscription-type dialog or the help screen using the stored activity.
 */
package com.obbevex.randivonal.ui.settings.subscription.info;

import android.app.Activity;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.help.HelpActivity;
import com.obbevex.randivonal.ui.view.BaseDialog;

public class MoreSubInfoDialog extends BaseDialog {

    @Bind(R.id.dialog_more_sub_info_close_webview)
    WebView contentWV;

    Activity activity;

    JsBridge jsBridge;


    public MoreSubInfoDialog(final Activity activity) {

        super(activity, R.layout.dialog_more_sub_info);

        // Binding must come before the WebView setup below, which uses contentWV.
        ButterKnife.bind(this, dialog);

        this.activity = activity;

        jsBridge = new JsBridge();

        contentWV.getSettings().setJavaScriptEnabled(true);
        contentWV.addJavascriptInterface(jsBridge, "JSInterface");
        contentWV.loadUrl("file:///android_asset/subscription_more_info.html");
    }

    @OnClick(R.id.dialog_more_sub_info_close)
    public void closeOnClick() {

        dismiss();
    }

    @Override
    public void show() {

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Copies the current window attributes first so only width and height change.
        wmlp.copyFrom(dialog.getWindow().getAttributes());

        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        super.show();
        dialog.getWindow().setAttributes(wmlp);
    }


    private class JsBridge {

        @JavascriptInterface
        public void openSubscriptionTypeDialog() {

            new SubscriptionTypeInfoDialog(activity).show();
        }

        @JavascriptInterface
        public void openCustomerService() {

            activity.startActivity(HelpActivity.newIntent(activity,true, 1));
        }
    }


}
