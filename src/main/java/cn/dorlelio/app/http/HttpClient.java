/*
 * Retrofit service interface for the account and payment endpoints, with each method returning a
 * Call that wraps a BaseRes1 result. Login, register, password reset and verification code send
 * their param object as the request body to the paths in ConfigurationConstants. The picture
 * upload sends a single multipart part. The two create-order GETs use the same path and the same
 * three query names, and they differ only in the result type the converter parses into. Callers
 * get an implementation through Builder.getMainService.
 */
package cn.dorlelio.app.http;

import cn.dorlelio.app.base.BaseRes1;
import cn.dorlelio.app.config.ConfigurationConstants;
import cn.dorlelio.app.model.params.ForgetParam;
import cn.dorlelio.app.model.params.LoginParam;
import cn.dorlelio.app.model.params.RegisterParam;
import cn.dorlelio.app.model.params.VerificationCodeParam;
import cn.dorlelio.app.model.result.CreateAliOrderInfo;
import cn.dorlelio.app.model.result.CreateWXOrderInfo;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */

public interface HttpClient {

    /**
     * 登录
     */
    @POST(ConfigurationConstants.API_LOGIN)
     Call<BaseRes1<String>> postLogin(@Body LoginParam loginParam);

    /**
     * 注册
     */
    @POST(ConfigurationConstants.API_REGISTER)
     Call<BaseRes1<String>> postRegister(@Body RegisterParam registerParam);

    /**
     * 忘记密码
     */
    @POST(ConfigurationConstants.API_FORGET)
     Call<BaseRes1<String>> postForget(@Body ForgetParam forgetParam);

    /**
     * 验证码
     */
    @POST(ConfigurationConstants.API_VERIFICATION_CODE)
     Call<BaseRes1<String>> postVerificationCode(@Body VerificationCodeParam param);

    /**
     * 上传图片
     */
    @Multipart
    @POST(ConfigurationConstants.API_UP_LOAD_PICTURE)
     Call<BaseRes1<String>> postUploadPicture(@Part MultipartBody.Part file);



    /**
     * 获取创建支付宝订单的数据
     */
    @GET(ConfigurationConstants.API_CREATE_ORDER)
    Call<BaseRes1<CreateAliOrderInfo>> getCreateAliOrder(@Query("orderno") String orderno, @Query("orderamount") String orderamount, @Query("paytype") String paytype);

    /**
     * 获取创建微信订单的数据
     */
    @GET(ConfigurationConstants.API_CREATE_ORDER)
    Call<BaseRes1<CreateWXOrderInfo>> getCreateWXOrder(@Query("orderno") String orderno, @Query("orderamount") String orderamount, @Query("paytype") String paytype);

    /**
     * A class nested in an interface is implicitly public and static, so it is reached as
     * HttpClient.Builder.
     */
    class Builder{
        public static HttpClient getMainService(){
            // Passes this interface's class to the HttpUtils singleton's getMainServer and returns
            // whatever implementation that method builds.
            return HttpUtils.getInstance().getMainServer(HttpClient.class);
        }
   }
}
