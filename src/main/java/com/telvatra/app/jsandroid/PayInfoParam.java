package com.telvatra.app.jsandroid;

/**
 * JSPayParam 的 parameter（网页支付参数）。树中没有代码读写它的字段，JSPayParam 本身也未被使用。
 */
public class PayInfoParam {
}
