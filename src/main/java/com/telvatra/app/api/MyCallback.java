/*
 * Adapts Retrofit's callback into two outcomes, onSuc and onFail. A reply succeeds only when HTTP
 * status is 200 and the body code equals Constant.SUCCEED_CODE; a 200 with any other code passes
 * the body's info text to onFail. Non-200 statuses and transport errors become messages built by
 * Error.buildError. A cancelled call runs onCallCancel and then onFail as well.
 */
package com.telvatra.app.api;

import com.telvatra.app.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络断开，或服务器端出错，onFail才会被回调；
 * 网路可以，服务器端返回错误码为99时为成功，剩下的值为错误错误提示；
 *
 * @param <T>
 */
public abstract class MyCallback<T extends BaseCallModel> implements Callback<T> {

    public abstract void onSuc(Response<T> response);

    public abstract void onFail(String error);

    /**
     * 调用了Call.cancel()来取消请求
     */
    public void onCallCancel() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // The 401 and other non-200 branches do the same thing, building the message from the
        // response.
        if(response.raw().code() == 200){
            if (response.body().code == Constant.SUCCEED_CODE) {
                onSuc(response);
            } else {
                onFail(response.body().info);
            }
        }else if(response.code() == 401){
            onFail(Error.buildError(response).getErrorMessage());
        }else{
            onFail(Error.buildError(response).getErrorMessage());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Cancellation does not return early, so subclasses get both onCallCancel and onFail.
        if (call.isCanceled()) {
            onCallCancel();
        }
        onFail(Error.buildError(t).getErrorMessage());
    }
}
