/*
 * Base class for fragments that use a presenter, bound views and, optionally, the event bus.
 * onCreate takes the presenter from binPresenter and adds it as a lifecycle observer, and
 * registers with the bus when isRegisterEventBus returns true; onDestroy undoes both. onCreateView
 * inflates the layout from setLayoutId and binds the annotated fields, then onViewCreated calls
 * init, so a subclass's init can use its bound views. Bus events arrive on the main thread and go
 * to the receiveEvent and receiveStickyEvent hooks. It also stores user info and the token in
 * shared preferences, and lazily wraps the activity in a Gloading holder for the loading, success,
 * empty and failed states.
 */
package com.pro.lindasynchrony.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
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

public abstract class BaseFragment<P extends BasePresenter> extends BaseMainFragment
        implements IView {
    /**
     * Set in onCreate from binPresenter; null if that returns null, and set to null again in
     * onDestroy.
     */
    public P mPresenter;
    /**
     * Null until the first show* call creates it through initLoadingStatusViewIfNeed.
     */
    protected Gloading.Holder mHolder;
    /**
     * Set in onCreateView and used in onDestroyView, so views are bound only between those two
     * calls.
     */
    private Unbinder unbinder;
    /**
     * This method is package-private and abstract, so only subclasses in this package can
     * implement it; it is called once per onCreate.
     */
    abstract P binPresenter();
    public abstract int setLayoutId();
    protected abstract void init();
    /**
     * 是否使用EventBus
     */
    protected boolean isRegisterEventBus(){
        // onCreate and onDestroy both read this, so an override must return the same value both
        // times or register and unregister won't pair.
        return false;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is assigned and tested in one expression, so only a non-null presenter is
        // observed.
        if ((mPresenter=binPresenter())!=null){
            getLifecycle().addObserver(mPresenter);
        }
        if (isRegisterEventBus()){
            EventBusUtil.register(this);
        }
    }
    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the view.
        View view = inflater.inflate(setLayoutId(), container, false);
        // Fields are bound before the view is returned, which is what lets init in onViewCreated
        // use them.
        unbinder= ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs once for each view creation, so init runs again when the view is recreated.
        init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so callbacks that come later must check them,
        // as loadingOk does.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is removed before the reference is dropped, so the lifecycle no longer
        // holds the presenter.
        if (mPresenter!=null){
            getLifecycle().removeObserver(mPresenter);
            mPresenter=null;
            System.gc();
        }
        // Mirrors the registration in onCreate.
        if (isRegisterEventBus()){
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showAll(msg);
    }

    @Override
    public boolean hasNetwork(Context context) {
        if (Utility.isnetwork(getActivity())){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Receives every posted Event on the main thread; a null event never reaches the hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null)
            receiveEvent(event);
    }

    /**
     * On registration, EventBus delivers the last sticky Event posted earlier; a postSticky made
     * while registered reaches this method and onEventBusCome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null)
            receiveStickyEvent(event);
    }

    protected void receiveEvent(Event event) {

    }


    protected void receiveStickyEvent(Event event) {

    }


    /**
     * 保存用户信息
     * @param userMsg
     */
    public void saveUsersMsg(String userMsg){
        // Stores the raw string under key "usersMsg"; getUsersMsg parses it back.
        SharePreferencefHelper.setStringData(getActivity(),"usersMsg",userMsg);
    }

    /**
     * 获取本地用户信息
     * @return
     */
    public UserMsgEntity getUsersMsg(){
        // Returns null when Utility.isNotNull rejects the stored string, and otherwise parses it
        // as a UserMsgEntity.
        String users= SharePreferencefHelper.getStringData(getActivity(),"usersMsg");
        LogPrint.printError("保存的用户信息:"+users);
        if (Utility.isNotNull(users)){
            return JSON.parseObject(users,UserMsgEntity.class);
        }
        return null;
    }
    /**
     * 保存token
     */
    public void saveToken(String token){
        // Stored under "token"; getToken reads it back, for example for CurriculumFragment's
        // category request.
        SharePreferencefHelper.setStringData(getActivity(),"token",token);
    }
    /**
     * 获取用户token
     */
    public String getToken(){
        return SharePreferencefHelper.getStringData(getActivity(),"token");
    }


    /**
     * recycle每行item数据专用
     * @param adapter
     * @param resId
     */
    public void setItemLayoutRecycleAdapter(BaseQuickAdapter adapter, int resId,int type) {
        // The view is inflated without a parent and added as a header before ItemInit gets the
        // view and type.
        View view = LinearLayout.inflate(getActivity(), resId, null);
        adapter.addHeaderView(view);
        ItemInit(view,type);
    }

    /**
     * Footer counterpart of setItemLayoutRecycleAdapter: the view is added as a footer, then
     * passed with type to ItemInitFooter.
     */
    public void setFooterItemLayoutRecycleAdapter(BaseQuickAdapter adapter, int resId, int type) {
        View view = LinearLayout.inflate(getActivity(), resId, null);
        adapter.addFooterView(view);
        ItemInitFooter(view,type);
    }

    /**
     * Empty hooks; subclasses override them to fill the header or footer view, and use type to
     * tell layouts apart.
     */
    protected void ItemInit(View view,int type){

    }
    protected void ItemInitFooter(View view,int type){

    }

    protected void initLoadingStatusViewIfNeed() {
        // The holder is created once and reused by every show* call; it wraps the activity, not
        // this fragment's view.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(getActivity())
                    .withRetry(new Runnable() {
                        @Override
                        public void run() {
                            // Retry goes to onLoadRetry, which does nothing unless it is
                            // overridden.
                            onLoadRetry();
                        }
                    });
        }
    }

    protected void onLoadRetry() {
    }

    /**
     * 提供给子类使用的显示加载中，
     * 切换状态到[加载中], 其间可能会走[加载成功, 空数据, 加载失败]中的方法
     */
    public void showLoading() {
        // Each show* method first makes sure the holder exists, so any of them can be the first
        // call.
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }


    /**
     * 提供给子类使用的显示加载成功，
     * 切换状态到[加载成功]
     */

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    /**
     * 提供给子类使用的显示请求失败，
     * 切换状态到[加载失败]
     */
    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    /**
     * 提供给子类使用的显示数据为空，
     * 切换状态到[加载成功，但数据为空]
     */
    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty() ;
    }

}
