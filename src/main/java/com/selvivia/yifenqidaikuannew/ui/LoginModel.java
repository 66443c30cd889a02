/*
 * Builds signed JSON request bodies for the app's account, home, product and order endpoints, and
 * returns the Observable that the matching LoginServices method gives back. Almost every method
 * follows the same steps: an outer envelope with appId, v, channel and token; an inner data object
 * with timestamp, appName and the endpoint's own fields; that object serialized into the
 * envelope's "data" property; then an RSA signature over the same serialized text added as "sign".
 * The data object must be complete before it is serialized and signed, because the signature
 * covers that exact string. getHomeBanners skips the envelope and the signature.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.util.Log;

import com.google.gson.JsonObject;
import com.selvivia.yifenqidaikuannew.entity.BannerListEntity;
import com.selvivia.yifenqidaikuannew.entity.HomeMainEntity;
import com.selvivia.yifenqidaikuannew.entity.ImageCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.ProductEntity;
import com.selvivia.yifenqidaikuannew.entity.ProductListEntity;
import com.selvivia.yifenqidaikuannew.entity.SmsCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.UserInfoEntity;
import com.selvivia.yifenqidaikuannew.event.LoginServices;
import com.selvivia.yifenqidaikuannew.retrofit.Constant;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;
import com.selvivia.yifenqidaikuannew.retrofit.RetrofitHelper;
import com.selvivia.yifenqidaikuannew.utils.RsaUtils;

import io.reactivex.Observable;

public class LoginModel extends LoginContract.Model {

    /**
     * Sent as "appName" inside every signed data object, so it is part of the signed text.
     */
    private static final String NAME = "借钱让你花";
    /**
     * 发送验证码的接口
     */
    @Override
    public Observable<HttpResult<SmsCodeEntity>> sendCode(String phone, String imgCode, String key) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        // Protocol version and channel are fixed for every enveloped request; only the token
        // varies between methods.
        jsonObject.addProperty("v", 1);
        jsonObject.addProperty("channel", "VIVO");
        // Code requests go out before login, so no session token is available here.
        jsonObject.addProperty("token", "");

        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        // Milliseconds since the epoch, so two calls never produce the same data string or
        // signature, even when the other fields match.
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName", NAME);
        data.addProperty("key", key);
        data.addProperty("imgCode", imgCode);
        // The data object goes in as a JSON string, not a nested object; the signing step below
        // calls toString again on the unchanged object, so the signed bytes equal this string.
        jsonObject.addProperty("data", data.toString());
        // Logged before "sign" is added, so the logged envelope has no signature.
        Log.d("param" , jsonObject.toString());
        //签名
        try {
            // getBytes("UTF-8") and the signing call can both throw checked exceptions, which is
            // why the whole step is wrapped in one try block.
            String sign = RsaUtils.sign(data.toString().getBytes("UTF-8"), "YOUR_RSA_PRIVATE_KEY");
            jsonObject.addProperty("sign", sign);
        } catch (Exception e) {
            // When signing fails the trace is printed and the envelope is still sent, with no
            // "sign" property.
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class).getSmsCode(jsonObject.toString());
    }


    /**
     * 用户登陆接口
     *
     * @param loginType 1：手机号+密码登陆
     *                  0：手机号+验证码登陆
     */
    @Override
    public Observable<HttpResult<UserInfoEntity>> loginByPhone(String phone, String code, int loginType, String ver) {
        // ver is not sent, and the token is always sent empty.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v", 1);
        jsonObject.addProperty("channel", "VIVO");
        jsonObject.addProperty("token", "");

        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        // Only 0 sends the value as a verification code; any other loginType, not just 1, sends it
        // as a password.
        if (loginType == 0)
            data.addProperty("code", code);
        else data.addProperty("password", code);
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName", NAME);
        jsonObject.addProperty("data", data.toString());
        //签名
        try {
            String sign = RsaUtils.sign(data.toString().getBytes("UTF-8"), "YOUR_RSA_PRIVATE_KEY");
            jsonObject.addProperty("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This test repeats the one above, so a request built with "password" always goes to the
        // password endpoint and one built with "code" goes to the code endpoint.
        if (loginType == 0) {
            return RetrofitHelper.createApi(LoginServices.class).userLogin(jsonObject.toString());
        }else {
            return RetrofitHelper.createApi(LoginServices.class).userLoginPsw(jsonObject.toString());
        }
    }

    /**
     * 获取登录图片验证码
     */
    @Override
    public Observable<HttpResult<ImageCodeEntity>> getImgCode(String phone) {
        // Sends only timestamp and appName; the phone argument is not used and the envelope token
        // is empty.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v", 1);
        jsonObject.addProperty("channel", "VIVO");
        jsonObject.addProperty("token", "");

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName", NAME);
        jsonObject.addProperty("data", data.toString());
        //签名
        try {
            String sign = RsaUtils.sign(data.toString().getBytes("UTF-8"), "YOUR_RSA_PRIVATE_KEY");
            jsonObject.addProperty("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class).getImgCode(jsonObject.toString());
    }

    @Override
    public Observable<HttpResult<UserInfoEntity>> getUserInfo() {
        return null;
    }

    /**
     * Unlike the other methods, this builds no envelope, timestamp or signature: the key goes as a
     * separate argument and the data holds only the app id under "app".
     */
    public Observable<HttpResult<BannerListEntity>> getHomeBanners() {
        JsonObject data = new JsonObject();
        data.addProperty("app", Constant.APP_ID);
        return RetrofitHelper.createApi(LoginServices.class).getHomeBanners(Constant.key, data.toString());
    }

    /**
     * Same signed envelope as the login calls, but the caller's token is sent so the server can
     * tie the request to a session.
     */
    public Observable<HttpResult<HomeMainEntity>> getHomeList(String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v", 1);
        jsonObject.addProperty("channel", "VIVO");
        jsonObject.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName", NAME);
        jsonObject.addProperty("data", data.toString());
        //签名
        try {
            String sign = RsaUtils.sign(data.toString().getBytes("UTF-8"), "YOUR_RSA_PRIVATE_KEY");
            jsonObject.addProperty("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class).getHomeList(jsonObject.toString());
    }

    /**
     * 产品列表
     */
    public Observable<HttpResult<ProductListEntity>> getProductList(String token, String moneyRange,
                                                                    int loanType, int sort,
                                                                    int pageNum, int listType,
                                                                    int bannerId) {
        // Turns a range label without a dash into "min-max" form, where 0 stands for no bound on
        // that side. For example, "5000以上" becomes "5000-0" and "1000以下" becomes "0-1000"; any
        // other dashless label becomes "0-0". A label that already has a dash, such as
        // "1000-5000", is left unchanged.
        if (!moneyRange.contains("-")) {
            if (moneyRange.contains("以上")){
                String money = moneyRange.replace("以上","");
                moneyRange = money + "-0";
            }else if (moneyRange.contains("以下")){
                String money = moneyRange.replace("以下","");
                moneyRange = "0-" + money;
            }else {
                moneyRange = "0-0";
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v", 1);
        jsonObject.addProperty("channel", "VIVO");
        jsonObject.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName", NAME);
        // loanType is sent as "typeId".
        data.addProperty("typeId", loanType);
        // After the normalization above, index 0 is the lower bound and index 1 is the upper
        // bound; both are sent as strings, not numbers.
        String[] money = moneyRange.split("-");
        data.addProperty("moneyMax", money[1]);//最大额度
        data.addProperty("moneyMin", money[0]);//最小额度
        data.addProperty("sort", sort);
        data.addProperty("listType", listType);
        data.addProperty("bannerId", bannerId);
        data.addProperty("pageNum", pageNum);
        // The page size is fixed at 100, so pageNum counts pages of 100 items.
        data.addProperty("pageSize", 100);
        jsonObject.addProperty("data", data.toString());
        //签名
        try {
            String sign = RsaUtils.sign(data.toString().getBytes("UTF-8"), "YOUR_RSA_PRIVATE_KEY");
            jsonObject.addProperty("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class).getProductList(jsonObject.toString());
    }

    /**
     * Builds a paged request for the user's orders. It is sent to getMyOrder but parsed as a
     * ProductListEntity, like the product list.
     */
    public Observable<HttpResult<ProductListEntity>> getOrderList(String token,int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v", 1);
        jsonObject.addProperty("channel", "VIVO");
        jsonObject.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", 100);
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName", NAME);
        jsonObject.addProperty("data", data.toString());
        //签名
        try {
            String sign = RsaUtils.sign(data.toString().getBytes("UTF-8"), "YOUR_RSA_PRIVATE_KEY");
            jsonObject.addProperty("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class).getMyOrder(jsonObject.toString());
    }

    @Override
    public Observable<HttpResult> getOrderDetail(int id) {
        return null;
    }

    /**
     * Asks for a single product by id; the id travels in the signed data as "productId".
     */
    public Observable<HttpResult<ProductEntity>> getProductDetail(String token, int id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v", 1);
        jsonObject.addProperty("channel", "VIVO");
        jsonObject.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("productId",id);
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName", NAME);
        jsonObject.addProperty("data", data.toString());
        //签名
        try {
            String sign = RsaUtils.sign(data.toString().getBytes("UTF-8"), "YOUR_RSA_PRIVATE_KEY");
            jsonObject.addProperty("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class).getProductDetail(jsonObject.toString());

    }

    /**
     * Sends the product id with the user's token to the record endpoint. The result is a raw
     * HttpResult with no typed payload.
     */
    public Observable<HttpResult> addRecord(int id, String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v", 1);
        jsonObject.addProperty("channel", "VIVO");
        jsonObject.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName", NAME);
        // Field order does not matter for the server's lookup, but it does change the serialized
        // text and so the signature; the signature is always computed from this same object, so
        // the two stay consistent.
        data.addProperty("productId",id);
        jsonObject.addProperty("data", data.toString());
        //签名
        try {
            String sign = RsaUtils.sign(data.toString().getBytes("UTF-8"), "YOUR_RSA_PRIVATE_KEY");
            jsonObject.addProperty("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class).addRecord(jsonObject.toString());
    }

    /**
     * Always asks for the first page of 100 loan types; the result reuses ProductListEntity.
     */
    public Observable<HttpResult<ProductListEntity>> getLoanTypes(String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("v", 1);
        jsonObject.addProperty("channel", "VIVO");
        jsonObject.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName", NAME);
        data.addProperty("pageNum", 1);
        data.addProperty("pageSize", 100);
        jsonObject.addProperty("data", data.toString());
        //签名
        try {
            String sign = RsaUtils.sign(data.toString().getBytes("UTF-8"), "YOUR_RSA_PRIVATE_KEY");
            jsonObject.addProperty("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is built and signed at call time, so the timestamp reflects when this method
        // ran, not when the Observable is subscribed.
        return RetrofitHelper.createApi(LoginServices.class).getLoanTypes(jsonObject.toString());
    }
}
