/*
 * Holds three mutable strings for one building, its id, name and picture reference, each null
 * until its setter runs.
 */
package com.telvatra.app.bean;

/**
 * description ：新楼盘
 */

public class NewHouseBean {
    private String buildingId;
    private String buildingName;
    /**
     * buildingPic is a single string, not a list, so only one picture is carried.
     */
    private String buildingPic;

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingPic() {
        return buildingPic;
    }

    public void setBuildingPic(String buildingPic) {
        this.buildingPic = buildingPic;
    }
}
