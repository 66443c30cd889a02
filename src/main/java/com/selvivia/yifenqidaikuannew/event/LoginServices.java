/*
 * Retrofit turns each method into a form-encoded POST to its path under Constant.baseUrl(), and
 * Gson parses the reply into HttpResult with typed data. Nothing is sent until the Observable is
 * subscribed, which BaseSubscriber.subscribe does on the io scheduler.
 */
package com.selvivia.yifenqidaikuannew.event;

import com.selvivia.yifenqidaikuannew.entity.BannerListEntity;
import com.selvivia.yifenqidaikuannew.entity.HomeMainEntity;
import com.selvivia.yifenqidaikuannew.entity.ImageCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.ProductEntity;
import com.selvivia.yifenqidaikuannew.entity.ProductListEntity;
import com.selvivia.yifenqidaikuannew.entity.SmsCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.UserInfoEntity;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The loan API. Each call posts the envelope that LoginModel builds as the form field "param".
 */
public interface LoginServices {

    @FormUrlEncoded
    @POST("api/user/sendSms")
    Observable<HttpResult<SmsCodeEntity>> getSmsCode(@Field("param") String param);

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<HttpResult<UserInfoEntity>> userLogin(@Field("param") String param);

    /**
     * Same answer type as userLogin, reached on a separate path.
     */
    @FormUrlEncoded
    @POST("api/user/loginPsw")
    Observable<HttpResult<UserInfoEntity>> userLoginPsw(@Field("param") String param);

    @FormUrlEncoded
    @POST("api/user/imgCode")
    Observable<HttpResult<ImageCodeEntity>> getImgCode(@Field("param") String param);

    /**
     * Unlike the other calls, the banner call sends two fields, key and data, and no param field.
     */
    @FormUrlEncoded
    @POST("api/banner/list")
    Observable<HttpResult<BannerListEntity>> getHomeBanners(@Field("key") String key, @Field("data") String data);

    @FormUrlEncoded
    @POST("api/home/list")
    Observable<HttpResult<HomeMainEntity>> getHomeList(@Field("param") String param);

    @FormUrlEncoded
    @POST("api/product/list")
    Observable<HttpResult<ProductListEntity>> getProductList(@Field("param") String param);

    /**
     * Orders come back in the same page shape as products, a ProductListEntity.
     */
    @FormUrlEncoded
    @POST("api/order/list")
    Observable<HttpResult<ProductListEntity>> getMyOrder(@Field("param") String param);

    @FormUrlEncoded
    @POST("api/product/detail")
    Observable<HttpResult<ProductEntity>> getProductDetail(@Field("param") String param);

    /**
     * Raw HttpResult: data is left untyped, so callers read only code and msg.
     */
    @FormUrlEncoded
    @POST("api/record/add")
    Observable<HttpResult> addRecord(@Field("param") String param);

    /**
     * Loan types are also answered as a ProductListEntity page.
     */
    @FormUrlEncoded
    @POST("api/loan/types")
    Observable<HttpResult<ProductListEntity>> getLoanTypes(@Field("param") String param);
}
