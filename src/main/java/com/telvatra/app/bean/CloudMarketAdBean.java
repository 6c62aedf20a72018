/*
 * Wrapper around a list of CloudMarketAdItemBean; the setter stores the given list reference
 * without copying, and the getter returns it, null until set.
 */
package com.telvatra.app.bean;

import java.util.List;

/**
 * description ：云市场banner
 */

public class CloudMarketAdBean {

    /**
     * 多个图片的对象
     */
    private List<CloudMarketAdItemBean> cloudMarketAdItemBeen;

    public List<CloudMarketAdItemBean> getCloudMarketAdItemBeen() {
        return cloudMarketAdItemBeen;
    }

    public void setCloudMarketAdItemBeen(List<CloudMarketAdItemBean> cloudMarketAdItemBeen) {
        this.cloudMarketAdItemBeen = cloudMarketAdItemBeen;
    }
}
