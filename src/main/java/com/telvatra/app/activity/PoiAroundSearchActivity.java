/*
 * Centres a 2D AMap map on coordinates passed in the intent and marks that point with an icon
 * whose info window shows the address. The activity forwards its lifecycle callbacks to the
 * MapView, which needs them to create, pause, save and release its state.
 */
package com.telvatra.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.telvatra.app.R;
import com.telvatra.app.base.BaseActivity;

/**
 * 周边地图：以传入的 latitude / longitude（double）为中心显示地图，并在该处标出 address。
 */
public class PoiAroundSearchActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mimg_left;
    private ImageView mimg_right;
    private TextView mtxt_title;
    private MapView mapView;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_around_search);
        mimg_left = (ImageView) findViewById(R.id.mimg_left);
        mimg_right = (ImageView) findViewById(R.id.mimg_right);
        mimg_right.setVisibility(View.GONE);
        mtxt_title = (TextView) findViewById(R.id.mtxt_title);
        mtxt_title.setText("周边");
        mimg_left.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.poi_around_map);
        // Called before getMap so that the map view is set up with any saved state first.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // Missing extras default to 0, which centres the map on latitude 0, longitude 0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        String address = getIntent().getStringExtra("address");
        LatLng latLng = new LatLng(latitude, longitude);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        // An anchor of (0.5, 0.5) puts the centre of the icon, not its bottom edge, on the
        // coordinate.
        Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.point4))
                .position(latLng).title(address));
        // Zoom level 15 is applied at once, without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        // The info window is opened right away so the address title shows without a tap.
        marker.showInfoWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mimg_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the same bundle that onCreate later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
