/*
 * For each request OkHTTPManger calls onBefore, then either requestSuccess or requestFailure, and
 * onAfter last in both cases.
 */
package com.pro.lindasynchrony.okhttp;

import java.io.IOException;

import okhttp3.Request;

/**
 * Callbacks of one OkHTTPManger request. onBefore runs on the caller's thread, the others on
 * OkHttp's threads.
 */
public interface MyDataCallBack {

    /**
     * 请求发出前
     */
    void onBefore(Request request);

    /**
     * 成功或失败之后
     */
    void onAfter();

    /**
     * @param result 返回的内容 (String)
     */
    void requestSuccess(Object result);

    /**
     * Also called for a non-success HTTP status with an empty body.
     */
    void requestFailure(Request request, IOException e);
}
