/*
 * Holds one newsDetails string, stored and returned unchanged with no processing.
 */
package com.telvatra.app.bean;

/**
 * description ：头条详情
 */

public class NewsTTBean {
    private String newsDetails;

    public String getNewsDetails() {
        return newsDetails;
    }

    public void setNewsDetails(String newsDetails) {
        this.newsDetails = newsDetails;
    }
}
