/*
 * Connects LoginActivity to LoginModel: each method subscribes to one model Observable through
 * addSubscriber and passes the unwrapped data or the error message to the view. Only login shows a
 * loading indicator, and it hides it on both success and failure before reporting.
 */
package com.selvivia.yifenqidaikuannew.ui;

import com.selvivia.yifenqidaikuannew.base.BaseSubscriber;
import com.selvivia.yifenqidaikuannew.entity.ImageCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.SmsCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.UserInfoEntity;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;

public class LoginPresenter extends LoginContract.Presenter{

    @Override
    public void loginByPhone(final String phone, String password, int isValidate, String ver) {
        getView().showLoading(null);
        addSubscriber(mModel.loginByPhone(phone, password,isValidate,ver), new BaseSubscriber<HttpResult<UserInfoEntity>>() {
            @Override
            protected void onSuccess(HttpResult<UserInfoEntity> userInfoEntityHttpResult) {
                getView().hideLoading();
                // The phone passed in, not a value from the response, goes back to the view for
                // masking and saving.
                getView().loginSuccess(userInfoEntityHttpResult.data,phone);
            }

            @Override
            protected void onFail(String errorMessage) {
                getView().hideLoading();
                getView().showFailed(errorMessage);
            }
        });
    }

    @Override
    public void sendCode(String phone, String code, String key) {
        addSubscriber(mModel.sendCode(phone, code, key), new BaseSubscriber<HttpResult<SmsCodeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<SmsCodeEntity> data) {
                // The SmsCodeEntity carries the verification value that the activity stores for
                // login.
                getView().codeSuccess(data.data);
            }

            @Override
            protected void onFail(String errorMessage) {
                getView().showFailed(errorMessage);
            }
        });
    }

    @Override
    public void getImgCode(String phone) {
        addSubscriber(mModel.getImgCode(phone), new BaseSubscriber<HttpResult<ImageCodeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ImageCodeEntity> data) {
                // Makes the activity open the picture dialog; a failure in either code step only
                // shows the message.
                getView().getImgCode(data.data);
            }

            @Override
            protected void onFail(String errorMessage) {
                getView().showFailed(errorMessage);
            }
        });
    }

    @Override
    protected LoginContract.Model createModel() {
        // Supplies the mModel used by all three requests.
        return new LoginModel();
    }
}
