/*
 * Retrofit interface for the enrolment flow: fetch a market by id, read a building's coupon
 * details, then post an enrolment. Each call is a POST whose @Body entity is serialized by the
 * client's converter. Each path starts with a slash, so it resolves from the host root of the base
 * URL.
 */
package com.telvatra.app.api.service;

import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.entity.EnrolParam;
import com.telvatra.app.api.entity.GetBuildingDiscountDetailParam;
import com.telvatra.app.api.entity.GetMarketInfolParam;
import com.telvatra.app.bean.BaseBuildingDiscountDetailBean;
import com.telvatra.app.bean.MarketInfoBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description ：报名
 */

public interface EnrolApiService {
    //获取市场详情
    String GET_MARKET_INFO = "/api/market/market_getMarketByMarketId.do";
    //获取楼宇优惠详情
    String GET_BUILDING_DETAILS= "/api/building/building_getPwsCouponInfo.do";
    //出租报名
    String ENTRLOL= "/api/building/building_saveCouponEnroll.do";

    /**
     * The payload is read into MarketInfoBean inside BaseCallModel; enrol below uses a raw
     * BaseCallModel, so its data comes back untyped.
     */
    @POST(GET_MARKET_INFO)
    Call<BaseCallModel<MarketInfoBean>> getMarketInfo(@Body GetMarketInfolParam params);


    /**
     * 获取楼宇优惠信息
     * @param params 参数
     * @return 返回参数
     */
    @POST(GET_BUILDING_DETAILS)
    Call<BaseCallModel<BaseBuildingDiscountDetailBean>> getBuildingDetails(@Body GetBuildingDiscountDetailParam params);

    /**
     * 出租报名
     * @param params 参数
     * @return 返回参数
     */
    @POST(ENTRLOL)
    Call<BaseCallModel> enrol(@Body EnrolParam params);
}
