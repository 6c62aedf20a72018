/*
 * Summarises one message category by its cateId, its firstContent and its unread count. The count
 * is held twice, as unreadNum and as unreadNumDesc, both Strings; neither setter updates the
 * other, so both must be set, and callers needing a number must parse it.
 */
package com.telvatra.app.bean;

public class MyMessageInfoBean {
    private String cateId;
    private String firstContent;
    private String unreadNum;
    private String unreadNumDesc;

    public String getUnreadNumDesc() {
        return unreadNumDesc;
    }

    public void setUnreadNumDesc(String unreadNumDesc) {
        this.unreadNumDesc = unreadNumDesc;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    public String getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }
}
