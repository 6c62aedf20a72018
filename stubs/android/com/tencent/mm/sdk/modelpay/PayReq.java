// Stand-in for WeChat pay's request (com.tencent.mm.sdk.modelpay.PayReq), which no registry serves.
// The fields callers fill in.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
