/*
 * Robolectric test of the warehouse-request form, for a logged-in member. It ticks two tags, picks
 * a district in a dialog (not the circle screen the apartment forms use), searches an address and
 * sets a date range, then submits. The request is read back from the member's depot list on the
 * stub server.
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeoShadow.class)
public class EntrustFindTest {
    @Before
    public void server() {
        Pub.fresh();
    }

    /** a warehouse request with flags, district, address and a date range, submitted; the screen closes. */
    @Test
    public void asksForAWarehouse() {
        Activity main = Pub.releaseTab();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        Activity form = Pub.open(main, R.id.quickrelease_tv_warehouse_find);

        // Tags 0 and 2; the stored flagIds are expected to be their names joined by a comma.
        Pub.tag(form, R.id.entrust_warehouse_flow_tag, 0);
        Pub.tag(form, R.id.entrust_warehouse_flow_tag, 2);
        Pub.district(form, R.id.entrust_warehouse_tv_district, 4, 0);
        assertEquals("东西湖区-吴家山", Pub.text(form, R.id.entrust_warehouse_tv_district));
        Pub.address(form, R.id.ll_address, "吴家山台商投资区");
        Pub.type(form, R.id.entrust_warehouse_ed_area, "2000");
        AppHost.click(form, R.id.rl_start_time);
        // The start date keeps the picker's current day, so only its format is checked below.
        Pub.confirmPicker(form);
        AppHost.click(form, R.id.rl_end_time);
        // Turning the end wheel to index 1 is expected to give a date ending in "-01-01".
        Pub.wheel(form, 0, 1);
        Pub.confirmPicker(form);
        String start = Pub.text(form, R.id.entrust_warehouse_tv_start_time), end = Pub.text(form, R.id.entrust_warehouse_tv_end_time);
        // The message shows both dates when the check fails.
        assertTrue(start + " " + end, start.matches("\\d{4}-\\d\\d-\\d\\d") && end.endsWith("-01-01"));
        Pub.type(form, R.id.entrust_warehouse_ed_contact, "孙经理");

        AppHost.click(form, R.id.bt_sure_sumbit);
        // The screen finishes only after a delay, so the clock is moved on before isFinishing is
        // checked.
        AppHost.advance(1000);
        assertTrue(form.isFinishing());
        // The first row of the member's depot list is taken as the request just submitted.
        JsonObject depot = Pub.call("/api/depot/findDepot_getDepotList.do", UserInfo.memberId, Pub.form("page", "1", "rows", "10"))
                .getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("4", depot.get("type").getAsString());
        assertEquals("东西湖区-吴家山", depot.get("czoneName").getAsString());
        assertEquals("湖北省武汉市江汉区吴家山台商投资区", depot.get("address").getAsString());
        assertEquals(start, depot.get("startTime").getAsString());
        assertEquals(end, depot.get("endTime").getAsString());
        assertEquals("仓储,冷链", depot.get("flagIds").getAsString());
        // No phone field is typed here, so the stored mobile is the logged-in member's.
        assertEquals(AppHost.PHONE, depot.get("mobile").getAsString());
    }
}
