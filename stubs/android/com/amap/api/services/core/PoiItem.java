// Stand-in for AMap search's place (com.amap.api.services.core.PoiItem); the served AMap search only talks to
// AMap's server, which can't be reached from here. Filled by the stand-in PoiSearch from Android's Geocoder.
package com.amap.api.services.core;

public class PoiItem {
	private final String id;
	private final LatLonPoint latLonPoint;
	private final String title;
	private final String snippet;
	private String provinceName, cityName, adName;

	public PoiItem(String id, LatLonPoint latLonPoint, String title, String snippet) {
		this.id = id;
		this.latLonPoint = latLonPoint;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}
}
