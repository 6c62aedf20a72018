/*
 * Publishes a shop for sale and exercises the photo screen. One test picks two pictures, deletes
 * one on the photo grid and publishes. The other test swaps the picked photo through the album
 * screen. Both tests register two pictures with Pub.picture before opening the form, so the album
 * has two to choose from. The first test also checks the stored listing, including rental 2, the
 * sale unit chosen from a menu and a single photo.
 */
package com.telvatra.app.publish;

import android.app.Activity;
import android.widget.Button;
import android.widget.GridView;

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
public class ShopsSellTest {
    @Before
    public void server() {
        Pub.fresh();
    }

    /** a shop for sale, two photos uploaded and one of them deleted again, published by a logged-out user registered by SMS code. */
    @Test
    public void publishesAShopForSale() {
        Pub.picture("front.png");
        Pub.picture("inside.png");
        Activity main = Pub.releaseTab();
        Activity form = Pub.open(main, R.id.quickrelease_tv_shop_sell);

        Pub.circle(form, R.id.shops_rl_business_circle, 2, 0);
        AppHost.click(form, R.id.shops_rl_type);
        Pub.confirmPicker(form);
        Pub.type(form, R.id.shopssell_et_sellmoney, "120");
        // The sale unit is picked from a menu opened by tapping the amount row, and is stored as
        // saleUnit.
        AppHost.click(form, R.id.shopssell_ll_sellmoney);
        Pub.menu("万元");
        Pub.type(form, R.id.shopssell_et_sellarea, "45");
        AppHost.click(form, R.id.shopssell_rl_floor);
        Pub.wheel(form, 0, 3);
        Pub.confirmPicker(form);
        Pub.type(form, R.id.shopssell_et_propertymoney, "3");
        Pub.address(form, R.id.shopssell_iv_address, "中南路12号");
        Pub.type(form, R.id.property_et_title, "中南路底商急售");
        Pub.type(form, R.id.property_et_context, "李女士");

        // Both pictures are picked, so the grid starts with two items.
        Activity photos = Pub.photos(form, R.id.shopssell_iv_came, 2);
        GridView grid = (GridView) photos.findViewById(R.id.gv_img_choise);
        assertEquals(2, grid.getAdapter().getCount());
        // The delete goes through the delete icon in the view the adapter builds for item 0.
        // AppHost.settle lets the removal reach the adapter before the count is read again.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_img_chiose_iv_delete).performClick();
        AppHost.settle();
        assertEquals(1, grid.getAdapter().getCount());
        AppHost.click(photos, R.id.bt_img_sure);
        Pub.smsCode(form, R.id.shopssell_bt_getcode, R.id.shopssell_et_verificationCode, "13933334444");

        // The submit registers the user by the code and stores the listing with checkStatus 1, so
        // the search below finds it.
        AppHost.click(form, R.id.bt_Submit);
        assertFalse(UserInfo.memberId.isEmpty());
        JsonObject shop = Pub.listing("shop", "中南路底商急售");
        assertEquals("1", shop.get("checkStatus").getAsString());
        assertEquals("2", shop.get("rental").getAsString());
        assertEquals("120", shop.get("saleAmount").getAsString());
        assertEquals("万元", shop.get("saleUnit").getAsString());
        assertEquals("武昌区-中南路", shop.get("czoneName").getAsString());
        // The stored location keeps the province, city and district prefix in front of the typed
        // street.
        assertEquals("湖北省武汉市江汉区中南路12号", shop.get("location").getAsString());
        assertEquals(1, shop.getAsJsonArray("picUrls").size());
        assertTrue(Pub.found("search_shopSearch", "中南路底商急售").contains("中南路底商急售"));
    }

    /** on the photo screen the picked photo is swapped in the album for the other one, which is then shown and uploaded. */
    @Test
    public void swapsThePickedPhoto() {
        Pub.picture("front.png");
        Pub.picture("inside.png");
        Activity main = Pub.releaseTab();
        Activity form = Pub.open(main, R.id.quickrelease_tv_shop_sell);
        Activity photos = Pub.photos(form, R.id.shopssell_iv_came, 1);

        Activity album = Pub.open(photos, R.id.iv_add_pic);
        GridView pictures = AppHost.find(album.getWindow().getDecorView(), GridView.class);
        // Item 0 and then item 1 are tapped in the album grid before the album's button confirms.
        pictures.performItemClick(null, 0, 0);
        pictures.performItemClick(null, 1, 1);
        AppHost.find(album.getWindow().getDecorView(), Button.class).performClick();
        // The album's result goes back to the photo screen, and the count is only read once the
        // confirm button is enabled again.
        Pub.giveBack(photos, album);
        AppHost.waitUntil(() -> photos.findViewById(R.id.bt_img_sure).isEnabled());
        GridView grid = (GridView) photos.findViewById(R.id.gv_img_choise);
        // Still one item: the other photo took the place of the first rather than being added.
        assertEquals(1, grid.getAdapter().getCount());
    }
}
