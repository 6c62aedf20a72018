/*
 * Describes one image being uploaded: an id, its local file path, its server URL, and two int
 * fields for upload state and an image attribute. Because it is Serializable and every field is a
 * String or int, a whole instance can be put in an Intent or Bundle. The accessors do no checks.
 */
package com.telvatra.app.model;

import java.io.Serializable;

/**
 * description ：上传图片项: 本地路径、服务器地址、上传状态
 */

public class UpLoadBitMap implements Serializable {
    private String id;
    private String localUrl;
    private String webUrl;
    private int state;
    private int imgAttribute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getImgAttribute() {
        return imgAttribute;
    }

    public void setImgAttribute(int imgAttribute) {
        this.imgAttribute = imgAttribute;
    }
}
