package com.telvatra.app.publish;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder for these tests (Robolectric's knows no places): any name is found as one place
 * in 武汉 named after it, and any point is at 江汉路.
 */
@Implements(Geocoder.class)
public class GeoShadow {
    static final double LAT = 30.58, LNG = 114.28;

    @Implementation
    protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
        listener.onGeocode(Collections.singletonList(place(name.replace("武汉 ", ""), LAT, LNG)));
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        Address a = place("江汉路步行街", lat, lng);
        a.setAddressLine(0, "湖北省武汉市江汉区江汉路步行街");
        return Collections.singletonList(a);
    }

    static Address place(String name, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, name);
        a.setAdminArea("湖北省");
        a.setLocality("武汉市");
        a.setSubLocality("江汉区");
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }
}
