/*
 * Goes through register, log in, forgotten password and password change on the real login screens
 * against the stub server, then checks the order of input checks and the handling of refused
 * replies. The helpers type text straight into fields, click and settle queued work, and read back
 * labels and preferences. SMS codes come from the stub server with getSmsCode once a request for a
 * code has gone out. Each flow waits for its screen to finish, and then checks the stored token
 * and user and asks the server directly whether the credentials work.
 */
package com.pro.lindasynchrony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pro.lindasynchrony.AppTestBase;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, log in, forgot / change password, through the login screens against the
 * stub server; then the input checks and a refused reply on those screens.
 */
public class AccountScreensTest extends AppTestBase {

    @Test
    public void registerWithPhoneCodeAndPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.go_register);
        // Register is opened from the intent the login screen started, so the result can later be
        // routed back to it.
        Intent toSignup = started(login, SingupActivity.class);
        SingupActivity signup = open(SingupActivity.class, toSignup);
        type(signup, R.id.signup_phone_input, "13800000001");
        click(signup, R.id.signup_get_code);
        // The countdown label shows that the code request succeeded, and only after that does the
        // server hold a code to read.
        waitFor("the code countdown", () -> text(signup, R.id.signup_get_code).endsWith("秒后重新获取"));
        type(signup, R.id.signup_validation_code, server.getSmsCode("13800000001"));
        type(signup, R.id.edite_password, "pw123456");
        // choose_image ticks the agreement box; without it, submitting stops at the agreement
        // check.
        click(signup, R.id.choose_image);
        click(signup, R.id.singup_login);
        waitFor("registering", signup::isFinishing);

        assertEquals("注册并登录成功", ShadowToast.getTextOfLatestToast());
        // Result code 2 is what the login screen reacts to: receiving it below makes the login
        // screen finish as well.
        assertEquals(2, shadowOf(signup).getResultCode());
        assertEquals("13800000001", JSON.parseObject(pref("usersMsg")).getJSONObject("data").getString("phone"));
        assertEquals(200, post("/account/info", "userkey", pref("token")).getIntValue("code"));
        assertEquals(200, post("/account/login", "type", "1", "phone", "13800000001", "passwd", "pw123456").getIntValue("code"));
        // Registering logs in: the login screen closes on the result.
        shadowOf(login).receiveResult(toSignup, 2, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInWithPasswordThenWithCode() {
        // The account is made through direct server calls, so this test exercises only the login
        // screen.
        register("13800000002", "pw123456");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_input, "13800000002");
        type(login, R.id.password_input, "wrong");
        click(login, R.id.login_btn);
        waitFor("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertEquals("", pref("token"));

        type(login, R.id.password_input, "pw123456");
        click(login, R.id.login_btn);
        waitFor("the password login", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String first = pref("token");
        assertEquals(200, post("/account/info", "userkey", first).getIntValue("code"));

        LoginActivity byCode = open(LoginActivity.class);
        // Switching to code login turns the switch label into the way back to password login.
        click(byCode, R.id.switch_login);
        assertEquals("密码登录", text(byCode, R.id.switch_login));
        type(byCode, R.id.phone_input, "13800000002");
        click(byCode, R.id.get_code);
        // Both the issued code and the countdown are awaited, so the code is read only after the
        // request has gone out and been answered.
        waitFor("the code", () -> server.getSmsCode("13800000002") != null && text(byCode, R.id.get_code).contains("秒"));
        type(byCode, R.id.code_input, server.getSmsCode("13800000002"));
        click(byCode, R.id.login_btn);
        waitFor("the code login", byCode::isFinishing);
        // A new login issues a new token, and the new token is valid on the server.
        assertFalse(first.equals(pref("token")));
        assertEquals(200, post("/account/info", "userkey", pref("token")).getIntValue("code"));
    }

    @Test
    public void forgotPasswordResetsIt() {
        register("13800000003", "old12345");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.forget_password);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        assertEquals("忘记密码", text(forget, R.id.headText));
        // A wrong code: the server's message, and the screen is usable again.
        type(forget, R.id.phone_input, "13800000003");
        type(forget, R.id.validation_code, "000000");
        type(forget, R.id.password_eite_in, "new12345");
        click(forget, R.id.password_ok_forget);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A single child under the content root shows nothing stays laid over the form after the
        // refusal, so it can be used again.
        assertEquals(1, ((ViewGroup) forget.findViewById(android.R.id.content)).getChildCount());
        reset(forget, "13800000003", "new12345");
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // Resetting from the login screen changes the password without logging in, so no token is
        // stored.
        assertEquals("", pref("token"));
        // After the reset the old password gets 400 and the new one 200.
        assertEquals(400, post("/account/login", "type", "1", "phone", "13800000003", "passwd", "old12345").getIntValue("code"));
        assertEquals(200, post("/account/login", "type", "1", "phone", "13800000003", "passwd", "new12345").getIntValue("code"));
    }

    @Test
    public void changePasswordFromSettingsLogsIn() {
        logIn("13800000004");
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.change_password);
        ForgetPasswordActivity change = follow(setting, ForgetPasswordActivity.class);
        assertEquals("修改密码", text(change, R.id.headText));
        reset(change, "13800000004", "new12345");
        // Opened from settings, the same screen is titled 修改密码, and finishing it also logs in and
        // stores the user.
        assertEquals("密码重置并登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000004", JSON.parseObject(pref("usersMsg")).getJSONObject("data").getString("phone"));
        assertEquals(200, post("/account/info", "userkey", pref("token")).getIntValue("code"));
        assertEquals(200, post("/account/login", "type", "1", "phone", "13800000004", "passwd", "new12345").getIntValue("code"));
    }

    /** Each screen names the first missing input; no request goes out until all are given. */
    @Test
    public void inputChecksNameTheMissingField() {
        SingupActivity signup = open(SingupActivity.class);
        // Asking for a code checks the phone first; submitting checks in order the agreement, the
        // phone, the password and then the code.
        click(signup, R.id.signup_get_code);
        assertToast("请输入正确的手机号码！");
        click(signup, R.id.singup_login);
        assertToast("请先勾选同意服务协议");
        click(signup, R.id.choose_image);
        type(signup, R.id.signup_phone_input, "1380000");
        click(signup, R.id.singup_login);
        assertToast("请输入正确的手机号码！");
        type(signup, R.id.signup_phone_input, "13800000005");
        click(signup, R.id.singup_login);
        assertToast("请输入登录的密码！");
        type(signup, R.id.edite_password, "pw123456");
        // The submit button stays disabled until a code has been typed, yet clicking it still
        // shows the missing-code prompt.
        assertFalse(signup.findViewById(R.id.singup_login).isEnabled());
        click(signup, R.id.singup_login);
        assertToast("请输入验证码！");
        // A wrong code: the server's message, nothing stored, the screen stays.
        type(signup, R.id.signup_validation_code, "000000");
        assertTrue(signup.findViewById(R.id.singup_login).isEnabled());
        click(signup, R.id.singup_login);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signup.isFinishing());
        assertEquals("", pref("token"));

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_input, "12345");
        click(login, R.id.login_btn);
        assertToast("请输入正确的手机号码！");
        type(login, R.id.phone_input, "13800000005");
        click(login, R.id.login_btn);
        assertToast("请输入登录的密码！");
        // In code mode, a missing code is asked for instead of a password.
        click(login, R.id.switch_login);
        click(login, R.id.login_btn);
        assertToast("请输入验证码！");

        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        click(forget, R.id.password_ok_forget);
        assertToast("请输入正确的手机号码！");
        type(forget, R.id.phone_input, "13800000005");
        click(forget, R.id.password_ok_forget);
        assertToast("请输入验证码");
        type(forget, R.id.validation_code, "123456");
        click(forget, R.id.password_ok_forget);
        assertToast("请输入密码");
    }

    /** Asks for a code, enters it and the new password, and waits until the screen closes. */
    private static void reset(ForgetPasswordActivity screen, String phone, String password) {
        type(screen, R.id.phone_input, phone);
        click(screen, R.id.get_code);
        waitFor("the code countdown", () -> text(screen, R.id.get_code).endsWith("秒后重新获取"));
        type(screen, R.id.validation_code, server.getSmsCode(phone));
        type(screen, R.id.password_eite_in, password);
        click(screen, R.id.password_ok_forget);
        waitFor("the reset", screen::isFinishing);
    }

    private static void register(String phone, String password) {
        // A code must be issued before register accepts it, so get_code is called first and its
        // code is passed on.
        post("/phone/get_code", "phone", phone);
        post("/account/register", "phone", phone, "passwd", password, "code", server.getSmsCode(phone));
    }

    private static void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // Resetting the toast record makes the next assertToast fail if no new toast appears,
        // instead of matching this one again.
        ShadowToast.reset();
    }

    /**
     * Sets the text straight away, without key events, on any TextView, EditText included.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // settle(0) runs already queued work, so toasts from the local input checks can be read
        // straight after the click.
        settle(0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String pref(String key) {
        return SharePreferencefHelper.getStringData(RuntimeEnvironment.getApplication(), key);
    }
}
