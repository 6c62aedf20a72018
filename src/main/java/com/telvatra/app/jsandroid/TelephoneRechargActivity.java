/*
 * Hosts a phone-recharge web page and bridges it to native payment. When a page whose URL contains
 * /telrecharge/index.html finishes loading, it requests the payment gateway list and pushes it to
 * the page through setPayGateways. The page then calls androidObj.payOrder, which checks the phone
 * number, resolves the chosen gateway's code into payGatewayCode and requests pay parameters.
 * handleCallBack tells the two server replies apart by model type, and doPay either runs Alipay on
 * a worker thread or sends a WeChat request, reporting outcomes through setPayResult. The fields
 * gateways and payGatewayCode carry state between these steps, so payOrder relies on the gateway
 * reply having arrived first.
 */
package com.telvatra.app.jsandroid;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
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

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallevo.communication.HttpDataRequest;
import com.tallevo.enums.PayGatewayType;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.telvatra.app.Constant;
import com.telvatra.app.EventId;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.base.BaseActivity;
import com.telvatra.app.bean.PayGateway;
import com.telvatra.app.bean.PayParam;
import com.telvatra.app.bean.PayResult;
import com.telvatra.app.model.PayGatewayModel;
import com.telvatra.app.model.RequestPayParam;
import com.telvatra.app.util.StringUtil;

import java.net.URLDecoder;
import java.util.List;

/**
 * 手机话费充值：加载传入的 url（assets 里的充值页）。页面加载完后取下单支付渠道交给页面；页面通过 androidObj
 * 提交订单（JSPayParam 的 JSON），本页取支付参数、按渠道支付，把结果交回页面；或返回。
 */
public class TelephoneRechargActivity extends BaseActivity {

