/*
 * Butter Knife binder that fills WebActivity's webView and toolbar from the given root view; each
 * lookup fails if the id is missing or has the wrong view type. unbind() nulls both fields and
 * drops the activity, so a second unbind() throws IllegalStateException.
 */
package com.obbevex.randivonal.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity activity;

    public WebActivity_ViewBinding(WebActivity activity, View view) {
        this.activity = activity;
        activity.webView = Utils.findRequiredViewAsType(view, R.id.chat_test_root, "field 'webView'", WebView.class);
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WebActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.webView = null;
        target.toolbar = null;
    }
}
