// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves.
// Billing is not available in this build: pay() never pays and answers in Alipay's result format with
// resultStatus 6001 (cancelled), so callers report the payment as not made.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
	public PayTask(Activity activity) {
	}

	/** Called off the main thread, as with the real SDK; returns at once. */
	public String pay(String orderInfo, boolean showLoading) {
		Log.d("PayTask", "pay: no Alipay in this build, answering cancelled");
		return "resultStatus={6001};memo={支付未完成：此版本不含支付宝};result={}";
	}
}
