/*
 * Request body for EnrolApiService.getMarketInfo, carrying only the market identifier as a string.
 */
package com.telvatra.app.api.entity;

/**
 * description ：获取市场详细信息
 */

public class GetMarketInfolParam extends BaseEntity {
    private String marketId;

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }
}