    private View titleTop;
    private Activity mActivity = null;
    private WebView mWebView = null;
    private ImageView mimg_left;
    private TextView mtxt_title;
    private ProgressBar pbBar;
    /**
     * Page address, read in onCreate through StringUtil.getValue under the key "url"; isSameOrigin
     * also compares links against it.
     */
    private String url = "";
    /** 下单支付渠道 */
    private List<PayGateway.PayGatewayBean> gateways;
    /** 本次支付的渠道 code：支付宝或微信 */
    private String payGatewayCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsandroid);
        mActivity = this;
        // url has to be set before showWebView runs, because that method loads it.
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
        // Page scripts reach payOrder and goBack through the name "androidObj". Bridge calls
        // arrive on a WebView background thread, which is why both methods post their work to the
        // UI thread.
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
        // JavaScript must be enabled both for the androidObj bridge and for the javascript: calls
        // this activity makes into the page.
        settings.setJavaScriptEnabled(true);
        mWebView.requestFocus();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through web history and leaves the activity only when the
        // WebView has none.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // History is cleared and the WebView destroyed before the superclass teardown runs.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void handleCallBack(Message msg) {
        // A gateway reply is used only when its code equals Constant.SUCCEED_CODE and its rows are
        // present; otherwise gateways stays null and payOrder later reports that channels could
        // not be fetched.
        if (msg.obj instanceof PayGatewayModel) {
            PayGateway payGateway = (PayGateway) ((PayGatewayModel) msg.obj).getResult();
            if (Constant.SUCCEED_CODE == payGateway.getCode() && payGateway.getRows() != null) {
                gateways = payGateway.getRows();
                // Gson turns the list into a JSON array literal, which is passed directly as the
                // argument to the page's setPayGateways function.
                mWebView.loadUrl("javascript:setPayGateways(" + new Gson().toJson(gateways) + ")");
            }
        } else if (msg.obj instanceof RequestPayParam) {
            // Every pay-parameter reply goes to doPay, which checks its code itself.
            doPay((PayParam) ((RequestPayParam) msg.obj).getResult());
        }
    }

    /** 按渠道支付，如 CreditAccountCenterActivity.doPay；未取得支付参数时把服务端的说明交给页面 */
    private void doPay(final PayParam payParam) {
        // Only code "99" counts as having pay parameters. Any other code shows the server's info
        // with double quotes removed, or a default failure message when info is empty.
        if (!"99".equals(payParam.getCode())) {
            setPayResult(TextUtils.isEmpty(payParam.getInfo()) ? "获取支付参数失败" : payParam.getInfo().replace("\"", ""));
        } else if (PayGatewayType.ALIPAY.getValue().equals(payGatewayCode)) {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread. The
            // status is then posted back with runOnUiThread, because the WebView has to be touched
            // on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String status = new PayResult(new PayTask(mActivity).pay(payParam.getPayInfo(), Boolean.TRUE)).getResultStatus();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status strings map to messages: "9000" success, "8000" awaiting
                            // confirmation, "6001" cancelled, "6002" network error, and any other
                            // value a generic failure.
                            setPayResult("9000".equals(status) ? "支付成功" : "8000".equals(status) ? "支付结果确认中"
                                    : "6001".equals(status) ? "支付已取消" : "6002".equals(status) ? "网络连接出错" : "支付失败");
                        }
                    });
                }
            }).start();
        } else if (PayGatewayType.WECATPAY.getValue().equals(payGatewayCode)) {
            // If payGatewayCode matches neither Alipay nor WeChat, for example because no gateway
            // id matched in payOrder, doPay does nothing and the page receives no result. On the
            // WeChat path, the request is handed to WeChat and no result is reported from this
            // method.
            IWXAPI api = WXAPIFactory.createWXAPI(this, payParam.getAppid());
            if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
                setPayResult("您未安装微信");
                return;
            }
            PayReq req = new PayReq();
            req.appId = payParam.getAppid();
            req.partnerId = payParam.getPartnerid();
            req.prepayId = payParam.getPrepayid();
            req.nonceStr = payParam.getNoncestr();
            req.timeStamp = payParam.getTimestamp();
            req.packageValue = "Sign=WXPay";
            req.sign = payParam.getSign();
            api.sendReq(req);
        }
    }

    /** 链接与本页的 scheme 和 host 相同时才在本页内加载 */
    private boolean isSameOrigin(String link) {
        Uri page = Uri.parse(url);
        Uri target = Uri.parse(link);
        return TextUtils.equals(page.getScheme(), target.getScheme()) && TextUtils.equals(page.getHost(), target.getHost());
    }

    /** 把下单支付的结果交给页面显示 */
    private void setPayResult(String result) {
        // Gson quotes and escapes the message into a JavaScript string literal, so quotes or
        // newlines inside it keep the javascript: call well formed.
        mWebView.loadUrl("javascript:setPayResult(" + new Gson().toJson(result) + ")");
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            pbBar.setProgress(progress);
            // At 100 both the progress bar and the native top title bar are hidden.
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
            // Every finished page gets a setWebViewFlag call. Only URLs containing the recharge
            // index path record the page start and request the gateway list, and this repeats each
            // time that page loads.
            view.loadUrl("javascript:setWebViewFlag()");
            if (!TextUtils.isEmpty(url) && url.contains("/telrecharge/index.html")) {
                MobclickAgent.onPageStart("/telrecharge/index.html");
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("platformChannel", Constant.platform);
                HttpDataRequest.request(new PayGatewayModel(URLConstant.GET_PAYGATEWAY_LIST, jsonObject), handler);
            }
        }

        // 交给UMHybrid处理，与本页同源的非umeng:链接在本页内加载
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
                // The decoded URL goes to UMHybrid first; any decoding or handler exception is
                // printed and ignored, so the checks below still run.
                String decodedURL = URLDecoder.decode(url, "UTF-8");
                UMHybrid.getInstance(mActivity).execute(decodedURL, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true always cancels the WebView's own navigation. Only non-empty links
            // that don't start with umeng: and share url's scheme and host are reloaded here; any
            // other link goes nowhere.
            if (!TextUtils.isEmpty(url) && !url.startsWith("umeng:") && isSameOrigin(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }
    }

    private class JavascriptInterface {

        /** 下单支付：json 为 JSPayParam，parameter 含充值号码和面额 */
        @android.webkit.JavascriptInterface
        public void payOrder(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSPayParam jsPayParam = new Gson().fromJson(json, JSPayParam.class);
                    // The number must be 11 digits: a 1, then a digit from 2 to 9, then nine more
                    // digits. A number starting 10 or 11 fails, as does any length other than 11.
                    if (!jsPayParam.getParameter().getPhone().matches("^[1][23456789][0-9]{9}$")) {
                        setPayResult("请输入正确格式的手机号码");
                        return;
                    }
                    // The code is reset before each order so an earlier order's code is not
                    // reused; if no gateway id matches, it stays empty.
                    payGatewayCode = "";
                    if (gateways == null) {
                        setPayResult("获取支付渠道失败");
                        return;
                    }
                    // The loop does not stop at the first match, so with duplicate gateway ids the
                    // last matching entry's code wins.
                    for (PayGateway.PayGatewayBean gateway : gateways) {
                        if (gateway.getGatewayId().equals(jsPayParam.getGatewayId())) {
                            payGatewayCode = gateway.getGatewayCode();
                        }
                    }
                    // The order form is the parameter object's fields (phone and amount) plus
                    // gatewayId and platformChannel.
                    JsonObject jsonObject = new Gson().toJsonTree(jsPayParam.getParameter()).getAsJsonObject();
                    jsonObject.addProperty("gatewayId", jsPayParam.getGatewayId());
                    jsonObject.addProperty("platformChannel", Constant.platform);
                    HttpDataRequest.request(new RequestPayParam(URLConstant.GET_PAYPARAM, jsonObject), handler);
                }
            });
        }

        /** 返回 */
        @android.webkit.JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Steps back in web history when possible and finishes the activity only when
                    // none is left.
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
