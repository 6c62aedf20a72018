// Stand-in for WeChat's API factory (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry serves.
// Billing is not available in this build: the handle says WeChat is not installed, and a request sent anyway
// is accepted (true) but no payment is ever made and no result is broadcast.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return false;
			}

			@Override
			public boolean sendReq(PayReq req) {
				Log.d("WXAPI", "sendReq prepayId=" + (req != null ? req.prepayId : null) + ": no WeChat pay in this build");
				return true;
			}
		};
	}
}
