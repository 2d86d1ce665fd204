/*
 * Gives fragment-hosting screens built on SupportActivity the same startup as BaseActivity,
 * without a presenter. onCreate sets the layout, binds views, optionally registers with EventBus
 * and forces landscape, requests the three permissions and then calls init. onDestroy unbinds and
 * unregisters. Subclasses opt into events and orientation through hooks whose defaults return
 * false, and receive events through receiveEvent and receiveStickyEvent.
 */
package com.pro.lindasynchrony.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.utils.LogPrint;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragmentActivity extends SupportActivity {
    private Unbinder mUnbinder;
    protected String[] needPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set first, and init runs last so it can rely on the bound
        // fields.
        mUnbinder = ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        if (isNeedHengPing()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //横屏
        }
        methodRequiresTwoPermission();
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Sticky delivery hands over the last posted sticky Event as soon as this activity registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    protected void receiveStickyEvent(Event event) {

    }

    protected void receiveEvent(Event event) {

    }

    /**
     * Read in both onCreate and onDestroy. An override must return the same value each time so
     * that every register is paired with an unregister.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected boolean isNeedHengPing() { //是否横屏
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * @methodsName: 判断是否要授权 授权流程
     **/
    public boolean methodRequiresTwoPermission() {
        // The request code is needPermissions.length, which is 3. onCreate ignores the returned
        // boolean.
        if (EasyPermissions.hasPermissions(this, needPermissions)) {
            LogPrint.printError("已经拥有权限");
            return true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "获取权限", needPermissions.length, needPermissions);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions needs these results forwarded to report the outcome of the request made
        // in methodRequiresTwoPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward the results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
