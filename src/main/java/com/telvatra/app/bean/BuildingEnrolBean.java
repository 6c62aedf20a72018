/*
 * Display holder for one building enrolment record: building name, zone name, creation time,
 * building picture and a display text, all strings with bare accessors.
 */
package com.telvatra.app.bean;

public class BuildingEnrolBean {

    /**
     * buildingName : 东门指南针
     * czoneName : 三道巷
     * createTime : 2017.02.11 11:55:12
     * buildingPic : 图片地址
     * buildingNameDsp : 5.5元/月
     */

    private String buildingName;
    private String czoneName;
    /**
     * createTime and buildingNameDsp are stored as ready-made text, with a per-month price shown
     * in the sample for buildingNameDsp, so no parsing or unit handling happens here.
     */
    private String createTime;
    private String buildingPic;
    private String buildingNameDsp;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getCzoneName() {
        return czoneName;
    }

    public void setCzoneName(String czoneName) {
        this.czoneName = czoneName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBuildingPic() {
        return buildingPic;
    }

    public void setBuildingPic(String buildingPic) {
        this.buildingPic = buildingPic;
    }

    public String getBuildingNameDsp() {
        return buildingNameDsp;
    }

    public void setBuildingNameDsp(String buildingNameDsp) {
        this.buildingNameDsp = buildingNameDsp;
    }
}
