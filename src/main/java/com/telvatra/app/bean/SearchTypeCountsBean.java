/*
 * Holds one search category's identifier together with two count values, all kept as strings; the
 * accessors only read and write the fields, with no parsing, checks or defaults.
 */
package com.telvatra.app.bean;

/**
 * description ：搜索分类数量
 */

public class SearchTypeCountsBean {
    private String typeId;
    private String counts;
    private String total;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
