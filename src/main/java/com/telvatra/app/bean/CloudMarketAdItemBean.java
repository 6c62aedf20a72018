/*
 * One banner group as listed by HomePageApiService.getCloudMarketAdItem: advertisement text, a
 * text colour and a marker colour, an int sort key and a list of CloudMarketBean pictures.
 */
package com.telvatra.app.bean;

import java.util.List;

public class CloudMarketAdItemBean {

    /**
     * sort (2)排序
     * advText	(云市场小分类1-50)	广告内容或处理方式
     * iColor	(#F28900)	广告内容颜色
     * aColor	(#1A0BFF)	标识色
     */

    private String iColor;
    /**
     * Colours are plain text such as "#F28900"; nothing here checks the format.
     */
    private String aColor;
    private String advText;
    /**
     * sort defaults to 0 when unset, and the list is not reordered here, so callers order groups
     * by it themselves.
     */
    private int sort;
    private List<CloudMarketBean> picList;

    public String getiColor() {
        return iColor;
    }

    public void setiColor(String iColor) {
        this.iColor = iColor;
    }

    public String getaColor() {
        return aColor;
    }

    public void setaColor(String aColor) {
        this.aColor = aColor;
    }

    public String getAdvText() {
        return advText;
    }

    public void setAdvText(String advText) {
        this.advText = advText;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<CloudMarketBean> getPicList() {
        return picList;
    }

    public void setPicList(List<CloudMarketBean> picList) {
        this.picList = picList;
    }
}
