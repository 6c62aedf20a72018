/*
 * One advert slot: picId and picUrl for the image, linkUrl for its link, and srcId and srcType
 * passed on as given. All fields are strings that Gson fills by field name, and the class has no
 * logic of its own.
 */
package com.telvatra.app.bean;

/**
 * description ：广告位
 */

public class AdvertBean {
    private String picId;
    private String picUrl;
    private String linkUrl;
    private String srcId;
    private String srcType;

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }
}
