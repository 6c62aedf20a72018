/*
 * Holds one officeId string, null until setOfficeId runs, with no validation.
 */
package com.telvatra.app.bean;

/**
 * description ：写字楼发布返回
 */

public class PropertyOfficePublishBean {
    private String officeId;

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }
}
