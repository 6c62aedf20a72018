/*
 * Retrofit interface with a single multipart POST that uploads one image part and returns the
 * result as BaseCallModel wrapping UpDateImge.
 */
package com.telvatra.app.api.service;

import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.Bean.UpDateImge;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CommonApiService {

    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL,
     * dropping any path the base URL carries.
     */
    String UPLOAD_SINGLE_IMG = "/api/other/image_imgUp.do";

    /**
     * 上传图片
     */
    @Multipart
    @POST(CommonApiService.UPLOAD_SINGLE_IMG)
    Call<BaseCallModel<UpDateImge>> upload(@Part MultipartBody.Part image);

}
