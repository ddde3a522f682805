/*
 * Hosts a JavaScript-enabled WebView and chooses what to load from its launch intent. A "url"
 * extra is loaded with GET, a "data" ChatRequestParams extra is sent with POST, and with neither
 * it loads the app's own URL resource. The two static factories build those intents, each setting
 * one extra. The toolbar serves as the action bar, and its up arrow calls onBackPressed like the
 * device back key.
 */
package com.obbevex.randivonal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.chat.params.ChatRequestParams;

public class WebActivity extends AppCompatActivity {

    @BindView(R.id.chat_test_root)
    WebView webView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Builds the intent for the POST branch of onCreate, which reads the extra back with
     * getParcelableExtra.
     */
    public static Intent createDataIntent(Context context, ChatRequestParams params) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("data", params);
        return intent;
    }

    public static Intent createUrlIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_test_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            if (url != null) {
                // In url mode, any navigation to a URL containing the fixed host string is
                // cancelled by returning true, and the activity goes back instead. Returning false
                // lets every other URL load inside this WebView.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.contains("dating-site.example")) {
                            onBackPressed();
                            return true;
                        }
                        return false;
                    }
                });
                webView.loadUrl(url);
                toolbar.setTitle(getString(R.string.subscription_title));
            }
            // This check does not depend on url. If an intent carried both extras, this branch
            // runs second, and its client, page and title replace the url-mode ones.
            ChatRequestParams params = getIntent().getParcelableExtra("data");
            if (params != null) {
                webView.setWebViewClient(new WebViewClient());
                // extraText is the POST target. The query string is the request body, turned into
                // bytes with the platform default charset.
                webView.postUrl(params.extraText, params.toQueryString().getBytes());
                toolbar.setTitle(getString(R.string.chat_test_title, params.extraInfo));
            }
            // The fallback runs only when neither extra is present; an intent that carries one of
            // them never reaches it.
            if (url == null && params == null) {
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(getString(R.string.randivonal_url));
                toolbar.setTitle(getString(R.string.app_name));
            }
        }
        // Not null here because setSupportActionBar ran earlier in this method.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        // View.setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
