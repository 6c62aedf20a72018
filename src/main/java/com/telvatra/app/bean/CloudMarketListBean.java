/*
 * One entry of a market list: id, name, zone name, type name, tags, area and picture, all strings
 * with bare accessors; the comments above the fields show sample values.
 */
package com.telvatra.app.bean;

public class CloudMarketListBean {
    //marketId	42	是	String
    //marketName	时代广场	是	String
    //cZoneName	乐山	是	String
    //marketTypeName	综合市场	是	String
    //marketTag	商圈,星级市场	是	String
    //marketArea	200000平方米	是	String
    //marketPic
    private String  marketId;
    private String  marketName;
    private String  cZoneName;
    private String  marketTypeName;
    /**
     * marketTag is one comma-joined string holding several tags, so splitting it into separate
     * tags is left to callers.
     */
    private String  marketTag;
    /**
     * marketArea carries its unit inside the text, as in the sample "200000平方米", so it cannot be
     * parsed as a number without stripping the unit first.
     */
    private String  marketArea;
    private String  marketPic;

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getcZoneName() {
        return cZoneName;
    }

    public void setcZoneName(String cZoneName) {
        this.cZoneName = cZoneName;
    }

    public String getMarketTypeName() {
        return marketTypeName;
    }

    public void setMarketTypeName(String marketTypeName) {
        this.marketTypeName = marketTypeName;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketTag() {
        return marketTag;
    }

    public void setMarketTag(String marketTag) {
        this.marketTag = marketTag;
    }

    public String getMarketArea() {
        return marketArea;
    }

    public void setMarketArea(String marketArea) {
        this.marketArea = marketArea;
    }

    public String getMarketPic() {
        return marketPic;
    }

    public void setMarketPic(String marketPic) {
        this.marketPic = marketPic;
    }
}
