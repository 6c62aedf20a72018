/*
 * Displays the URL from the launching intent in a WebView under the intent's title, keeping every
 * navigation inside this view. The left title icon and the hardware back key both walk back
 * through web history first. When no history is left, the icon finishes the activity, while the
 * back key falls through to default handling. JavaScript, DOM storage and zoom are enabled, the
 * progress bar hides at full load, and page alerts are confirmed at once without any dialog.
 */
package com.telvatra.app.jsandroid;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;

/**
 * 通用网页：加载 url，标题栏显示 title。
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar pbBar;
    private ImageView mimg_left;
    private ImageView mimg_right;
    private TextView mtxt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.secort_activity);
        initView();
    }

    private void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        webView = (WebView) findViewById(R.id.other_webView);
        pbBar = (ProgressBar) findViewById(R.id.pb);
        mimg_left = (ImageView) findViewById(R.id.iv_left);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_title.setText(title);
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        mimg_right.setVisibility(View.GONE);
        pbBar.setMax(100);
        mimg_left.setOnClickListener(this);
        settingWebView();
        // Appending "" turns a missing url extra into the text "null" rather than passing null to
        // loadUrl.
        webView.loadUrl(url + "");
    }

    private void settingWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            // 页内跳转仍在本页加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links of any scheme, tel: and mailto: included, are passed to this WebView's
                // loadUrl rather than to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Unlike onKeyDown, this finishes the activity itself when no web history remains.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed and the field cleared before the superclass teardown.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pbBar.setProgress(newProgress);
            if (newProgress == 100) {
                pbBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // confirm() releases the page's waiting script at once, and returning true tells the
            // WebView the alert was handled, so no dialog is shown.
            result.confirm();
            return true;
        }
    }
}
