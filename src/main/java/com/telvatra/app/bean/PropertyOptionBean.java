/*
 * Pairs an optionId with an optionName as mutable strings.
 */
package com.telvatra.app.bean;

/**
 * description ：房源配套选项
 */

public class PropertyOptionBean {
    private String optionId;
    private String optionName;

    /**
     * The only constructor, so every instance starts with both values supplied; the setters can
     * still replace them later.
     */
    public PropertyOptionBean(String optionId, String optionName) {
        this.optionId = optionId;
        this.optionName = optionName;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
