/*
 * Pairs an areaId with an areaName as two mutable strings, each null until its setter is called.
 */
package com.telvatra.app.bean;

/**
 * description ：商圈区域
 */

public class CozoneAreaBean {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
