/*
 * Robolectric tests that drive LoginActivity through its views against the stub loan API: typing
 * into fields, clicking, then waiting for toasts, dialogs, countdown text, stored user data or the
 * next started screen. The stub's maps of issued picture and SMS codes show which requests reached
 * the server, and tests may seed SMS codes into it directly.
 */
package com.selvivia.yifenqidaikuannew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvivia.yifenqidaikuannew.ui.HomeActivity;
import com.selvivia.yifenqidaikuannew.ui.LoginActivity;
import com.selvivia.yifenqidaikuannew.ui.WebViewActivity;
import com.selvivia.yifenqidaikuannew.utils.SpHelper;
import com.selvivia.yifenqidaikuannew.views.PictureDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {
    private LoginActivity activity;

    @Before
    public void startLogin() {
        activity = start(LoginActivity.class, null);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs posted work, including the step that re-enables clicks, so the
     * next click in the same test is not swallowed.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    /** Asks for a picture code and answers it with the given code, or the right one when null. */
    private void requestSmsCode(String phone, String answer) throws Exception {
        type(R.id.et_login_phione, phone);
        click(R.id.tv_login_getcode);
        // The dialog appears only after the picture-code request returns on another thread, hence
        // the wait rather than a single idle.
        await(() -> ShadowDialog.getLatestDialog() instanceof PictureDialog);
        PictureDialog dialog = (PictureDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_picture_code)).getDrawable());
        // With answer null, the first stored picture code is used; the stub is new for each test,
        // so it holds just the code issued here.
        String code = answer != null ? answer : stub.imgCodes.values().iterator().next();
        ((EditText) dialog.findViewById(R.id.et_picture_code)).setText(code);
        // Confirming closes the dialog at once, before any answer from the server.
        dialog.findViewById(R.id.tv_picture_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void launcherShowsPhoneFieldAndButtons() throws Exception {
        // The app's launcher entry must be LoginActivity itself, which is then started with that
        // same intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity launched = start(LoginActivity.class, launch);
        assertEquals(View.VISIBLE, launched.findViewById(R.id.et_login_phione).getVisibility());
        assertEquals("获取验证码", ((TextView) launched.findViewById(R.id.tv_login_getcode)).getText().toString());
        TextView login = launched.findViewById(R.id.tv_login_login);
        assertEquals("登录", login.getText().toString());
        assertTrue(login.isShown());
    }

    @Test
    public void smsCodeAfterPictureCodeStartsCountdown() throws Exception {
        requestSmsCode("13900000001", null);
        TextView getCode = text(R.id.tv_login_getcode);
        // The button is disabled once the SMS code is sent and the countdown starts.
        await(() -> !getCode.isEnabled());
        assertTrue(stub.smsCodes.containsKey("13900000001"));
        String shown = getCode.getText().toString();
        // The first tick may fall just under 60000 ms left, which whole-second division shows as
        // 59, so either value passes.
        assertTrue(shown, shown.matches("(59|60)秒  "));
        // Advancing the looper clock one second must lower the shown number by one, e.g. 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals((Integer.parseInt(shown.substring(0, 2)) - 1) + "秒  ", getCode.getText().toString());
        // Sixty more seconds outlast the countdown, which restores the button and its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取验证码", getCode.getText().toString());
    }

    @Test
    public void wrongPictureCodeShowsServerMessage() throws Exception {
        // A wrong answer must show the server's message, leave the button usable and issue no SMS
        // code.
        requestSmsCode("13900000002", "0000x");
        await(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(R.id.tv_login_getcode).isEnabled());
        assertFalse(stub.smsCodes.containsKey("13900000002"));
    }

    @Test
    public void smsCodeLoginSavesUserAndOpensHome() throws Exception {
        // Seeding the SMS code in the stub skips the picture code step.
        stub.smsCodes.put("13900000003", "246810");
        type(R.id.et_login_phione, "13900000003");
        type(R.id.et_login_code, "246810");
        click(R.id.tv_login_login);
        await(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(SpHelper.getId(activity).isEmpty());
        // The stored name keeps the phone's first three and last three digits with five stars
        // between.
        assertEquals("139*****003", SpHelper.getName(activity));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        stub.smsCodes.put("13900000004", "246810");
        type(R.id.et_login_phione, "13900000004");
        type(R.id.et_login_code, "1111");
        click(R.id.tv_login_login);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // No user was saved, so getId gives its empty default.
        assertEquals("", SpHelper.getId(activity));
    }

    @Test
    public void passwordPanelLogsInWithStoredPassword() throws Exception {
        // Switching to the password panel swaps which panel is visible and which tab text has the
        // main colour.
        click(R.id.ll_login_password);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_login_mima).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_login_yanzhengma).getVisibility());
        int main = activity.getResources().getColor(R.color.main_color);
        assertEquals(main, text(R.id.tv_login_password).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.color_666666), text(R.id.tv_login_code).getCurrentTextColor());

        // 13800000000 with 123456 is the stub's seeded password user; any other password is
        // refused.
        type(R.id.et_login_phione, "13800000000");
        type(R.id.et_login_password, "654321");
        click(R.id.tv_login_login);
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(R.id.et_login_password, "123456");
        click(R.id.tv_login_login);
        await(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("138*****000", SpHelper.getName(activity));

        // The panels can still be switched after login has finished the activity.
        click(R.id.ll_login_code);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_login_yanzhengma).getVisibility());
        assertEquals(main, text(R.id.tv_login_code).getCurrentTextColor());
    }

    @Test
    public void eyeIconTogglesPasswordVisibility() {
        EditText password = activity.findViewById(R.id.et_login_password);
        // The password starts hidden: the first click reveals it, the second hides it again.
        click(R.id.iv_login_password);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(R.id.iv_login_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void inputChecksComeBeforeAnyRequest() {
        // Each check here shows its toast synchronously, so no waiting is needed: an empty phone,
        // then a number starting with 2, fail before any picture code is requested.
        click(R.id.tv_login_getcode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_login_phione, "23800000000");
        click(R.id.tv_login_getcode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_login_phione, "");
        click(R.id.tv_login_login);
        assertEquals(activity.getString(R.string.phone_tips), ShadowToast.getTextOfLatestToast());
        type(R.id.et_login_phione, "13800000000");
        // A three-digit SMS code and a three-character password are both refused, each with its
        // own string resource.
        type(R.id.et_login_code, "123");
        click(R.id.tv_login_login);
        assertEquals(activity.getString(R.string.password_tips), ShadowToast.getTextOfLatestToast());
        click(R.id.ll_login_password);
        type(R.id.et_login_password, "123");
        click(R.id.tv_login_login);
        assertEquals(activity.getString(R.string.name_loan_logo_password), ShadowToast.getTextOfLatestToast());
        // No picture code was issued, so none of these checks reached the stub.
        assertTrue(stub.imgCodes.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementOpensInWebView() {
        // The bottom text opens the agreement in WebViewActivity rather than in an outside
        // browser.
        click(R.id.tv_bottom);
        Intent intent = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("注册协议", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").contains("serviceProvision"));
    }
}
