/*
 * Retrofit interface for account calls: registration, sending an SMS code, password reset, login
 * by password or by SMS code, and reading or updating member data. Every call is a POST whose
 * @Body entity is serialized by the client's converter. Registration and both logins return
 * BaseUserBean inside BaseCallModel, getMemberInfo returns UserInfoBean, and the rest return an
 * untyped BaseCallModel. Only updateMemberInfo also takes a "signature" header value, the header
 * name that TokenInterceptor inspects and that PropertyApiService.upDateTel also sends.
 */
package com.telvatra.app.api.service;

import com.telvatra.app.api.BaseCallModel;
import com.telvatra.app.api.entity.GetMemberInfoParam;
import com.telvatra.app.api.entity.LoginPasswordParam;
import com.telvatra.app.api.entity.LoginVerificationCodeParam;
import com.telvatra.app.api.entity.RegisterParam;
import com.telvatra.app.api.entity.ResetPasswordParam;
import com.telvatra.app.api.entity.UpDateMemberParam;
import com.telvatra.app.api.entity.VerificationCodeParam;
import com.telvatra.app.bean.BaseUserBean;
import com.telvatra.app.bean.UserInfoBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserApiService {

    /**
     * 注册
     */
    String REGISTER_URL = "/api/user/user_register.do";

    /**
     * 发送验证码
     */
    String SEND_CODE_BIND = "/api/user/user_sendSmsCode.do";
    /**
     * 重置密码
     */
    String RESET_PASSWORD_URL = "/api/user/user_doPasswordReset.do";
    /**
     * 密码登录
     */
    String LOGIN_WITH_PASSWORD_URL ="/api/user/user_doPasswordLogin.do";
    /**
     * 验证码登录
     */
    String LOGIN_WITH_SMS_URL ="/api/user/user_doSmsLogin.do";


    /**
     * 根据ucenterId获取用户信息
     */
    String GET_MEMBER_BY_INFO = "/api/user/user_getMemberById.do";


    /**
     * 更新用户信息
     */
    String UPDATE_MEMBER_INFO = "/api/user/user_updateMember.do";

    /**
     * 注册
     * @param registerParam 注册参数
     * @return 返回注册结果
     */
    @POST(REGISTER_URL)
    Call<BaseCallModel<BaseUserBean>> register(@Body RegisterParam registerParam);

    /**
     * 发送验证码
     * @param verificationCodeParam 验证码参数
     * @return 返回发送结果
     */
    @POST(SEND_CODE_BIND)
    Call<BaseCallModel> sendSmsCode(@Body VerificationCodeParam verificationCodeParam);

    /**
     * 重置密码
     * @param resetPasswordParam 重置密码参数
     * @return 返回重置结果
     */
    @POST(RESET_PASSWORD_URL)
    Call<BaseCallModel> resetPassword(@Body ResetPasswordParam resetPasswordParam);

    /**
     * 密码登录
     * @param loginPassWordObj 密码登录参数
     * @return 返回登录结果
     */
    @POST(LOGIN_WITH_PASSWORD_URL)
    Call<BaseCallModel<BaseUserBean>> loginWithPassword(@Body LoginPasswordParam loginPassWordObj);

    /**
     * 验证码登录
     * @param loginVerificationCodeParam 验证码登录参数
     * @return 返回登录结果
     */
    @POST(LOGIN_WITH_SMS_URL)
    Call<BaseCallModel<BaseUserBean>> loginWithSms(@Body LoginVerificationCodeParam loginVerificationCodeParam);

    /**
     * 根据ucenterId获取用户信息
     * @param getMemberInfoParam 用户信息参数
     * @return 返回用户信息
     */
    @POST(GET_MEMBER_BY_INFO)
    Call<BaseCallModel<UserInfoBean>> getMemberInfo( @Body GetMemberInfoParam getMemberInfoParam);

    /**
     * 更新用户信息
     * @param upDateMemberParam 更新参数
     * @return 返回更新结果
     */
    @POST(UPDATE_MEMBER_INFO)
    Call<BaseCallModel> updateMemberInfo(@Body UpDateMemberParam upDateMemberParam, @Header("signature") String signature);
}
