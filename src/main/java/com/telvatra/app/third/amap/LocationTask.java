/*
 * Gets the device's position from the platform LocationManager, turns it into an address with
 * Geocoder on a worker thread, and hands a PositionEntity to the registered listener on the main
 * thread. One instance bound to the application context is shared through getInstance, and callers
 * set the listener before calling startLocate. startLocate first replays the newest cached fix
 * from the enabled providers. Unless a one-shot request was already satisfied by that cached fix,
 * it then registers this object for a single or repeated update. Every fix, cached or live, goes
 * through onLocationChanged.
 */
package com.telvatra.app.third.amap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * 定位：用系统 LocationManager 取当前位置，再用 Geocoder 反查地址，
 * 以 PositionEntity 回调给 OnLocationGetListener（主线程）。
 */
public class LocationTask implements LocationListener {

    /**
     * Shared instance, replaced whenever getInstance is given a different application context;
     * access is not synchronized.
     */
    private static LocationTask mLocationTask;

    private final Context mContext;
    private final LocationManager mLocationManager;
    /**
     * Bound to the main looper so the listener is always called on the main thread, whichever
     * worker thread did the geocoding.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLocationGetListener mOnLocationGetListener;

    private LocationTask(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationTask getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Comparing against the application context keeps the singleton from holding an Activity;
        // a new instance is made only on first use or when that context differs.
        if (mLocationTask == null || mLocationTask.mContext != app) {
            mLocationTask = new LocationTask(app);
        }
        return mLocationTask;
    }

    public void setOnLocationGetListener(OnLocationGetListener onGetLocationListener) {
        mOnLocationGetListener = onGetLocationListener;
    }

    /**
     * @param isOnce true 只定位一次（有最近的已知位置就直接用），false 持续定位
     */
    public void startLocate(boolean isOnce) {
        // Only enabled providers are returned; with none, nothing is requested and the listener is
        // never called.
        List<String> providers = mLocationManager.getProviders(true);
        if (providers.isEmpty()) {
            return;
        }
        try {
            // Keeps the most recent cached fix across providers by timestamp, e.g. gps at time 100
            // and network at time 200 gives the network fix.
            Location last = null;
            for (String provider : providers) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                // Cached fixes take the same geocoding path as live ones, so the listener cannot
                // tell them apart.
                onLocationChanged(last);
                if (isOnce) {
                    return;
                }
            }
            // The network provider is preferred when enabled; otherwise the first enabled provider
            // in list order is used.
            String provider = providers.contains(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : providers.get(0);
            if (isOnce) {
                mLocationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            } else {
                // Repeated updates come at least 2000 ms apart and after at least 10 m of
                // movement, delivered on the main looper.
                mLocationManager.requestLocationUpdates(provider, 2000, 10, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Thrown when location permission is not granted; the request is abandoned and no
            // result is delivered.
            Log.e("LocationTask", "no location permission", e);
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Geocoder 会阻塞，放到子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PositionEntity entity = new PositionEntity();
                entity.latitue = location.getLatitude();
                entity.longitude = location.getLongitude();
                try {
                    List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        entity.province = address.getAdminArea();
                        entity.city = address.getLocality();
                        entity.district = address.getSubLocality();
                        // getMaxAddressLineIndex is -1 when the address has no lines, in which
                        // case the street name is used instead.
                        entity.address = address.getMaxAddressLineIndex() >= 0
                                ? address.getAddressLine(0) : address.getThoroughfare();
                    }
                } catch (Exception e) {
                    Log.e("LocationTask", "geocode failed", e);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read at delivery time, so one set after the fix arrived
                        // still receives it, and a null listener drops the result.
                        if (mOnLocationGetListener != null) {
                            mOnLocationGetListener.onLocationGet(entity);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
