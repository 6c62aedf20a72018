/*
 * Mutable holder of four strings for one message entry: picName, picUrl, adUrl and createTimeDesc,
 * each read and written through plain accessors.
 */
package com.telvatra.app.bean;

/**
 * description ：活动/助手消息
 */

public class MessageActBean {
    private String picName;
    private String picUrl;
    private String adUrl;
    /**
     * createTimeDesc is stored as ready-made text, not a timestamp, so it cannot be used on its
     * own to sort entries by time.
     */
    private String createTimeDesc;

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getCreateTimeDesc() {
        return createTimeDesc;
    }

    public void setCreateTimeDesc(String createTimeDesc) {
        this.createTimeDesc = createTimeDesc;
    }
}
