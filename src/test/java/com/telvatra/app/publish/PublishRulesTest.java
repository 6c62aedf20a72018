/*
 * Checks the rules that shop publishing relies on: a form refuses an empty required field, a draft
 * stays out of searches, editing keeps the listing's id, and deleting removes the listing
 * everywhere. Each test drives the screens through the Pub and AppHost helpers. It then checks the
 * outcome twice, on screen and by calling the server endpoints directly with Pub.call. The edit
 * and delete tests expect the member's release list, as left by Pub.fresh, to hold a listing with
 * id 101 under the title used below.
 */
package com.telvatra.app.publish;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;
import com.telvatra.app.StringManager;
import com.telvatra.app.UserInfo;
import com.telvatra.app.activity.ShopsLeaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules publishing rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeoShadow.class)
public class PublishRulesTest {
    /**
     * Runs before each test, so every test starts from the state set by Pub.fresh; the ids and row
     * counts asserted below depend on it.
     */
    @Before
    public void server() {
        Pub.fresh();
    }

    /** The lease form opened from the quick-release tab by the seeded member, filled in with this title. */
    static Activity leaseForm(String title) {
        // The login comes before the form opens, so the form is filled, saved and submitted under
        // UserInfo.memberId.
        Activity main = Pub.releaseTab();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        // Fields are filled in screen order: business circle row 0 item 1, the type picker
        // confirmed without turning a wheel, rent 3000, area 40, the floor picker confirmed the
        // same way, property fee 4, an address and a contact. Only the title varies, so a test can
        // leave it empty.
        Activity form = Pub.open(main, R.id.quickrelease_tv_shop_rent);
        Pub.circle(form, R.id.shops_rl_business_circle, 0, 1);
        AppHost.click(form, R.id.shops_rl_type);
        Pub.confirmPicker(form);
        Pub.type(form, R.id.shopslease_et_leasemoney, "3000");
        Pub.type(form, R.id.shopslease_et_leasearea, "40");
        AppHost.click(form, R.id.shopslease_rl_floor);
        Pub.confirmPicker(form);
        Pub.type(form, R.id.shopslease_et_propertymoney, "4");
        Pub.address(form, R.id.shopslease_iv_address, "二七路18号");
        Pub.type(form, R.id.property_et_title, title);
        Pub.type(form, R.id.property_et_context, "张先生");
        return form;
    }

    /** A field the screen checks, left empty, is refused by the screen (nothing sent), and by the server too. */
    @Test
    public void emptyFieldIsRefused() {
        // Every field but the title is filled, so the toast asserted next comes from the title
        // check.
        Activity form = leaseForm("");
        AppHost.click(form, R.id.shopslease_bt_Submit);
        assertEquals("标题不能为空...", Pub.toast());
        // Reads the member's published list with types 0 and 10 rows; the assertion holds when
        // that list has 3 rows (3 + 1 = 4), the count expected when the refused submit sent
        // nothing.
        assertEquals(4, Pub.call("/api/property/property_getPublishPropertyList.do", UserInfo.memberId, Pub.form("types", "0", "rows", "10"))
                .getAsJsonObject("data").getAsJsonArray("rows").size() + 1);

        // Sends the same fields straight to the publish endpoint, again without a title, to check
        // the server side of the rule.
        JsonObject reply = Pub.call("/api/property/shop_publishShopInfo.do", UserInfo.memberId, Pub.form("rental", "1", "czoneName", "江岸区-二七",
                "shopCtgyId", "1", "rentAmount", "3000", "area", "40", "floor", "1", "estatePrice", "4", "location", "二七路18号",
                "contact", "张先生", "mobile", AppHost.PHONE));
        // Passes when the reply's code is anything but 99; the whole reply text is the failure
        // message.
        assertFalse(reply.toString(), reply.get("code").getAsInt() == 99);
    }

