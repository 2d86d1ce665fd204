/*
 * Login screen with two modes, toggled by switch_login: phone and password, or phone and SMS code.
 * onClick checks the phone number before any request and hands the login to the presenter. The
 * presenter answers through Login with the user reply, through loginResponse with a message, and
 * through getCodeStatus after a code request. A 60 second CountDownTimer locks the code button
 * between requests and is cancelled on success and on destroy.
 */
package com.pro.lindasynchrony.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.pro.lindasynchrony.Entity.SuccessCodeEntity;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.Login.LoginContract;
import com.pro.lindasynchrony.activity.Login.LoginPresenter;
import com.pro.lindasynchrony.utils.ToastUtil;
import com.pro.lindasynchrony.utils.Utility;

/**
 * Login with phone and password, or with phone and SMS code. Registering here also logs in, so a
 * result code 2 from SingupActivity closes this screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    private EditText phone_input;
    private EditText password_input;
    private EditText code_input;
    private TextView get_code;
    private TextView switch_login;
    private View password_layout;
    private View code_layout;
    /**
     * true: phone + password, false: phone + SMS code.
     */
    private boolean passwordLogin = true;
    /**
     * Holds the seconds shown on the button, counting down from 59; onFinish resets it for the
     * next request.
     */
    private int timerEnd = 59;//验证码时间间隔

    @Override
    public LoginPresenter binPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected void init() {
        phone_input = findViewById(R.id.phone_input);
        password_input = findViewById(R.id.password_input);
        code_input = findViewById(R.id.code_input);
        get_code = findViewById(R.id.get_code);
        switch_login = findViewById(R.id.switch_login);
        password_layout = findViewById(R.id.password_layout);
        code_layout = findViewById(R.id.code_layout);
        ((TextView) findViewById(R.id.headText)).setText("登录");
        findViewById(R.id.returnBtn).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.go_register).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        get_code.setOnClickListener(this);
        switch_login.setOnClickListener(this);
        // Called last, after the layouts are found, so the screen always opens in password mode.
        changeLoginType(true);
    }

    private void changeLoginType(boolean password) {
        passwordLogin = password;
        // Exactly one of the two input groups is visible, and the switch text names the other
        // mode.
        password_layout.setVisibility(password ? View.VISIBLE : View.GONE);
        code_layout.setVisibility(password ? View.GONE : View.VISIBLE);
        switch_login.setText(password ? "验证码登录" : "密码登录");
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Read once up front and shared by the code and login branches.
        String phone = phone_input.getText().toString();
        switch (view.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.switch_login:
                changeLoginType(!passwordLogin);
                break;
            case R.id.get_code:
                if (!Utility.isMobileNO(phone)) {
                    ToastUtil.showAll("请输入正确的手机号码！");
                } else {
                    mPresenter.getCode(phone);
                }
                break;
            case R.id.login_btn:
                // The phone is checked first in both modes; only after that must the current
                // mode's field be non-empty.
                if (!Utility.isMobileNO(phone)) {
                    ToastUtil.showAll("请输入正确的手机号码！");
                    return;
                }
                if (passwordLogin) {
                    if (TextUtils.isEmpty(password_input.getText().toString())) {
                        ToastUtil.showAll("请输入登录的密码！");
                        return;
                    }
                    // The loading view appears only after all checks pass; Login or loginResponse
                    // ends it with showLoadSuccess.
                    showLoading();
                    mPresenter.passWordLogin(phone, password_input.getText().toString());
                } else {
                    if (TextUtils.isEmpty(code_input.getText().toString())) {
                        ToastUtil.showAll("请输入验证码！");
                        return;
                    }
                    showLoading();
                    mPresenter.phoneLogin(phone, code_input.getText().toString());
                }
                break;
            case R.id.go_register:
                // Request code 1 is not checked on return, because onActivityResult goes by
                // resultCode alone.
                startActivityForResult(new Intent(this, SingupActivity.class), 1);
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SingupActivity returns 2 after it has saved the new user.
        if (resultCode == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is created as a field, so it is never null here; cancelling it stops ticks that
        // would keep updating get_code after the screen is gone.
        timer.cancel();
    }

    @Override
    public void Login(Object object) {
        showLoadSuccess();
        UserMsgEntity entity = (UserMsgEntity) object;
        // Any other code leaves the screen open, with the loading view already hidden and no
        // message.
        if (entity.getCode() == 200) {
            showMessage("登录成功");
            GrowingIO.getInstance().setUserId(entity.getData().getPhone());
            // The user is stored as JSON and the token separately, both before the screen closes
            // and the refresh events go out.
            saveUsersMsg(JSON.toJSONString(entity));
            saveToken(entity.getData().getUserkey());
            timer.cancel();
            finish();
            // finish only schedules the close, so both events are still posted from this method.
            EventBusUtil.sendEvent(new Event(C.EventCode.REFRESH_USERMESG));
            EventBusUtil.sendEvent(new Event(C.EventCode.REFRESH_HOME));
        }
    }

    @Override
    public void loginResponse(String msg) {
        showLoadSuccess();
        ToastUtil.showAll(msg);
    }

    @Override
    public void getCodeStatus(Object object) {
        SuccessCodeEntity successEntity = (SuccessCodeEntity) object;
        // The countdown starts only when the result string ends with "1"; otherwise the button
        // stays clickable.
        if (successEntity.getData().getResult().endsWith("1")) {
            timer.start();//开启计时器
            get_code.setClickable(false);
        }
    }

    /**
     * 60 s in 1 s steps, shown as "N秒后重新获取" on the code button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // The first tick shows 59 and each later tick one less. Once timerEnd reaches 0,
            // further ticks leave the text alone until onFinish.
            if (timerEnd > 0) {
                get_code.setText(timerEnd + "秒后重新获取");
                timerEnd--;
            }
        }

        @Override
        public void onFinish() {
            get_code.setText("获取验证码");
            // Re-enables the button and resets timerEnd to 59, so the next countdown starts from
            // the same value.
            get_code.setClickable(true);
            timerEnd = 59;
        }
    };
}
