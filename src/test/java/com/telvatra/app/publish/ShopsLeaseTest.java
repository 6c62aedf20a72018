/*
 * Walks the whole shop-lease form to publishing as a user who is not logged in and is registered
 * by an SMS code. It then checks the stored listing field by field. Pub.located and Pub.picture
 * run first, so that a location and a photo are ready when the form and the photo screen open. The
 * stored values expected at the end follow from the picker positions chosen below, so changing a
 * wheel index changes the assertions that go with it.
 */
package com.telvatra.app.publish;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeoShadow.class)
public class ShopsLeaseTest {
    @Before
    public void server() {
        Pub.fresh();
    }

    /** the whole lease form with its pickers, address, business circle and a photo, published by a logged-out user registered by SMS code. */
    @Test
    public void publishesAShopForLease() {
        // Must run before the form opens, because the address field is read right after opening.
        Pub.located();
        Pub.picture("shop.png");
        Activity main = Pub.releaseTab();
        Activity form = Pub.open(main, R.id.quickrelease_tv_shop_rent);
        assertEquals("湖北省武汉市江汉区江汉路步行街", Pub.text(form, R.id.shopslease_tv_address));

        // Row 0, item 0 of the business circle picker gives the circle checked on the next line,
        // later stored as czoneName.
        Pub.circle(form, R.id.shops_rl_business_circle, 0, 0);
        assertEquals("江岸区-后湖", Pub.text(form, R.id.shops_tv_business_circle));

        AppHost.click(form, R.id.shops_rl_type);
        // Position 1 on the type wheel is stored as shopCtgyId 2.
        Pub.wheel(form, 0, 1);
        Pub.confirmPicker(form);
        Pub.type(form, R.id.shopslease_et_leasemoney, "5000");
        assertEquals("元/月", Pub.text(form, R.id.shopslease_tv_typechoise));
        Pub.type(form, R.id.shopslease_et_leasearea, "60");
        AppHost.click(form, R.id.shopslease_rl_floor);
        // Position 3 on the first floor wheel is stored as currentFloor 1, and position 4 on the
        // second as floor 5.
        Pub.wheel(form, 0, 3);
        Pub.wheel(form, 1, 4);
        Pub.confirmPicker(form);
        Pub.type(form, R.id.shopslease_et_propertymoney, "5");

        Pub.address(form, R.id.shopslease_iv_address, "汉正街88号");
        assertEquals("湖北省武汉市江汉区汉正街88号", Pub.text(form, R.id.shopslease_tv_address));

        Pub.type(form, R.id.property_et_title, "汉正街临街小铺出租");
        Pub.type(form, R.id.property_et_context, "张先生");
        // The optional section stays hidden until the more-info button is pressed, so the pay-mode
        // row must not be shown yet.
        assertFalse(form.findViewById(R.id.shopsoptional_rl_paymode).isShown());
        AppHost.click(form, R.id.bt_more_info);
        assertTrue(form.findViewById(R.id.shopsoptional_rl_paymode).isShown());
        AppHost.click(form, R.id.shopsoptional_rl_paymode);
        Pub.confirmPicker(form);
        AppHost.click(form, R.id.shopsoptional_rl_decoration);
        // Decoration wheel position 2 is stored as decorate 3.
        Pub.wheel(form, 0, 2);
        Pub.confirmPicker(form);
        Pub.row(form, R.id.optional_shjy, 0);
        Pub.row(form, R.id.optional_shjy, 2);

        // Tapping the first photo on the photo screen opens the gallery, which shows 1/1 because
        // there is one photo.
        Activity photos = Pub.photos(form, R.id.shopslease_iv_came, 1);
        Pub.row(photos, R.id.gv_img_choise, 0);
        Activity gallery = AppHost.follow(photos);
        assertTrue(gallery instanceof GalleryActivity);
        assertTrue(AppHost.texts(gallery).contains("1/1"));
        AppHost.click(photos, R.id.bt_img_sure);
        // The logged-out user is registered with this code, which is why UserInfo.memberId is no
        // longer empty after submit.
        Pub.smsCode(form, R.id.shopslease_bt_getcode, R.id.shopslease_et_verificationCode, "13922223333");

        AppHost.click(form, R.id.shopslease_bt_all_submit);
        // Success is shown in a dialog, not a toast, so its text is read from the latest dialog's
        // window.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(done.getWindow().getDecorView()).contains("发布成功"));
        assertFalse(UserInfo.memberId.isEmpty());

        String rows = Pub.found("search_shopSearch", "汉正街临街小铺出租");
        assertTrue(rows, rows.contains("汉正街临街小铺出租"));
        JsonObject shop = Pub.listing("shop", "汉正街临街小铺出租");
        assertEquals("江岸区-后湖", shop.get("czoneName").getAsString());
        assertEquals("2", shop.get("shopCtgyId").getAsString());
        assertEquals("1", shop.get("currentFloor").getAsString());
        assertEquals("5", shop.get("floor").getAsString());
        assertEquals("元/月", shop.get("rentUnit").getAsString());
        assertEquals("3", shop.get("decorate").getAsString());
        // One photo was uploaded, and its stored URL must carry the upload path.
        assertEquals(1, shop.getAsJsonArray("picUrls").size());
        assertTrue(shop.getAsJsonArray("picUrls").toString().contains("/upload/"));
    }
}
