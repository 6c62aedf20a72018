/*
 * Serializable holder for one advertisement image: an int isStart flag, a delFlg string and the
 * picture URL. Serializable lets it be written into an Android Bundle; it declares no
 * serialVersionUID, so one is computed from the class shape.
 */
package com.telvatra.app.bean;

import java.io.Serializable;

/**
 * description ：底部广告bean
 */

public class AdMainImgBean implements Serializable {
    private int isStart;
    private String delFlg;
    private String picUrl;

    public int getIsStart() {
        return isStart;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public String getDelFlg() {
        return delFlg;
    }

    public void setDelFlg(String delFlg) {
        this.delFlg = delFlg;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
