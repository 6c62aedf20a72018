/*
 * Holds a single mutable url string, null until setUrl runs.
 */
package com.telvatra.app.bean;

/**
 * description ：链接
 */

public class LianJieBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
