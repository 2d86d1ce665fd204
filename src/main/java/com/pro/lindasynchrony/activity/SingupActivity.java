/*
 * Runs a signup screen where a user registers with a phone number, a texted verification code and
 * a password once a service agreement toggle is on. Three text watchers each update one of the
 * flags PhoneEdit, code and password and then apply the same rule: the submit button is enabled at
 * full opacity only when all three are true, and is disabled and dimmed otherwise. Clicks are
 * checked against these flags before the presenter is asked for a code or for registration, and
 * the RegisterContract.View callbacks getCode, register and registerMsg act on the results. A
 * successful code request starts a countdown that keeps the get-code button unclickable until it
 * finishes. A successful registration stores the user and token, returns result 2 and closes the
 * screen.
 */
package com.pro.lindasynchrony.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.pro.lindasynchrony.Entity.SuccessCodeEntity;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.EditChangeredListend;
import com.pro.lindasynchrony.View.EditText_Phone;
import com.pro.lindasynchrony.activity.Register.RegisterContract;
import com.pro.lindasynchrony.activity.Register.RegisterPresenter;
import com.pro.lindasynchrony.utils.IntentUtils;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.ToastUtil;
import com.pro.lindasynchrony.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class SingupActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    @BindView(R.id.signup_phone_input)
    EditText_Phone signup_phone_input;
    @BindView(R.id.signup_validation_code)
    EditText_Phone signup_validation_code;
    @BindView(R.id.edite_password)
    EditText_Phone edite_password;
    @BindView(R.id.signup_get_code)
    TextView signup_get_code;
    @BindView(R.id.back_aihaowu)
    ImageView back_aihaowu;
    @BindView(R.id.singup_login)
    Button singup_login;
    @BindView(R.id.choose_image)
    ImageView choose_image;
    private String invet = "";
    /**
     * Validity flags written only by the text watchers in init and read by onClick; PhoneEdit is
     * true only while the phone field passes Utility.isMobileNO, and the other two only while
     * their fields are non-empty.
     */
    private boolean PhoneEdit = false;
    private boolean code = false;
    private boolean password = false;
    /**
     * Seconds shown on the get-code button; onTick counts it down and onFinish restores it to 59.
     */
    private int timerEnd = 59;//验证码时间间隔

    /**
     * 服务条款同意
     */
    private boolean agreeXy = false;


    @Override
    public RegisterPresenter binPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signup;
    }

    @Override
    protected void init() {
        // The button starts dimmed to alpha 100 of 255; mutate() gives this view its own drawable
        // state, so the alpha change is not shared with other users of the same background.
        singup_login.getBackground().mutate().setAlpha(100);
        back_aihaowu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        // Each watcher re-evaluates only its own field and takes the other two flags as they
        // stand, so the button follows the last edit; an invalid field disables it whatever the
        // others hold.
        signup_phone_input.addTextChangedListener(new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {
                if (Utility.isMobileNO(signup_phone_input.getText().toString())) {//验证手机
                    PhoneEdit = true;
                    if (code && password) {
                        singup_login.getBackground().mutate().setAlpha(255);
                        singup_login.setEnabled(true);
                    } else {
                        singup_login.setEnabled(false);
                        singup_login.getBackground().mutate().setAlpha(100);
                    }
                } else {
                    PhoneEdit = false;
                    singup_login.setEnabled(false);
                    singup_login.getBackground().mutate().setAlpha(100);
                }
            }
        }));
        edite_password.addTextChangedListener(new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {
                if (!TextUtils.isEmpty(edite_password.getText().toString())) {
                    password = true;
                    if (PhoneEdit && code) {
                        singup_login.setEnabled(true);
                        singup_login.getBackground().mutate().setAlpha(255);
                    } else {
                        singup_login.getBackground().mutate().setAlpha(100);
                        singup_login.setEnabled(false);
                    }
                } else {
                    password = false;
                    singup_login.getBackground().mutate().setAlpha(100);
                    singup_login.setEnabled(false);
                }
            }
        }));
        signup_validation_code.addTextChangedListener(new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {
                if (!TextUtils.isEmpty(signup_validation_code.getText().toString())) {
                    code = true;
                    if (PhoneEdit && password) {
                        singup_login.getBackground().mutate().setAlpha(255);
                        singup_login.setEnabled(true);
                    } else {
                        singup_login.getBackground().mutate().setAlpha(100);
                        singup_login.setEnabled(false);
                    }
                } else {
                    code = false;
                    singup_login.getBackground().mutate().setAlpha(100);
                    singup_login.setEnabled(false);
                }
            }
        }));

    }

    @OnClick({R.id.signup_get_code, R.id.singup_login, R.id.choose_image})
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.signup_get_code:
                // Requesting a code needs a phone number that passed validation, and the number is
                // read again from the field when it is sent.
                if (!PhoneEdit) {
                    ToastUtil.showAll("请输入正确的手机号码！");
                } else {
                    mPresenter.getCodeMethod(signup_phone_input.getText().toString());//开启获取验证码的
                }
                break;
            case R.id.singup_login:
                // Checks run in a fixed order (agreement, phone, password, code), so only the
                // first failing one is reported and registration is not started.
                if (!agreeXy) {
                    ToastUtil.showAll("请先勾选同意服务协议");
                    return;
                }
                if (!PhoneEdit) {
                    ToastUtil.showAll("请输入正确的手机号码！");
                    return;
                } else if (!password) {
                    ToastUtil.showAll("请输入登录的密码！");
                    return;
                } else if (!code) {
                    ToastUtil.showAll("请输入验证码！");
                    return;
                }
                // The loading state started here is ended by registerMsg through showLoadSuccess.
                showLoading();
                mPresenter.registerMethod(signup_phone_input.getText().toString(), edite_password.getText().toString(), signup_validation_code.getText().toString());

                break;
            case R.id.choose_image:
                // Tapping the agreement image flips agreeXy and swaps the icon to match.
                if (agreeXy) {
                    agreeXy = false;
                    choose_image.setImageDrawable(getResources().getDrawable(R.drawable.unchoose));
                } else {
                    agreeXy = true;
                    choose_image.setImageDrawable(getResources().getDrawable(R.drawable.choose));

                }
                break;
        }

    }

    /**
     * Opens WebviewActivity, passing the page title and the agreement address in a map to
     * IntentUtils.sendIntent.
     */
    public void service_signup(View view) {
        LogPrint.printError("服务协议");
        Map<String, Object> map = new HashMap<>();
        map.put("title", "服务协议");
        map.put("url", "http://www.signup-app.example/PrivacyPolicy");
        IntentUtils.sendIntent(SingupActivity.this, WebviewActivity.class, map);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to signup_get_code after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void registerMsg(String msg) {
        showMessage(msg);
        showLoadSuccess();
    }

    @Override
    public void getCode(Object entity) {
        SuccessCodeEntity successEntity = (SuccessCodeEntity) entity;
        // The countdown starts only when the result string ends with "1"; any other result leaves
        // the button clickable and shows no message.
        if (successEntity.getData().getResult().endsWith("1")) {
            timer.start();//开启计时器
            // Blocks repeat code requests until onFinish makes the button clickable again.
            signup_get_code.setClickable(false);
        }
    }

    /**
     * Runs for 60 seconds with a tick each second; one timer instance is created with the activity
     * and restarted for every successful code request.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long mis) {
            // Example: the first tick shows "59秒后重新获取" and leaves timerEnd at 58; once timerEnd
            // reaches 0, later ticks leave the text unchanged.
            if (timerEnd > 0) {
                signup_get_code.setText(timerEnd + "秒后重新获取");
                timerEnd--;
            }
        }

        //倒计时结束时的响应
        @Override
        public void onFinish() {
            signup_get_code.setText("获取验证码");
            signup_get_code.setClickable(true);
            // Resetting to 59 makes the next countdown start again from 59.
            timerEnd = 59;
            timer.cancel();
        }
    };


    @Override
    public void register(Object msg) {
        UserMsgEntity entity = (UserMsgEntity) msg;
        // Only code 200 is acted on; any other code leaves the screen open with no message from
        // this method.
        if (entity.getCode() == 200) {
            showMessage("注册并登录成功");
            GrowingIO.getInstance().setUserId(entity.getData().getPhone());
            // The whole entity is stored as JSON and the userkey is saved separately as the token,
            // before the timer is stopped and result code 2 is returned to the caller.
            saveUsersMsg(JSON.toJSONString(entity));
            saveToken(entity.getData().getUserkey());
            timer.cancel();
            setResult(2, new Intent());
            finish();
            // These events are sent after finish(), which only schedules the close, so both the
            // user-data and the home refresh events still go out.
            EventBusUtil.sendEvent(new Event(C.EventCode.REFRESH_USERMESG));
            EventBusUtil.sendEvent(new Event(C.EventCode.REFRESH_HOME));

        }
    }
}
