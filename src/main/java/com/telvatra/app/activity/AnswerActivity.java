/*
 * Shows one help answer page. The title bar shows the title extra, and the WebView loads a page
 * whose address ends with the position extra followed by ".html". The back arrow closes the
 * screen, and the right icon is hidden.
 */
package com.telvatra.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.base.BaseActivity;

/**
 * 帮助反馈-问题解答：FeedbackActivity 传入问题标题 title 和从 1 开始的序号 position，
 * 显示 assets 里对应的解答页 feedback/faq{position}.html。
 */
public class AnswerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mimg_left;
    private ImageView mimg_right;
    private TextView mtxt_title;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        initView();
        // A missing position falls back to 1, so the first answer page is shown. Position 3 loads
        // HTML_FEEDBACK + "3.html".
        int position = getIntent().getIntExtra("position", 1);
        mWebView.loadUrl(URLConstant.HTML_FEEDBACK + position + ".html");
    }

    private void initView() {
        mimg_left = (ImageView) findViewById(R.id.mimg_left);
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        mimg_right.setVisibility(View.GONE);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_title.setText(getIntent().getStringExtra("title"));
        mimg_left.setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.answer_webView);
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // File access stays enabled so the WebView can read local page files.
        settings.setAllowFileAccess(true);
        // With a plain WebViewClient set, links in the page load inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mimg_left:
                finish();
                break;
            default:
                break;
        }
    }
}
