/*
 * Pairs a codeId with a codeValue as two mutable strings.
 */
package com.telvatra.app.bean;

/**
 * description ：字典/商圈编码
 */

public class CodeBean {
    private String codeId;
    private String codeValue;

    /**
     * Leaves both fields null so they can be filled later through the setters.
     */
    public CodeBean() {
    }

    /**
     * Sets both fields at once; either may be null, as no check is made.
     */
    public CodeBean(String codeId, String codeValue) {
        this.codeId = codeId;
        this.codeValue = codeValue;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }
}
