/*
 * Activity screen whose layout binds a title text and a WebView; initData fills both from the
 * intent that started it.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity;

/**
 * Shows the "title" extra and loads the "url" extra inside the app.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int createLayout() {
        return R.layout.webview_activity;
    }

    @Override
    public void initData() {
        super.initData();
        tv_title.setText(getIntent().getStringExtra("title"));
        // Without a WebViewClient, pages the user follows would be handed to an outside browser;
        // with this default client they load in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
