/*
 * Robolectric test of the warehouse-offer form, filled in by a user who is not logged in. The
 * phone is typed, a code is requested, and the code the stub server sent to that phone is entered.
 * The submit registers the member and sets UserInfo.memberId, and that id is then used to read the
 * stored warehouse from the depot list.
 */
package com.telvatra.app.publish;

import android.app.Activity;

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
public class EntrustPutTest {
    @Before
    public void server() {
        Pub.fresh();
    }

    /** a logged-out user offers a warehouse under the name typed; registered by SMS code on submit. */
    @Test
    public void newUserOffersAWarehouse() {
        Activity main = Pub.releaseTab();
        // No login: the form opens straight from the quick-release tab.
        Activity form = Pub.open(main, R.id.quickrelease_tv_warehouse_put);

        Pub.type(form, R.id.put_warehouse_ed_name, "金银潭冷链仓");
        Pub.tag(form, R.id.entrust_warehouse_flow_tag, 1);
        Pub.district(form, R.id.put_warehouse_tv_district, 4, 1);
        Pub.address(form, R.id.put_warehouse_ll_address, "金银潭大道");
        Pub.type(form, R.id.put_warehouse_ed_area, "800");
        Pub.type(form, R.id.put_warehouse_ed_rent_price, "30");
        Pub.type(form, R.id.entrust_warehouse_ed_contact, "钱先生");
        Pub.type(form, R.id.entrust_warehouse_ed_phone, "13955556666");
        AppHost.click(form, R.id.entrust_warehouse_bt_get_verification_code);
        // The code can only be read after the request button above has made the server send one.
        Pub.type(form, R.id.entrust_warehouse_ed_verificationcode, stubserver.StubServer.lastSmsCode("13955556666"));

        AppHost.click(form, R.id.bt_sure_sumbit);
        // The member id is set right after submit, before the delayed close of the screen.
        assertFalse(UserInfo.memberId.isEmpty());
        AppHost.advance(1000);
        assertTrue(form.isFinishing());
        // Queries with the id the registration gave.
        JsonObject depot = Pub.call("/api/depot/findDepot_getDepotList.do", UserInfo.memberId, Pub.form("page", "1", "rows", "10"))
                .getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("5", depot.get("type").getAsString());
        assertEquals("金银潭冷链仓", depot.get("warehouseName").getAsString());
        assertEquals("东西湖区-金银潭", depot.get("czoneName").getAsString());
        assertEquals("30", depot.get("rentPrice").getAsString());
        assertEquals("配送", depot.get("flagIds").getAsString());
        assertEquals("13955556666", depot.get("mobile").getAsString());
    }
}
