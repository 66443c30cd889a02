/*
 * Phone-number login screen with two modes, SMS code and password, switched by tapping the tabs.
 * Getting a code runs in steps: the phone is checked against REGEX_MOBILE, the presenter fetches
 * an image code, PictureDialog collects the user's answer, and the presenter sends the SMS
 * request. codeSuccess then stores the returned verification value in ver and starts a 60-second
 * countdown on the get-code button. Login sends the phone, the code or password, a mode flag
 * chosen by isVerify, and ver through LoginPresenter. On success the user info is saved with a
 * masked phone and HomeActivity replaces this screen.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseMvpActivity;
import com.selvivia.yifenqidaikuannew.entity.ImageCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.SmsCodeEntity;
import com.selvivia.yifenqidaikuannew.entity.UserInfoEntity;
import com.selvivia.yifenqidaikuannew.event.PicDialogDismiss;
import com.selvivia.yifenqidaikuannew.retrofit.Constant;
import com.selvivia.yifenqidaikuannew.utils.SpHelper;
import com.selvivia.yifenqidaikuannew.utils.TimeTool;
import com.selvivia.yifenqidaikuannew.utils.ToastUtil;
import com.selvivia.yifenqidaikuannew.views.PictureDialog;

import java.util.regex.Pattern;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.et_login_phione)
    EditText et_Phione;
    @BindView(R.id.et_login_code)
    EditText et_Code;
    @BindView(R.id.tv_login_login)
    TextView tv_Login;
    @BindView(R.id.tv_login_getcode)
    TextView tv_getcode;

    /**
     * Sent as the last argument of every login call; codeSuccess replaces it with the verification
     * value from each successful SMS request.
     */
    private String ver = "421BE784475E2AD404016CA742E973BC21620AF3DDB59DE52E1C7995EF285D1F9679A29034E37986B72BC2AEEAB0C679F069C8A5AB73CF73584FA1503161A9FCF36FEA30525A11061A49E7D16623595C9C3BDE0F3D5C29ADD0A174E07AC3581553FFCD81895EDA0A";

    @Override
    protected int createLayout() {
        return R.layout.login_activity;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        super.initViews();
        // Pans the window instead of resizing it when the keyboard opens, so the form keeps its
        // size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginSuccess(UserInfoEntity entity,String phone) {
        // The saved entity gets the masked phone while the raw phone goes to SpHelper as a
        // separate argument; finish removes the login screen so going back does not return to it.
        entity.phone= getPhone(phone);
        SpHelper.saveUserInfo(this,entity,phone);
        startActivity(HomeActivity.class);
        finish();
    }

    // Masks the phone number, keeping only its first three and last three digits
    public String getPhone(String phone){
        String maskedPhone = "";
        // Positions are counted from the end: the characters at length-11, -10 and -9 and the last
        // three are kept, and every other one becomes '*'. For 13812345678, indices 0-2 and 8-10
        // survive, giving 138*****678; a 10-character string keeps indices 0 and 1 plus the last
        // three, and an empty string returns "".
        for (int i = 0; i < phone.length(); i++) {
            if (i == (phone.length()-11)) {
                maskedPhone = maskedPhone  + phone.charAt(i);

            } else if (i == (phone.length()-10)) {
                maskedPhone = maskedPhone  + phone.charAt(i);

            } else if (i == (phone.length()-9)) {
                maskedPhone = maskedPhone +  phone.charAt(i);
            } else if (i == (phone.length()-3)) {
                maskedPhone = maskedPhone +  phone.charAt(i);
            } else if (i == (phone.length()-2)) {
                maskedPhone = maskedPhone +  phone.charAt(i);
            }else if (i == (phone.length()-1)) {
                maskedPhone = maskedPhone +  phone.charAt(i);
            } else {
                maskedPhone = maskedPhone +  "*";
            }
        }
        return maskedPhone;
    }


    @Override
    public void showFailed(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void codeSuccess(SmsCodeEntity data) {
        // This must run before the next login for the server's value to be sent; the get-code
        // button stays disabled until the countdown ends.
        ver = data.verification;
        initCodeDown();
    }

    private PictureDialog pictureDialog;
    @Override
    public void getImgCode(ImageCodeEntity data) {
        // A new dialog is built for each image code. Its callback reads the phone field as it is
        // when the answer is entered and pairs the typed answer with this response's key.
        pictureDialog = new PictureDialog(this);
        pictureDialog.setData(data.imgCode);
        pictureDialog.setOnDialogDismiss(new PicDialogDismiss() {
            @Override
            public void onInput(String code) {
                String s = et_Phione.getText().toString().trim();
                mPresenter.sendCode(s,code,data.key);
            }
        });
        pictureDialog.show();
    }

    private CountDownTimer timer;
    private void initCodeDown(){
        // The button is disabled here and re-enabled only by onFinish through updateTimeTv(null).
        tv_getcode.setEnabled(false);
        if(timer==null){
            // Built once and then reused: each start restarts it from 60 seconds, ticking once per
            // second, so the label reads e.g. "59秒  " down to the end.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateTimeTv(TimeTool.millis2Seconds(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    updateTimeTv(null);
                }
            };
        }
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from reaching a destroyed activity.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    private void updateTimeTv(String s){
        // Ticks arriving after finish are ignored, and a null tv_getcode is skipped; a null s
        // marks the end of the countdown.
        if(isFinishing()) return;
        if(tv_getcode!=null){
            if(s==null){
                tv_getcode.setText("重新获取验证码");
                tv_getcode.setEnabled(true);
            }else {
                tv_getcode.setText(s + "秒  ");
            }
        }
    }

    @OnClick({R.id.iv_login_password,R.id.et_login_password,R.id.ll_login_code,R.id.ll_login_password,R.id.tv_bottom,R.id.tv_login_getcode,R.id.tv_login_login})
    public void onViewClicked(View v){
        switch (v.getId()){
            case R.id.iv_login_password:
                passwordvisible = !passwordvisible;
                if (passwordvisible) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.ll_login_code:
                // Code mode shows the code row, hides the password row, highlights the code tab in
                // main_color and greys the password tab; the password case mirrors this.
                isVerify = true;
                rl_yanzhengma.setVisibility(View.VISIBLE);
                rl_mima.setVisibility(View.GONE);
                tv_Code.setTextColor(getResources().getColor(R.color.main_color));
                view_Code.setBackgroundColor(getResources().getColor(R.color.main_color));
                tv_Password.setTextColor(getResources().getColor(R.color.color_666666));
                view_Password.setBackgroundColor(getResources().getColor(R.color.color_666666));
                break;
            case R.id.ll_login_password:
                isVerify= false;
                rl_yanzhengma.setVisibility(View.GONE);
                rl_mima.setVisibility(View.VISIBLE);
                tv_Password.setTextColor(getResources().getColor(R.color.main_color));
                view_Password.setBackgroundColor(getResources().getColor(R.color.main_color));
                tv_Code.setTextColor(getResources().getColor(R.color.color_666666));
                view_Code.setBackgroundColor(getResources().getColor(R.color.color_666666));
                break;
            case R.id.tv_bottom:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://agreement.example/html/serviceProvision.html?app=" + Constant.APP_ID);
                bundle.putString("title","注册协议");
                startActivity(WebViewActivity.class, bundle);
                break;

            case R.id.tv_login_getcode:
                // Both the empty check and the pattern check must pass before an image code is
                // requested; on failure a toast is shown and nothing is sent.
                if(et_Phione.getText().toString()==null|| et_Phione.getText().toString().isEmpty()){
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                if (!isMobile(et_Phione.getText().toString())) {
                    ToastUtil.showToast(this, "请输入正确手机号");
                    return;
                }

                if(et_Phione.getText().toString()==null|| et_Phione.getText().toString().isEmpty()){
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                mPresenter.getImgCode(et_Phione.getText().toString());
                break;

            case R.id.tv_login_login:
                String phone = et_Phione.getText().toString().trim();
                // Mode flag 0 means code login and 1 password login; both need a non-empty phone
                // and an input of at least 4 characters after trimming, so "123" shows a tip and
                // sends nothing.
                if(isVerify){
                    String code = et_Code.getText().toString().trim();
                    if(phone.isEmpty()){
                        showToast(R.string.phone_tips);
                    }else if(code.isEmpty()||code.length()<4){
                        showToast(R.string.password_tips);
                    }else {
                        mPresenter.loginByPhone(phone,code, 0, ver);
                    }
                }else {
                    String password = et_password.getText().toString().trim();
                    if (phone.isEmpty()) {
                        showToast(R.string.phone_tips);
                    } else if (password.isEmpty() || password.length() < 4) {
                        showToast(R.string.name_loan_logo_password);
                    } else {
                        mPresenter.loginByPhone(phone,password, 1, ver);
                    }
                }
                break;
        }
    }
    /**
     * Exactly 11 digits starting with 1: 13812345678 matches, 1381234567 does not, and
     * Pattern.matches requires the whole string to match.
     */
    public static final String REGEX_MOBILE = "^1\\d{10}$";
    public boolean isMobile(String mobile) {
        return Pattern.matches(REGEX_MOBILE, mobile);
    }
    @BindView(R.id.iv_login_password)
    ImageView iv_password;
    @BindView(R.id.et_login_password)
    EditText et_password;
    @BindView(R.id.rl_login_yanzhengma)
    RelativeLayout rl_yanzhengma;
    @BindView(R.id.rl_login_mima)
    RelativeLayout rl_mima;
    @BindView(R.id.tv_login_code)
    TextView tv_Code;
    @BindView(R.id.tv_login_password)
    TextView tv_Password;
    @BindView(R.id.view_login_code)
    View view_Code;
    @BindView(R.id.view_login_password)
    View view_Password;
    /**
     * passwordvisible starts false, so the password begins masked and the eye icon toggles it.
     */
    private boolean passwordvisible = false;
    private boolean isSee = true;
    /**
     * Starts true, so login uses code mode until the password tab is tapped.
     */
    private boolean isVerify = true;
}
