/*
 * Mutable holder for three strings, picUrl, marketId and advPicText, each null until its setter
 * runs; no method validates, formats or derives any value from another.
 */
package com.telvatra.app.bean;

/**
 * description ：云市场广告图片
 */

public class CloudMarketBean {
    private String picUrl;
    private String marketId;
    private String advPicText;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getAdvPicText() {
        return advPicText;
    }

    public void setAdvPicText(String advPicText) {
        this.advPicText = advPicText;
    }
}
