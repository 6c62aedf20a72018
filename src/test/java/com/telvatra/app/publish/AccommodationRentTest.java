/*
 * Robolectric test that fills in and publishes the apartment-rent form from start to finish, with
 * GeoShadow answering the geocoder so the address and coordinates are fixed. Before the tab opens,
 * the device is given a last known location and a PNG in Pictures, which the form's address and
 * the photo selector read. The form has two steps: the first part, then
 * publish_bt_step_forward_complete shows the optional part. After publishing, the listing is read
 * back from the stub server through Pub.listing and a search route, and its fields are compared
 * with what was picked.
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
public class AccommodationRentTest {
    @Before
    public void server() {
        Pub.fresh();
    }

    /** an apartment to rent, at the located address, with the optional part and a photo, published. */
    @Test
    public void publishesAnApartmentToRent() {
        // Done before the form opens; the detail address asserted below is the line GeoShadow
        // returns for any point.
        Pub.located();
        // The photo selector lists this file, so it is the one picture ticked later.
        Pub.picture("room.png");
        Activity main = Pub.releaseTab();
        AppHost.login(main, AppHost.PHONE, AppHost.PASSWORD);
        Activity form = Pub.open(main, R.id.quickrelease_tv_house_rent);
        assertEquals("湖北省武汉市江汉区江汉路步行街", Pub.text(form, R.id.publish_accommodation_ed_detailaddress));

        // The circle screen's district 1 and area 1 are expected to be stored as czoneName
        // "江汉区-江汉路".
        Pub.circle(form, R.id.publish_accommodation_tv_district, 1, 1);
        Pub.type(form, R.id.publish_accommodation_ed_community, "江汉路小区");
        Pub.type(form, R.id.publish_accommodationRent_ed_rentprice, "2500");
        Pub.type(form, R.id.publish_accommodationRent_ed_building_area, "80");
        AppHost.click(form, R.id.publish_accommodationRent_tv_housetype);
        // Turns the three house-type wheels; each index counts from the wheel's first item, and
        // the resulting text is checked after confirming.
        Pub.wheel(form, 0, 1);
        Pub.wheel(form, 1, 1);
        Pub.wheel(form, 2, 1);
        Pub.confirmPicker(form);
        assertEquals("2室1厅1卫", Pub.text(form, R.id.publish_accommodationRent_tv_housetype));
        AppHost.click(form, R.id.publish_accommodationRent_tv_floor);
        Pub.wheel(form, 0, 8);
        Pub.wheel(form, 1, 17);
        Pub.confirmPicker(form);
        AppHost.click(form, R.id.publish_accommodationRent_tv_decorate);
        Pub.wheel(form, 0, 2);
        Pub.confirmPicker(form);
        AppHost.click(form, R.id.publish_accommodationRent_tv_rentway);
        // Confirmed without turning a wheel, so the rent way keeps the picker's current item.
        Pub.confirmPicker(form);
        Pub.type(form, R.id.publish_accommodation_ed_title, "江汉路精装两室");
        Pub.type(form, R.id.publish_accommodation_ed_contact, "王女士");

        // Moves to the optional step, which holds orientation, payment, facilities, description
        // and photos.
        AppHost.click(form, R.id.publish_bt_step_forward_complete);
        AppHost.click(form, R.id.publish_accommodationRent_tv_orientation);
        Pub.wheel(form, 0, 1);
        Pub.confirmPicker(form);
        AppHost.click(form, R.id.publish_accommodationRent_tv_payway);
        Pub.confirmPicker(form);
        // Ticking this facility is expected to put "12," into completeSet.
        AppHost.click(form, R.id.publish_accommodationRent_cb_facility);
        Pub.type(form, R.id.publish_accommodationRent_ed_describe, "拎包入住");
        // photos answers the photo screen once its button is enabled; the tap on bt_img_sure
        // finishes that screen.
        AppHost.click(Pub.photos(form, R.id.property_publish_bg, 1), R.id.bt_img_sure);

        AppHost.click(form, R.id.publish_bt_property);
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发布成功"));
        JsonObject stay = Pub.listing("stay", "江汉路精装两室");
        // Per Pub.listing, status 1 means published.
        assertEquals("1", stay.get("checkStatus").getAsString());
        assertEquals("江汉区-江汉路", stay.get("czoneName").getAsString());
        assertEquals("江汉路小区", stay.get("villageName").getAsString());
        assertEquals("湖北省武汉市江汉区江汉路步行街", stay.get("location").getAsString());
        // The longitude GeoShadow gives for the device location.
        assertEquals("114.28", stay.get("xCoordinate").getAsString());
        assertEquals("2室1厅1卫", stay.get("room").getAsString());
        assertEquals("6", stay.get("currentFloor").getAsString());
        assertEquals("18", stay.get("floor").getAsString());
        assertEquals("3", stay.get("decorate").getAsString());
        assertEquals("1", stay.get("rentType").getAsString());
        assertEquals("2", stay.get("orientation").getAsString());
        assertEquals("拎包入住", stay.get("remark").getAsString());
        assertTrue(stay.get("completeSet").getAsString().contains("12,"));
        assertEquals(1, stay.getAsJsonArray("picUrls").size());
        // The title must also be found by the stay search route, not only in my releases.
        assertTrue(Pub.found("search_staySearch", "江汉路精装两室").contains("江汉路精装两室"));
    }
}
