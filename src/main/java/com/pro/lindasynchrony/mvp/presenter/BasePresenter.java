/*
 * Generic base that pairs a model M with a view V; subclasses supply binModel and modelResponse.
 */
package com.pro.lindasynchrony.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pro.lindasynchrony.Presenter.IView;
import com.pro.lindasynchrony.mvp.model.BaseModel;

/**
 * Base of every presenter. The model gets a Handler on the main Looper, so replies that arrive on
 * network threads reach modelResponse on the main thread. The screen adds the presenter as a
 * lifecycle observer; on ON_DESTROY the model stops posting.
 */
public abstract class BasePresenter<M extends BaseModel, V extends IView> implements LifecycleObserver {
    protected M mModel;
    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
        // The Handler exists before binModel runs, so the model holds it from construction on, and
        // every message it gets is passed unchanged to modelResponse.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                modelResponse(msg);
            }
        };
        // binModel is called from this constructor, so a subclass override runs before the
        // subclass's own fields are set and should rely only on its handler argument.
        mModel = binModel(mHandler);
    }

    public abstract M binModel(Handler handler);

    /**
     * msg.what 1 成功, 2 失败; msg.getData() 里 "url" 是接口地址
     */
    public abstract void modelResponse(Message msg);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mModel.onDestroy();
    }
}
