/*
 * Pairs a version number with its descriptive text, both strings; the constructor sets the two
 * fields, and the setters can replace either one later without any check.
 */
package com.telvatra.app.bean;

/**
 * description ：版本说明
 */

public class VersionInfoBean {
    private String verNum;
    private String verStr;

    public VersionInfoBean(String verNum, String verStr) {
        this.verNum = verNum;
        this.verStr = verStr;
    }

    public String getVerNum() {
        return verNum;
    }

    public void setVerNum(String verNum) {
        this.verNum = verNum;
    }

    public String getVerStr() {
        return verStr;
    }

    public void setVerStr(String verStr) {
        this.verStr = verStr;
    }
}
