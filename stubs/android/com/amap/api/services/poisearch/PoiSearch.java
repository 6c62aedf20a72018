// Stand-in for AMap place search (com.amap.api.services.poisearch.PoiSearch). The served AMap search only talks
// to AMap's server, which can't be reached from here, so this hands the query text (with the query's city in
// front) to Android's Geocoder off the main thread (its listener form from Android 13, else the blocking call on a
// background thread) and reports the places found to the listener on the main thread: rCode 1000 on success as
// AMap does, RCODE_FAILED when the Geocoder fails. An empty query reports no places.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private static final int RCODE_OK = 1000;
	/** Any code but 1000 is a failure to callers. */
	private static final int RCODE_FAILED = 1900;
	private static final int MAX_RESULTS = 20;

	private final Context context;
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.context = context;
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		if (TextUtils.isEmpty(query.queryString)) {
			report(null, RCODE_OK);
			return;
		}
		final String text = TextUtils.isEmpty(query.city) || query.queryString.contains(query.city)
				? query.queryString : query.city + " " + query.queryString;
		final Geocoder geocoder = new Geocoder(context);
		if (Build.VERSION.SDK_INT >= 33) {
			geocoder.getFromLocationName(text, MAX_RESULTS, new Geocoder.GeocodeListener() {
				@Override
				public void onGeocode(List<Address> found) {
					report(found, RCODE_OK);
				}

				@Override
				public void onError(String message) {
					report(null, RCODE_FAILED);
				}
			});
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						report(geocoder.getFromLocationName(text, MAX_RESULTS), RCODE_OK);
					} catch (Exception e) {
						report(null, RCODE_FAILED);
					}
				}
			}, "PoiSearch").start();
		}
	}

	private void report(List<Address> found, final int rCode) {
		final ArrayList<PoiItem> items = new ArrayList<PoiItem>();
		if (found != null) {
			for (Address a : found) items.add(toPoi(a, items.size()));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onPoiSearched(new PoiResult(items), rCode);
			}
		});
	}

	private static PoiItem toPoi(Address a, int index) {
		String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
		String title = !TextUtils.isEmpty(a.getFeatureName()) ? a.getFeatureName() : line;
		LatLonPoint point = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : null;
		PoiItem item = new PoiItem(String.valueOf(index), point, title, line);
		item.setProvinceName(a.getAdminArea() != null ? a.getAdminArea() : "");
		item.setCityName(a.getLocality() != null ? a.getLocality() : "");
		item.setAdName(a.getSubLocality() != null ? a.getSubLocality() : "");
		return item;
	}

	public static class Query {
		private final String queryString;
		private final String city;

		/** The category is not used: the Geocoder has none. */
		public Query(String queryString, String ctgr, String city) {
			this.queryString = queryString;
			this.city = city;
		}
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemSearched(PoiItem item, int rCode);
	}
}
