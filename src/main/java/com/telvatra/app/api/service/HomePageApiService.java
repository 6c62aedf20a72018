/*
 * Home page API with one parameterless GET that returns the banner groups as a list of
 * CloudMarketAdItemBean inside BaseCallModel.
 */
package com.telvatra.app.api.service;

import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.bean.CloudMarketAdItemBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * description ：首页接口
 */

public interface HomePageApiService {
    String GET_CLOUD_MARKET_AD="/api/other/pwsAdv_getListPage.do";


    /**
     * banner广告
     * @return 返回数据
     */
    @GET(GET_CLOUD_MARKET_AD)
    Call<BaseCallModel<List<CloudMarketAdItemBean>>> getCloudMarketAdItem();
}
