/*
 * Pairs a newsId with a newsTitle as two mutable strings, each null until set, with no validation.
 */
package com.telvatra.app.bean;

/**
 * description ：头条
 */

public class HotTextViewBean {
    private String newsId;
    private String newsTitle;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }
}
