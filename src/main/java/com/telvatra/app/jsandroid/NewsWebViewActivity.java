/*
 * Shows a news article as inline HTML inside a WebView. initView reads the "url" and "title"
 * extras, and initData sends that url value as the "newsId" of a NewsModel request. The reply
 * comes back through handleCallBack. A what of 0 with a NewsModel result loads the article body
 * and only then applies the WebView settings and clients, while a what of -1 shows a toast. The
 * left icon and the hardware back key both step back through WebView history before closing the
 * activity.
 */
package com.telvatra.app.jsandroid;

import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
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

import com.vallenix.common.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.tallevo.base.BaseModel;
import com.tallevo.communication.HttpDataRequest;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.NewsTTBean;
import com.telvatra.app.model.NewsModel;

public class NewsWebViewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 上个页面传过来的链接
	 */
	private String strUrl;
	private WebView webView;
	private ProgressBar pbBar;
	private ImageView mimg_left, mimg_right;
	private TextView mtxt_title;
	private NewsTTBean mNewsTTBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.secort_activity);
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView() {
		// strUrl is not loaded as a page; initData uses it as the newsId, so initView must run
		// before initData.
		strUrl = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		webView = (WebView) findViewById(R.id.other_webView);
		pbBar = (ProgressBar) findViewById(R.id.pb);
		mimg_left = (ImageView) findViewById(R.id.iv_left);
		mtxt_title = (TextView) findViewById(R.id.mtxt_title);
		mtxt_title.setText(title);
		mtxt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mimg_right = (ImageView) findViewById(R.id.mimg_right);
		mimg_right.setVisibility(View.GONE);
		// Matches the 0 to 100 range that onProgressChanged reports.
		pbBar.setMax(100);
		mimg_left.setOnClickListener(this);
	}
	
	private void initData(){
		JsonObject js = new JsonObject();
		js.addProperty("newsId", strUrl);
		NewsModel taskNumModel = new NewsModel(URLConstant.GET_INFO , js);
		// The request completes asynchronously and its result reaches handleCallBack through the
		// inherited handler.
		HttpDataRequest.request(taskNumModel, handler);
		
	}
	
    @Override
    public void handleCallBack(Message msg) {
        BaseModel baseModel = null;
        // baseModel stays null when obj is missing or not a BaseModel, and the instanceof test in
        // case 0 then skips the load.
        if (msg.obj != null && msg.obj instanceof BaseModel) {
            baseModel = (BaseModel) msg.obj;
        }
        switch (msg.what) {
            case -1:
                ToastUtil.show(this, "数据请求失败...");
                break;
            case 0:
            	if(baseModel instanceof NewsModel){
 
            		mNewsTTBean = (NewsTTBean) baseModel.getResult();
            		// Appending "" turns a null details value into the text "null" instead of
            		// throwing. The charset sits in the MIME type, and the null encoding means the
            		// data is not read as base64.
            		webView.loadData(mNewsTTBean.getNewsDetails()+"", "text/html; charset=UTF-8", null);//这种写法可以正确解码
            		// The progress client is installed only after loadData has been called, so it
            		// attaches once loading has already begun.
            		settingWebView();
            		}
            	break;
        }

    }

	private void settingWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new webViewClient());
		webView.setWebViewClient(new WebViewClient() {
			// 拦截webview内部跳转
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every url cancels each link navigation, so the article page
				// stays in place.
				return true;
			}
		});
	}
	private class webViewClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar hides at 100 and is not shown again, so a later load shows no progress.
			pbBar.setProgress(newProgress);
			if (newProgress == 100) {
				pbBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Confirming the alert with no dialog and returning true makes page alerts return at
			// once without showing anything.
			result.confirm();
			return true;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
        // 4 is KeyEvent.KEYCODE_BACK.
        case 4:
        	if (webView.canGoBack()){
        		webView.goBack();
        		// Returning true consumes the key, so the activity stays open while history
        		// remains.
        		result= true;
        	} else {
        		result =super.onKeyDown(keyCode, event);
        	}
            break;
        default:
        	result =super.onKeyDown(keyCode, event);
        }
        return result;
    }  

}
