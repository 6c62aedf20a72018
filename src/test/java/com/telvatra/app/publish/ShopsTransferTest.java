/*
 * Publishes a shop transfer as a logged-out user and checks the login section, the registration
 * and the stored listing. The section holding the SMS code must be visible before submit and gone
 * after it, once UserInfo.memberId is set.
 */
package com.telvatra.app.publish;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeoShadow.class)
public class ShopsTransferTest {
    @Before
    public void server() {
        Pub.fresh();
    }

    /** a logged-out user gets an SMS code, is registered on submit, and the transfer is published as theirs. */
    @Test
    public void newUserPublishesAShopTransfer() {
        Activity main = Pub.releaseTab();
        Activity form = Pub.open(main, R.id.quickrelease_tv_shop_transfer);
        // Visible because nobody is logged in yet.
        assertEquals(View.VISIBLE, form.findViewById(R.id.shopstransfer_ll_islogin).getVisibility());

        Pub.circle(form, R.id.shops_rl_business_circle, 3, 1);
        AppHost.click(form, R.id.shops_rl_type);
        Pub.confirmPicker(form);
        Pub.type(form, R.id.shopstransfer_et_leasemoney, "4000");
        AppHost.click(form, R.id.shopstransfer_ll_transfermoney);
        // The unit for the transfer is picked from a menu opened by the transfer-money row.
        Pub.menu("元/月");
        Pub.type(form, R.id.shopstransfer_et_transfermoney, "8");
        Pub.type(form, R.id.shopstransfer_et_transferarea, "30");
        AppHost.click(form, R.id.shopstransfer_rl_floor);
        Pub.confirmPicker(form);
        Pub.type(form, R.id.shopstransfer_et_propertymoney, "2");
        Pub.address(form, R.id.shopstransfer_iv_address, "街道口地铁站");
        Pub.type(form, R.id.property_et_title, "街道口小吃店转让");
        Pub.type(form, R.id.property_et_context, "赵先生");
        // The phone entered for the SMS code becomes the listing's mobile.
        Pub.smsCode(form, R.id.shopstransfer_bt_getcode, R.id.shopstransfer_et_verificationCode, "13912345678");

        AppHost.click(form, R.id.bt_Submit);
        assertFalse(UserInfo.memberId.isEmpty());
        assertEquals(View.GONE, form.findViewById(R.id.shopstransfer_ll_islogin).getVisibility());
        JsonObject shop = Pub.listing("shop", "街道口小吃店转让");
        assertEquals("1", shop.get("checkStatus").getAsString());
        // rental 3 marks a transfer, where ShopsSellTest expects 2 for a sale.
        assertEquals("3", shop.get("rental").getAsString());
        assertEquals("8", shop.get("transferAmount").getAsString());
        assertEquals("13912345678", shop.get("mobile").getAsString());
        assertTrue(Pub.found("search_shopSearch", "街道口小吃店转让").contains("街道口小吃店转让"));
    }
}