    /** A saved draft is kept (my releases shows it) but the searches and lists do not find it. */
    @Test
    public void draftIsNotFoundBySearches() {
        // A title unique to this test lets the three lookups below pick out the draft.
        Activity form = leaseForm("二七路草稿小铺");
        AppHost.click(form, R.id.shopslease_tv_save);
        assertEquals("保存成功", Pub.toast());
        // The saved draft is stored with checkStatus -1, while the published listings in the other
        // tests read 1.
        assertEquals("-1", Pub.listing("shop", "二七路草稿小铺").get("checkStatus").getAsString());
        // Both the shop search and the public shop list (page 1, 100 rows, no member id) must miss
        // the draft.
        assertFalse(Pub.found("search_shopSearch", "二七路草稿小铺").contains("二七路草稿小铺"));
        assertFalse(Pub.call("/api/property/shop_getList.do", "", Pub.form("page", "1", "rows", "100")).toString().contains("二七路草稿小铺"));
    }

    /** Editing a listing from my releases changes that listing (same id), not a new one; the old title is no longer found. */
    @Test
    public void editChangesTheSameListing() {
        // The edit button of the row with the old title in list 1 opens the lease form, which must
        // come prefilled from the stored listing.
        Activity rel = Pub.releases();
        Pub.rowAction(Pub.list(rel, 1), "江汉路步行街临街旺铺", R.id.tv_edit_releaseitem);
        Activity form = Pub.followKept(rel);
        assertTrue(form instanceof ShopsLeaseActivity);
        assertEquals("15000", Pub.text(form, R.id.shopslease_et_leasemoney));
        assertEquals("江汉区-江汉路", Pub.text(form, R.id.shops_tv_business_circle));
        // The listing's three images are loaded into the shared StringManager list, and the same 3
        // must come back as picUrls after the edit.
        assertEquals(3, StringManager.INSTANCE.PROPETY_LIST_IMGS.size());
        Pub.type(form, R.id.property_et_title, "江汉路步行街旺铺急租");
        Pub.type(form, R.id.shopslease_et_leasemoney, "13000");
        AppHost.click(form, R.id.shopslease_bt_Submit);
        Pub.close(form);

        // Looked up by the new title, the listing must keep id 101 and show the new rent, while
        // the old title is found neither by lookup nor by search.
        JsonObject shop = Pub.listing("shop", "江汉路步行街旺铺急租");
        assertEquals("101", shop.get("propertyId").getAsString());
        assertEquals("13000", shop.get("rentAmount").getAsString());
        assertEquals(3, shop.getAsJsonArray("picUrls").size());
        assertNull(Pub.listing("shop", "江汉路步行街临街旺铺"));
        assertTrue(Pub.found("search_shopSearch", "江汉路步行街旺铺急租").contains("江汉路步行街旺铺急租"));
        assertFalse(Pub.found("search_shopSearch", "江汉路步行街临街旺铺").contains("江汉路步行街临街旺铺"));
        // The release list, read again, must show the new title.
        assertTrue(Pub.rows(Pub.list(rel, 1)).toString().contains("江汉路步行街旺铺急租"));
    }

    /** Deleting a listing in my releases removes it: from the list, the searches and its detail. */
    @Test
    public void deleteRemovesIt() {
        Activity rel = Pub.releases();
        Pub.rowAction(Pub.list(rel, 1), "江汉路步行街临街旺铺", R.id.tv_delete_releaseitem);
        assertEquals("删除成功", Pub.toast());
        assertFalse(Pub.rows(Pub.list(rel, 1)).toString().contains("江汉路步行街临街旺铺"));
        // Two rows remain in the list after the delete.
        assertEquals(2, Pub.list(rel, 1).getChildCount());
        assertFalse(Pub.found("search_shopSearch", "江汉路步行街临街旺铺").contains("江汉路步行街临街旺铺"));
        // The detail endpoint for id 101, asked without a member id, must not answer with code 99.
        assertFalse(Pub.call("/api/property/shop_getShopInfo.do", "", Pub.form("shopId", "101")).get("code").getAsInt() == 99);
    }
}
