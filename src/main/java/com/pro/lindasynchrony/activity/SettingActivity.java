/*
 * Settings screen, where one click handler routes the back, change-password, about and logout
 * views. Logout shows the loading view and asks SettingPresenter to end the session with the
 * stored token. The presenter answers through showStatus on success or showMessage on failure, and
 * both hide the loading view.
 */
package com.pro.lindasynchrony.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.Setting.SettingContract;
import com.pro.lindasynchrony.activity.Setting.SettingPresenter;

/**
 * Settings: change password, about us and log out.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View, View.OnClickListener {

    @Override
    public SettingPresenter binPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.headText)).setText("设置");
        findViewById(R.id.returnBtn).setOnClickListener(this);
        findViewById(R.id.change_password).setOnClickListener(this);
        findViewById(R.id.about_our).setOnClickListener(this);
        findViewById(R.id.log_out).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.change_password:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("xgpassword", "isok");
                startActivity(intent);
                break;
            case R.id.about_our:
                startActivity(new Intent(this, AboutOurActivity.class));
                break;
            case R.id.log_out:
                showLoading();
                mPresenter.logOut(getToken());
                break;
        }
    }

    /**
     * The server has ended the session: the stored user and token are cleared the same way a
     * forced logout clears them, and the My tab redraws on REFRESH_USERMESG.
     */
    @Override
    public void showStatus(Object object) {
        showLoadSuccess();
        // Both stored values are overwritten before the event is sent, so a listener that rereads
        // them already sees them cleared.
        saveUsersMsg("");
        saveToken("");
        EventBusUtil.sendEvent(new Event<>(C.EventCode.REFRESH_USERMESG));
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // A failed logout also lands here. The loading view is hidden before the message so the
        // screen is usable again, and the stored user and token stay as they were.
        showLoadSuccess();
        super.showMessage(msg);
    }
}
