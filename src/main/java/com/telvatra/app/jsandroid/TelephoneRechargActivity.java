package com.telvatra.app.jsandroid;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.util.StringUtil;

import java.net.URLDecoder;

/**
 * 手机话费充值：加载传入的 url（assets 里的充值页），页面通过 androidObj 跳转网页或返回。
 */
public class TelephoneRechargActivity extends BaseActivity {

    private View titleTop;
    private Activity mActivity = null;
    private WebView mWebView = null;
    private ImageView mimg_left;
    private TextView mtxt_title;
    private ProgressBar pbBar;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsandroid);
        mActivity = this;
        url = StringUtil.getValue(mActivity, "url");
        initView();
        showWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onEvent(this, EventId.PAID_PHONE_PAGE_UV);
    }

    private void initView() {
        pbBar = (ProgressBar) findViewById(R.id.pb);
        mWebView = (WebView) findViewById(R.id.webView);
        mimg_left = (ImageView) findViewById(R.id.iv_left);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_title.setText("话费充值");
        titleTop = (View) findViewById(R.id.v_top_title);
        titleTop.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        settingWebView();
        mWebView.addJavascriptInterface(new JavascriptInterface(), "androidObj");
        mWebView.setWebViewClient(new MyWebviewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.loadUrl(url);
    }

    private void settingWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        mWebView.requestFocus();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            pbBar.setProgress(progress);
            if (progress == 100) {
                pbBar.setVisibility(ProgressBar.GONE);
                titleTop.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, progress);
        }
    }

    class MyWebviewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            view.loadUrl("javascript:setWebViewFlag()");
            if (!TextUtils.isEmpty(url) && url.contains("/telrecharge/index.html")) {
                MobclickAgent.onPageStart("/telrecharge/index.html");
            }
        }

        // 交给UMHybrid处理，非umeng:链接在本页内加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                String decodedURL = URLDecoder.decode(url, "UTF-8");
                UMHybrid.getInstance(mActivity).execute(decodedURL, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(url) && !url.startsWith("umeng:")) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    private class JavascriptInterface {

        /** 打开网页 */
        @android.webkit.JavascriptInterface
        public void ggtJump(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("title", "话费充值");
                    intent.putExtra("url", url);
                    mActivity.startActivity(intent);
                }
            });
        }

        /** 返回 */
        @android.webkit.JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        mActivity.finish();
                    }
                }
            });
        }
    }
}
