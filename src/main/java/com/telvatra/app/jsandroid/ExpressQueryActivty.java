/*
 * Hosts a web page for parcel lookup, given by the url extra, and links it with native code in
 * both directions. The page calls androidObj methods to start the QR scanner, open another web
 * screen or go back. The scan result returns through onActivityResult and is pushed into the page
 * with a javascript: URL that calls setCourierNum. MyWebviewClient passes every intercepted URL to
 * UMHybrid first, keeps links on the start host inside this view and hands other hosts to the
 * system. At 100 percent progress the chrome client hides the loading bar and the title strip.
 */
package com.telvatra.app.jsandroid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import com.telvatra.app.third.dtrzxing.activity.CaptureActivity;
import com.telvatra.app.util.StringUtil;

import java.net.URLDecoder;

public class ExpressQueryActivty extends BaseActivity {

    private View titleTop;
    private Activity mActivity = null;
    private WebView mWebView = null;
    private ImageView mimg_left;
    private TextView mtxt_title;
    private ProgressBar pbBar;
    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private ImageView mimg_right;
    /**
     * The start URL. Its host is also the reference for deciding which links stay in this view.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsandroid);
        mActivity = this;
        url = StringUtil.getValue(mActivity, "url");
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        // Sets the analytics session continuation interval to 1000 ms.
        MobclickAgent.setSessionContinueMillis(1000);
        initView();
        // initView must run first so that mWebView and the progress bar exist before settings and
        // clients are attached.
        showWebView();
    }
    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onEvent(this,EventId.EXPRESS_QUERY_PAGE_UV);
    }
    private void initView() {
        pbBar = (ProgressBar) findViewById(R.id.pb);
        mWebView = (WebView) findViewById(R.id.webView);
        mimg_left = (ImageView) findViewById(R.id.iv_left);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_title.setText("快递查询");
        titleTop = (View) findViewById(R.id.v_top_title);
        titleTop.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void showWebView() {
        settingWebView();
        // Exposes the inner JavascriptInterface to page scripts as androidObj. Only its annotated
        // methods can be called.
        mWebView.addJavascriptInterface(new JavascriptInterface(), "androidObj");
        mWebView.setWebViewClient(new MyWebviewClient());
        MyWebChromeClient webChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);
        // Loading starts after the settings and clients are in place, so the first page already
        // has JavaScript and the bridge.
        mWebView.loadUrl(url);
    }

    private void settingWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setSupportZoom(false);// 不可缩放
        settings.setBuiltInZoomControls(false);// 隐藏原生的缩放控件
        settings.setDomStorageEnabled(true); // 设置DOM存储
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        mWebView.requestFocus();
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE: // 扫描二维码回传
                // Returns early when no Intent comes back, so the code below never reads from a
                // null data.
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // 显示扫描到的内容
                    if (bundle != null) {
                        String result = bundle.getString("result");
                        // 转义后再放进JS字符串
                        if (result != null) {
                            // Backslashes are escaped first so that those added for quotes and
                            // line breaks are not doubled. Example: a scanned code of it's reaches
                            // the page as setCourierNum('it\'s').
                            result = result.replace("\\", "\\\\").replace("'", "\\'")
                                    .replace("\n", "\\n").replace("\r", "\\r");
                        }
                        mWebView.loadUrl("javascript: setCourierNum('" + result + "')");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first. The activity handles it only when no history is
        // left.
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
            mWebView.clearFormData();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            pbBar.setProgress(progress);
            // At 100 both the bar and the top title strip are hidden. Nothing here shows them
            // again for later loads.
            if(progress == 100) {
                pbBar.setVisibility(ProgressBar.GONE);
                titleTop.setVisibility(View.GONE);
            }

            super.onProgressChanged(view, progress);
        }
    }

    class MyWebviewClient extends WebViewClient {

        public MyWebviewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Calls the page's setWebViewFlag function after every finished load.
            view.loadUrl("javascript:setWebViewFlag()");
            // The analytics page start is logged only for the express query index page.
            if (!TextUtils.isEmpty(url) && url.endsWith("/expressQuery/index.html")) {
                MobclickAgent.onPageStart("/expressQuery/index.html");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                /**
                 * 处理网页端调用message的一种方式,以下的代码请不要随意变动
                 */
                Log.d("UMHybrid", "shouldOverrideUrlLoading url:"+url);

                // A decoding failure or an exception from UMHybrid is caught, so the routing below
                // still runs.
                String decodedURL = URLDecoder.decode(url, "UTF-8");
                UMHybrid.getInstance(mActivity).execute(decodedURL, view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // umeng: URLs are left to the hybrid handler alone. Other non-empty URLs load here
            // when their host equals the start URL's host, and otherwise open through ACTION_VIEW.
            if (!TextUtils.isEmpty(url) && !url.startsWith("umeng:")) {
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ExpressQueryActivty.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Always returns true, so the WebView never navigates by itself. Every load goes
            // through the loadUrl or intent above.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Cancels the load on any certificate error, so such pages are not shown.
            handler.cancel();
        }

    }

    /**
     * Bridge methods are called off the UI thread, so each one posts its work with runOnUiThread.
     */
    private class JavascriptInterface {
        /** 扫一扫 */
        @android.webkit.JavascriptInterface
        public void getCourierNum() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("title", "快递查询");
                    intent.setClass(mActivity, CaptureActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The scanner's reply arrives in onActivityResult under SCANNIN_GREQUEST_CODE.
                    startActivityForResult(intent,
                            SCANNIN_GREQUEST_CODE);
                }
            });
        }

        /** 打开网页 */
        @android.webkit.JavascriptInterface
        public void ggtJump(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the url supplied by the page in a separate WebViewActivity with a
                    // fixed title.
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("title", "卓服汇");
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
                    // Follows the same rule as the back key: web history first, then close the
                    // activity.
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
