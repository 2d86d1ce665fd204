/*
 * Runs once when the process starts. It stores the application context and a registered WeChat API
 * handle in statics, then sets up the global loading-page style and the file downloader; both
 * statics stay null until onCreate has run.
 */
package com.pro.lindasynchrony;

import android.app.Application;
import android.content.Context;

import com.billy.android.loading.Gloading;
import com.liulishuo.filedownloader.FileDownloader;
import com.pro.lindasynchrony.adapter.GlobalAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 全局Application：保存全局context，初始化加载页、下载器和微信api
 */
public class App extends Application {

    public static Context context;

    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        //加载中/失败页面的全局样式
        Gloading.initDefault(new GlobalAdapter());
        FileDownloader.setup(this);
        //注册到微信
        String wxAppId = getString(R.string.wx_app_id);
        // The true argument asks the SDK to check the app signature, and the same id is then
        // passed to registerApp.
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
    }

    public static Context getContext() {
        return context;
    }

    public static IWXAPI getWXapi() {
        return wxApi;
    }
}
