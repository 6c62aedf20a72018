/*
 * Robolectric test of the apartment-for-sale form. The address is picked through the address
 * search, and the device location is never set, so the stored point can only come from GeoShadow's
 * answer to the search. fill enters the first step twice: once for a listing that also picks
 * property right and building year on the second step, and once more after publishing, to check
 * that the cleared form stores no property right when none is picked.
 */
package com.telvatra.app.publish;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.telvatra.app.AppHost;
import com.telvatra.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeoShadow.class)
public class AccommodationSellingTest {
    @Before
    public void server() {
        Pub.fresh();
    }

    /** an apartment for sale at a searched address (its point kept), with property right and year, published; then a second one from the cleared form. */
    @Test
    public void publishesAnApartmentForSale() {
        Activity main = Pub.releaseTab();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        Activity form = Pub.open(main, R.id.quickrelease_tv_house_sell);

        fill(form, "后湖三室急售");
        // Property right and building year are on the second step.
        AppHost.click(form, R.id.publish_bt_step_forward_complete);
        AppHost.click(form, R.id.publish_accommodationSell_tv_property_right);
        Pub.confirmPicker(form);
        AppHost.click(form, R.id.publish_accommodationSell_tv_building_years);
        Pub.confirmPicker(form);

        AppHost.click(form, R.id.publish_bt_property);
        JsonObject stay = Pub.listing("stay", "后湖三室急售");
        assertEquals("1", stay.get("checkStatus").getAsString());
        assertEquals("2", stay.get("rental").getAsString());
        assertEquals("150", stay.get("saleAmount").getAsString());
        // GeoShadow drops the city prefix from the searched name and keeps the rest as the address
        // line.
        assertEquals("湖北省武汉市江汉区百步亭花园路6号", stay.get("location").getAsString());
        // The fixed longitude GeoShadow returns for any searched name, so the point comes from the
        // search result.
        assertEquals("114.28", stay.get("xCoordinate").getAsString());
        assertEquals("5", stay.get("orientation").getAsString());
        assertEquals("1", stay.get("propertyRight").getAsString());
        assertEquals("3室0厅0卫", stay.get("room").getAsString());
        // Only the shape of the year is checked, since the value comes from the picker's current
        // item, which the test does not fix.
        assertTrue(stay.get("year").getAsString().matches("\\d{4}"));
        assertTrue(Pub.found("search_staySearch", "后湖三室急售").contains("后湖三室急售"));

        // a second listing from the form the publish cleared: no property right picked, none stored
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_sure).performClick();
        AppHost.settle();
        fill(form, "汉口两室出售");
        AppHost.click(form, R.id.publish_bt_property);
        // The second-step pickers are not confirmed this time, so the stored property right is
        // empty.
        assertEquals("", Pub.listing("stay", "汉口两室出售").get("propertyRight").getAsString());
    }

    /** The first step of the form, as a user fills it. */
    private static void fill(Activity form, String title) {
        // District 0 and area 0 of the circle screen.
        Pub.circle(form, R.id.publish_accommodation_tv_district, 0, 0);
        Pub.type(form, R.id.publish_accommodation_ed_community, "百步亭花园");
        Pub.address(form, R.id.publish_accommodation_iv_detailaddress, "百步亭花园路6号");
        Pub.type(form, R.id.publish_accommodationSell_ed_sellprice, "150");
        Pub.type(form, R.id.publish_accommodationSell_ed_building_area, "95");
        AppHost.click(form, R.id.publish_accommodationSell_tv_housetype);
        Pub.wheel(form, 0, 2);
        Pub.confirmPicker(form);
        AppHost.click(form, R.id.publish_accommodationSell_tv_floor);
        Pub.confirmPicker(form);
        AppHost.click(form, R.id.publish_accommodationSell_tv_decorate);
        Pub.confirmPicker(form);
        AppHost.click(form, R.id.publish_accommodationSell_tv_orientation);
        // Orientation wheel at index 4; the listing is expected to carry orientation "5".
        Pub.wheel(form, 0, 4);
        Pub.confirmPicker(form);
        Pub.type(form, R.id.publish_accommodation_ed_title, title);
        Pub.type(form, R.id.publish_accommodation_ed_contact, "周先生");
    }
}
