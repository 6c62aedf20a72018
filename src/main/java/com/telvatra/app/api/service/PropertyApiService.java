/*
 * Retrofit interface with a GET that fetches a customer-service phone record and a POST that
 * submits telephone data.
 */
package com.telvatra.app.api.service;

import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.entity.UpDateTelParam;
import com.telvatra.app.bean.CustomerServicesPhone;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PropertyApiService {

    /**
     * Used by upDateTel, which also sends its signature argument as a "signature" header, the same
     * name TokenInterceptor reads; Retrofit leaves the header out when that argument is null.
     */
    String UP_DATE_TEL = "/api/telRecharge/telRecharge_getTelephoneBookInfo.do";
    String FIND_DEPOT_QUECK_TEL = "/api/depot/findDepot_queckTel.do";

    /**
     * 获取客服电话
     *
     * @return CustomerServicesPhone
     */
    @GET(FIND_DEPOT_QUECK_TEL)
    Call<BaseCallModel<CustomerServicesPhone>> findDepotQueckTel();

    /**
     * 提交电话信息
     *
     * @return BaseCallModel
     */
    @POST(UP_DATE_TEL)
    Call<BaseCallModel> upDateTel(@Body UpDateTelParam UpDateTelParam,@Header("signature") String signature);


}
