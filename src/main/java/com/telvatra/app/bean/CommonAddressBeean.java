/*
 * Holds an address as a free-text address string plus separate province, city and district
 * strings, all mutable and null until set.
 */
package com.telvatra.app.bean;

/**
 * description ：常用地址
 */

public class CommonAddressBeean {
    /**
     * address is stored alongside the region fields, not built from them, so updating province,
     * city or district leaves address unchanged.
     */
    private String address;
    private String province;
    private String city;
    private String district;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
