/*
 * Request entity extending BaseEntity that names a picture page and a picture position as strings;
 * both stay null until set and are not checked.
 */
package com.telvatra.app.api.entity;

/**
 * description ：云市场banner
 */

public class YunMarketAdParam extends BaseEntity {
    private String picPage;
    private String picPosition;

    public String getPicPage() {
        return picPage;
    }

    public void setPicPage(String picPage) {
        this.picPage = picPage;
    }

    public String getPicPosition() {
        return picPosition;
    }

    public void setPicPosition(String picPosition) {
        this.picPosition = picPosition;
    }
}
