/*
 * Holds the picUrl of an uploaded image, set by Gson from the reply.
 */
package com.telvatra.app.api.Bean;

/**
 * description ：上传图片返回
 */

public class UpDateImge {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
