/*
 * Groups the MVP roles for login: the Model's network calls return RxJava Observables of
 * HttpResult, the Presenter turns them into View callbacks, and the View shows the outcomes on
 * screen.
 */
package com.selvivia.yifenqidaikuannew.ui;

import com.selvivia.yifenqidaikuannew.base.BaseModel;
import com.selvivia.yifenqidaikuannew.base.BasePresenter;
import com.selvivia.yifenqidaikuannew.base.BaseView;
import com.selvivia.yifenqidaikuannew.entity.ImageCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.SmsCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.UserInfoEntity;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;

import io.reactivex.Observable;

public interface LoginContract {
    abstract class Model extends BaseModel{
        /**
         * isVerify is 0 for SMS code login and 1 for password login, as LoginActivity passes it,
         * and ver is sent with both.
         */
        public abstract Observable<HttpResult<UserInfoEntity>> loginByPhone(String phone, String password, int isVerify, String ver);

        public abstract Observable<HttpResult> getOrderDetail(int orderId);

        public abstract Observable<HttpResult<UserInfoEntity>> getUserInfo();

        /**
         * code is the user's answer to the image code, and key is the value getImgCode returned
         * alongside that image.
         */
        public abstract Observable<HttpResult<SmsCodeEntity>> sendCode(String phone, String code, String key);

        public abstract Observable<HttpResult<ImageCodeEntity>> getImgCode(String phone);
    }

    interface View extends BaseView{

        void loginSuccess(UserInfoEntity entity, String phone);

        void showFailed(String errorMessage);

        void codeSuccess(SmsCodeEntity data);

        void getImgCode(ImageCodeEntity data);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View, LoginContract.Model>{
        public abstract void loginByPhone(final String phone, String password, final int isValidate, String verCode);

        public abstract void sendCode(String phone, String code, String key);

        public abstract void getImgCode(String phone);
    }
}
