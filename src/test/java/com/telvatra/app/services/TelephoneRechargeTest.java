/*
 * Robolectric tests of the phone recharge web screen. Once its page has finished, the screen
 * fetches the server's payment gateways into the page. It turns the page's payOrder calls into
 * server orders and passes results back through setPayResult. The second test shows that before
 * the page-finished callback has run, payOrder is answered on the page and nothing reaches the
 * server. Orders are checked in the stub server's store.
 */
package com.telvatra.app.services;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.URLConstant;
import com.telvatra.app.UserInfo;
import com.telvatra.app.jsandroid.TelephoneRechargActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TelephoneRechargeTest {
    @Before
    public void server() {
        AppHost.freshServer();
    }

    /** the page gets the server's order gateways; its order reaches the server and ends unpaid on the page; a wrong phone sends nothing. */
    @Test
    public void rechargePageOrdersAndPays() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        AppHost.click(main, R.id.lin_live);
        Web.row(main, R.id.servicesLobby_gv_pro, 0);
        Activity recharge = AppHost.follow(main);
        assertTrue(recharge instanceof TelephoneRechargActivity);
        WebView web = Web.webView(recharge);
        assertEquals(URLConstant.HTML_RECHAGEPHONE, shadowOf(web).getLastLoadedUrl());
        Web.assertPageFits(recharge, "setWebViewFlag", "setPayGateways", "setPayResult");
        String page = Web.asset(URLConstant.HTML_RECHAGEPHONE);
        // The page checks the phone with this pattern and sends gateway id, phone and amount as
        // one JSON string. The test sends that same JSON to payOrder directly.
        assertTrue(page.contains("/^[1][23456789][0-9]{9}$/.test(phone)"));
        assertTrue(page.contains("androidObj.payOrder(JSON.stringify({gatewayId: picked.value, parameter: {phone: phone, amount: String(amount)}}))"));

        // The shadow WebView does not load pages, so the page-finished callback is called by hand.
        // The test then waits for the javascript: url that hands the gateway list to the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, URLConstant.HTML_RECHAGEPHONE);
        AppHost.waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setPayGateways("));
        assertEquals("javascript:setPayGateways([{\"gatewayCode\":\"ALIPAY\",\"gatewayId\":\"1\"},{\"gatewayCode\":\"WECHATPAY\",\"gatewayId\":\"2\"}])",
                shadowOf(web).getLastLoadedUrl());

        // 11800138000 has 1 as its second digit, which the class [23456789] rejects. The screen
        // refuses it on the page before any order reaches the store.
        Web.call(recharge, "payOrder", "{\"gatewayId\":\"1\",\"parameter\":{\"phone\":\"11800138000\",\"amount\":\"50\"}}");
        assertEquals("javascript:setPayResult(\"请输入正确格式的手机号码\")", shadowOf(web).getLastLoadedUrl());
        assertEquals(0, Store.table("orders").size());

        Web.call(recharge, "payOrder", "{\"gatewayId\":\"1\",\"parameter\":{\"phone\":\"13800138000\",\"amount\":\"50\"}}");
        AppHost.waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setPayResult("));
        // The order is created on the server even though the page is told the payment was
        // cancelled.
        assertEquals("javascript:setPayResult(\"支付已取消\")", shadowOf(web).getLastLoadedUrl());
        JsonObject order = Store.find("orders", "phone", "13800138000");
        // The amount "50" is stored as "50.00". Gateway id 1 is stored as ALIPAY from the gateway
        // list, and the order is tied to the logged-in member and left UNPAID.
        assertEquals("50.00", order.get("amount").getAsString());
        assertEquals("ALIPAY", order.get("gatewayCode").getAsString());
        assertEquals(UserInfo.memberId, order.get("memberId").getAsString());
        assertEquals("UNPAID", order.get("status").getAsString());
    }

    /** an order placed before the page has its gateways is answered on the page, and nothing reaches the server. */
    @Test
    public void orderBeforeGatewaysIsAnsweredOnThePage() {
        Activity main = AppHost.toMain();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        AppHost.click(main, R.id.lin_live);
        Web.row(main, R.id.servicesLobby_gv_pro, 0);
        Activity recharge = AppHost.follow(main);
        WebView web = Web.webView(recharge);

        // The page-finished callback is never called here, so the screen has no gateways and
        // answers with the gateway failure message.
        Web.call(recharge, "payOrder", "{\"gatewayId\":\"1\",\"parameter\":{\"phone\":\"13800138000\",\"amount\":\"50\"}}");
        assertEquals("javascript:setPayResult(\"获取支付渠道失败\")", shadowOf(web).getLastLoadedUrl());
        assertEquals(0, Store.table("orders").size());
    }
}
