package com.telvatra.app.jsandroid;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
 * 用户协议：按 type（"01" 为注册及服务协议）加载 assets 里的协议页，标题栏显示 title。
 */
public class UserProtocolActivity extends BaseActivity implements View.OnClickListener {

    private static final String HTML_PROTOCOL = "file:///android_asset/protocol/protocol_";

    private WebView webView;
    private ProgressBar pbBar;
    private ImageView mimg_left;
    private ImageView mimg_right;
    private TextView mtxt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why the title feature
        // is set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.secort_activity);
        webView = (WebView) findViewById(R.id.other_webView);
        pbBar = (ProgressBar) findViewById(R.id.pb);
        mimg_left = (ImageView) findViewById(R.id.iv_left);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_title.setText(getIntent().getStringExtra("title"));
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        // Only the left icon is used here; the right one is hidden.
        mimg_right.setVisibility(View.GONE);
        pbBar.setMax(100);
        mimg_left.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbBar.setProgress(newProgress);
                if (newProgress == 100) {
                    pbBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // A missing "type" extra is concatenated as the text "null", which gives
        // protocol_null.html.
        webView.loadUrl(HTML_PROTOCOL + getIntent().getStringExtra("type") + ".html");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
