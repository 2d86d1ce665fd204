/*
 * Supplies the shared setup and teardown for the app's screens. onCreate sets the subclass layout,
 * binds views, attaches an optional presenter to the lifecycle, optionally registers with EventBus
 * and forces landscape, asks for camera, storage and phone-state permissions, and only then calls
 * init. Subclasses steer this through hooks whose defaults do nothing or return false. There are
 * also helpers that store the user record and token in shared preferences, add inflated header or
 * footer views to a list adapter, and drive a lazily created Gloading status view.
 */
package com.pro.lindasynchrony.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.Presenter.IView;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;
import com.pro.lindasynchrony.utils.ToastUtil;
import com.pro.lindasynchrony.utils.Utility;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView{
    private Unbinder mUnbinder;
    /**
     * Set from binPresenter in onCreate and nulled in onDestroy. It stays null for screens whose
     * binPresenter returns null, so such subclasses must not dereference it.
     */
    public P mPresenter;
    protected Gloading.Holder mHolder;
    protected String[] needPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    public abstract P binPresenter();

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it. Binding
        // and the presenter come before init, so init can use the bound fields and mPresenter.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = binPresenter();
        if (mPresenter != null) {
            // As a lifecycle observer, the presenter follows this activity's lifecycle events;
            // onDestroy removes it again.
            getLifecycle().addObserver(mPresenter);
        }
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        if (isNeedHengPing()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //横屏
        }
        // The result is ignored, so init runs whether or not the permissions are already held.
        methodRequiresTwoPermission();
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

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
        // Clears the view fields bound in onCreate.
        mUnbinder.unbind();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
            mPresenter = null;
            System.gc();
        }
    }

    /**
     * @methodsName: 判断是否要授权 授权流程
     **/
    public boolean methodRequiresTwoPermission() {
        // When any of the three permissions is missing, all three are requested with request code
        // needPermissions.length, which is 3. The answer arrives through
        // onRequestPermissionsResult.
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
        // Forwarding with this as receiver lets EasyPermissions dispatch the outcome to callbacks
        // this object implements.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward the results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showAll(message);
    }

    @Override
    public boolean hasNetwork(Context context) {
        // The context argument is not used; the check runs against this activity.
        if (Utility.isnetwork(this)) {
            return true;
        } else {
            return false;
        }
    }

    protected void onLoadRetry() {

    }

    protected void initLoadingStatusViewIfNeed() {
        // The wrap happens once, on the first call to any show* method. Later calls reuse the same
        // holder, and its retry action calls onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }

    public void saveUsersMsg(String usersMsg){
        SharePreferencefHelper.setStringData(this, "usersMsg", usersMsg);
    }
    public void saveToken(String token){
        SharePreferencefHelper.setStringData(this, "token", token);
    }
    public String getToken(){
        return SharePreferencefHelper.getStringData(this, "token");
    }
    /**
     * Returns null when nothing is stored. It then also posts a sticky REFRESH_USERMESG Event, so
     * subscribers that register later still receive it.
     */
    public UserMsgEntity getUsersMsg() {
        String usersMsg = SharePreferencefHelper.getStringData(this, "usersMsg");
        LogPrint.printError("保存的用户信息:"+usersMsg);
        if (Utility.isNotNull(usersMsg)) {
            return JSON.parseObject(usersMsg, UserMsgEntity.class);
        } else {
            EventBusUtil.sendStickyEvent(new Event<>(C.EventCode.REFRESH_USERMESG));
            return null;
        }
    }
    /**
     * Inflates lay with no parent, adds it as the adapter header, then hands it to ItemInit with
     * type so the subclass can fill it.
     */
    public void setItemLayoutRecycleAdapter(BaseQuickAdapter adapter, int lay, int type){
        View view=LinearLayout.inflate(this,lay, null);
        adapter.addHeaderView(view);
        ItemInit(view,type);
    }
    public void setFooterItemLayoutRecycleAdapter(BaseQuickAdapter adapter, int lay, int type){
        View view=LinearLayout.inflate(this,lay, null);
        adapter.addFooterView(view);
        ItemInitFooter(view,type);
    }

    protected void ItemInitFooter(View v, int type) {
    }
    protected void ItemInit(View v,int type){

    }
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
/*控制返回键事件*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs the returnOnclick hook and then the default handling. Other keys
            // go straight to the default.
            returnOnclick();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void returnOnclick() {

    }

}
