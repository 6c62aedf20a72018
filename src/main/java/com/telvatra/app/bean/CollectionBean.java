/*
 * Mutable holder of five string fields for one favorited entry, read and written only through
 * plain accessors.
 */
package com.telvatra.app.bean;

/**
 * description ：收藏
 */

public class CollectionBean {
    private String resId;
    private String title;
    /**
     * favoriteType and infoType are both strings, so any test against expected values must be a
     * text comparison, not a numeric one.
     */
    private String favoriteType;
    private String infoType;
    /**
     * updateTime is an unparsed string; sorting by it is chronological only if its text format
     * happens to sort that way.
     */
    private String updateTime;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(String favoriteType) {
        this.favoriteType = favoriteType;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
