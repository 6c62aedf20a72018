/*
 * Retrofit interface with one form-encoded POST that sends a single "param" field to change the
 * work status.
 */
package com.telvatra.app.api;

import com.telvatra.app.api.entity.Work;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    //更改工作状态
    @FormUrlEncoded
    @POST("/api/member/mem_workStatus.do")
    Call<BaseCallModel<Work>> updateToWork(@Field("param") String param);
}
