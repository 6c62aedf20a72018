/*
 * OkHttp interceptor that forwards each request down the chain and returns the chain's response
 * unchanged. It branches on the static Mine.sToken and on whether the request already carries a
 * header named by TOKEN_KEY. With a token and no such header, the request goes through a fresh
 * builder; otherwise the original request object goes on. A private helper reads the token and
 * signature headers to log POST bodies.
 */
package com.telvatra.app.api.chain;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.common.log.Log;
import com.telvatra.app.api.Mine;
import com.telvatra.app.api.SignEnum;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc：Token拦截器
 */
public class TokenInterceptor implements Interceptor {
    @NonNull
    private final Mine mine;
    public String TOKEN_KEY = "token";
    public String SIGNATURE = "signature";

    public TokenInterceptor(@NonNull Mine mine) {
        this.mine = mine;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        final Response response;
        final Request originalRequest = chain.request();

        // Mine.sToken is static, so every interceptor instance sees the same value. For example,
        // sToken set with no "token" header takes the first branch, while sToken null always
        // forwards the original request.
        if (Mine.sToken != null && !alreadyHasAuthorizationHeader(originalRequest)) {
            // 已登录且请求未带token时，重新构建请求
            final Request.Builder newRequestBuild = originalRequest.newBuilder();
             response = chain.proceed(newRequestBuild.build());
        } else {
           response = chain.proceed(originalRequest);
        }
        return response;
    }

    private boolean alreadyHasAuthorizationHeader(Request originalRequest) {
        // header() yields null only when no header of that name exists, so a present but empty
        // token value still counts as already supplied.
        return originalRequest != null && originalRequest.headers()!=null && originalRequest.header(TOKEN_KEY) != null;
    }

    /**
     * 输出请求体日志
     *
     * @param originalRequest 原始请求
     */
    private void signatureRequestParameter(Request originalRequest) {
        if (!TextUtils.isEmpty(originalRequest.header(TOKEN_KEY)) && !TextUtils.isEmpty(originalRequest.header(SIGNATURE))) {
            if (originalRequest.header(SIGNATURE).equals(SignEnum.YES.getValue())) {

                if (originalRequest.method().equals("POST")) {

                    Log.e("yyyyyyyyyyyyyyyyyyy", originalRequest.body());
                }
            }
        }
        Log.e("yyyyyyyyyyyyyyyyyyy", originalRequest.body());
    }
}
