/*
 * Runs a forgot-password or change-password form. The phone, code and new-password fields each set
 * a flag as the user types, and the submit button turns fully opaque only when all three flags are
 * true. Tapping get_code asks the presenter for an SMS code, and a successful reply starts a
 * countdown that locks the button until it ends. Submitting shows a loading state and asks the
 * presenter to update the password; updateResponse or erro then hide it. In change-password mode,
 * a successful reply also stores the returned user and token and notifies other screens over
 * EventBus.
 */
package com.pro.lindasynchrony.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.collection.GrowingIO;
import com.pro.lindasynchrony.Entity.SuccessCodeEntity;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.EditChangeredListend;
import com.pro.lindasynchrony.View.EditText_Phone;
import com.pro.lindasynchrony.activity.ForgetPassWord.ForgetPassWordContract;
import com.pro.lindasynchrony.activity.ForgetPassWord.ForgetPassWordPresenter;
import com.pro.lindasynchrony.utils.ToastUtil;
import com.pro.lindasynchrony.utils.Utility;

public class ForgetPasswordActivity extends BaseActivity<ForgetPassWordPresenter> implements ForgetPassWordContract.View {
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.phone_input)
    EditText_Phone phoneInput;
    @BindView(R.id.validation_code)
    EditText validationCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.password_eite_in)
    EditText_Phone password_eite_in;
    @BindView(R.id.password_ok_forget)
    Button passwordOkForget;
    @BindView(R.id.phone_login_in)
    LinearLayout phoneLoginIn;
    /**
     * Each flag is written only by its own field's text listener and read by the other listeners
     * and by onClick. onClick rechecks them because the button stays clickable while faded.
     */
    private boolean PhoneEdit=false,passWord=false,valiteEdit=false;
    private String xgpassword;
    /**
     * Seconds shown on the resend label. It counts down from 59 and is reset to 59 only in
     * onFinish.
     */
    private int timerEnd = 59;
    @Override
    public ForgetPassWordPresenter binPresenter() {
        return new ForgetPassWordPresenter(this);
    }
    /**
     * Sixty seconds with one-second ticks. The first tick shows 59秒后重新获取, each tick lowers
     * timerEnd by one, and the guard stops it at 0.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            if (timerEnd > 0) {
                if (getCode != null) {
                    getCode.setText(timerEnd + "秒后重新获取");
                }
                timerEnd--;
            }
        }

        @Override
        public void onFinish() {
            //当倒计时结束时回调
            timerEnd = 59;
            // Restores the label and makes get_code clickable again so a new code can be
            // requested. The null check covers a finish that happens after the views were unbound.
            if (getCode != null) {
                getCode.setText("获取验证码");
                getCode.setClickable(true);
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password;
    }

    @Override
    protected void init() {
        xgpassword=getIntent().getStringExtra("xgpassword");
        // An xgpassword extra ending in isok selects change-password mode; a missing or different
        // value gives forgot-password mode. updateResponse repeats the same test to decide what a
        // successful reply does.
        if (Utility.isNotNull(xgpassword)&&xgpassword.endsWith("isok")){
            headText.setText("修改密码");
        }else {
            headText.setText("忘记密码");
        }
        phoneLoginIn.setVisibility(View.VISIBLE);
        // mutate gives this button its own drawable copy, so setting alpha (100 faded, 255 full)
        // does not affect other views sharing the background.
        passwordOkForget.getBackground().mutate().setAlpha(100);
        phoneInput.addTextChangedListener(new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {
                // Opacity rises only when this field is valid and the other two flags are also
                // true. An invalid value here fades the button again.
                if (Utility.isMobileNO(phoneInput.getText().toString())) {
                    PhoneEdit=true;
                    if (valiteEdit&&passWord){
                        passwordOkForget.getBackground().mutate().setAlpha(255);
                    }
                } else {
                    PhoneEdit=false;
                    passwordOkForget.getBackground().mutate().setAlpha(100);
                }
            }
        }));
        validationCode.addTextChangedListener(new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {
                // Any non-empty code counts as filled; its length is not checked.
                if (!TextUtils.isEmpty(validationCode.getText().toString())) {
                    valiteEdit=true;
                    if (PhoneEdit&&passWord){
                        passwordOkForget.getBackground().mutate().setAlpha(255);
                    }
                } else {
                    valiteEdit=false;
                    passwordOkForget.getBackground().mutate().setAlpha(100);
                }
            }
        }));

        password_eite_in.addTextChangedListener(new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {
                if (Utility.isNotNull(password_eite_in.getText().toString())) {
                    passWord=true;
                    if (valiteEdit&&PhoneEdit){
                        passwordOkForget.getBackground().mutate().setAlpha(255);
                    }

                } else {
                    passWord=false;
                    passwordOkForget.getBackground().mutate().setAlpha(100);
                }
            }
        }));
    }

    @OnClick({R.id.returnBtn, R.id.get_code, R.id.password_ok_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                if (!PhoneEdit){
                    ToastUtil.showAll("请输入正确的手机号码！");
                    return;
                }else {
                    mPresenter.getCode(phoneInput.getText().toString());
                }

                break;
            case R.id.password_ok_forget:
                if (!PhoneEdit){
                    ToastUtil.showAll("请输入正确的手机号码！");
                    return;
                }
                if (!valiteEdit){
                    ToastUtil.showAll("请输入验证码");
                    return;
                }
                if (!passWord){
                    ToastUtil.showAll("请输入密码");
                    return;
                }
                // The loading view opened here is closed by showLoadSuccess in updateResponse or
                // erro.
                showLoading();
                mPresenter.updatePassWordMethod(phoneInput.getText().toString(),password_eite_in.getText().toString(),
                        validationCode.getText().toString());

                break;
            case R.id.returnBtn:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise run on after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void updateResponse(Object obj) {
        showLoadSuccess();
        UserMsgEntity userMsgEntity = (UserMsgEntity) obj;
        // Any code other than 200 leaves the screen open with no message.
        if (userMsgEntity.getCode() == 200) {
            if (Utility.isNotNull(xgpassword)&&xgpassword.endsWith("isok")){
                // Change-password mode logs the user straight in. The GrowingIO user id, the
                // stored user record and the token are set before finishing, then REFRESH_USERMESG
                // and REFRESH_HOME tell other screens to reload.
                GrowingIO.getInstance().setUserId(userMsgEntity.getData().getPhone());
                ToastUtil.showAll("密码重置并登录成功");
                timer.cancel();
                saveUsersMsg(JSON.toJSONString(userMsgEntity));
                saveToken(userMsgEntity.getData().getUserkey());
                finish();
                EventBusUtil.sendEvent(new Event<>(C.EventCode.REFRESH_USERMESG));
                EventBusUtil.sendEvent(new Event<>(C.EventCode.REFRESH_HOME));
            }else {
                ToastUtil.showAll("密码重置成功");
                finish();
            }
        }
    }

    @Override
    public void getCodeStatus(Object obj) {
        SuccessCodeEntity successEntity = (SuccessCodeEntity) obj;
        String result = successEntity.getData().getResult();
        // Only a result string ending in 1 counts as sent; the countdown then starts and get_code
        // is locked. Any other result leaves the button usable.
        if (result.endsWith("1")) {
            if (timer != null) {
                timer.start();
            }
            if (getCode != null) {
                getCode.setClickable(false);
            }
        }
    }

    @Override
    public void erro(String erro) {
        showLoadSuccess();
        ToastUtil.showAll(erro);
    }
}
