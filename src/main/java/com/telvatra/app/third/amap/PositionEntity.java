/*
 * Plain mutable holder for a latitude/longitude pair plus province, city, district, street address
 * and adCode strings. It is the payload type of both callback interfaces. Every field is public,
 * so callers read and write it directly.
 */
package com.telvatra.app.third.amap;

/**
 * @ClassName: PositionEntity
 * @Description: 位置最简单实体
 */
public class PositionEntity {
    /**
     * 纬度
     */
    public double latitue;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 省
     */
    public String province;
    /**
     * 市
     */
    public String city;
    /**
     * 城区（区域）
     */
    public String district;
    /**
     * 街道地址
     */
    public String address;
    /**
     * code
     */
    public String adCode;

    /**
     * Leaves both coordinates at 0.0 and every string null, for callers that fill fields one by
     * one.
     */
    public PositionEntity() {

    }

    public PositionEntity(double latitue, double longtitude, String province,
                          String city, String district, String address, String adCode) {
        this.latitue = latitue;
        // The constructor parameter longtitude is stored into the longitude field. Every other
        // argument goes to the field of the same name.
        this.longitude = longtitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.adCode = adCode;

    }

}
