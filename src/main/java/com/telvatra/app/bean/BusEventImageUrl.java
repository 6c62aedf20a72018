/*
 * Immutable event object: the path is set once in the constructor and only read afterwards.
 */
package com.telvatra.app.bean;

/**
 * description ：EventBus 事件，携带裁剪后头像的本地路径
 */

public class BusEventImageUrl {
    private String imgUrl;

    public BusEventImageUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
