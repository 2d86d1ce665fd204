/*
 * One shared instance builds POST bodies in three forms (form fields, a JSON object, or multipart
 * with a file). All three go through post, which prefixes the base URL and queues the call on a
 * single OkHttpClient. The callback order is fixed: onBefore synchronously before the call is
 * queued, then requestSuccess or requestFailure, then onAfter.
 */
package com.pro.lindasynchrony.okhttp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pro.lindasynchrony.App;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * All requests to the server. Paths are relative; the base URL is the "base_url" setting when it
 * is set, else the string resource base_url. Every reply body is handed to the callback as a
 * String, whatever the HTTP status, because the body carries the code/message envelope.
 */
public class OkHTTPManger {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_FILE = MediaType.parse("application/octet-stream");
    private static final OkHTTPManger instance = new OkHTTPManger();
    /**
     * One client serves every request, so OkHttp's connection pool and dispatcher threads are
     * shared.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static OkHTTPManger getInstance() {
        return instance;
    }

    private String getBaseUrl() {
        // Read on every request, so a change to the "base_url" setting takes effect on the next
        // call.
        String baseUrl = SharePreferencefHelper.getStringData(App.getContext(), "base_url");
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = App.getContext().getString(R.string.base_url);
        }
        return baseUrl;
    }

    /**
     * 表单请求 (application/x-www-form-urlencoded)
     */
    public void postAsynBackString(String url, Map<String, String> params, MyDataCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        // Fields are added in the map's iteration order, each value as given.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        post(url, builder.build(), callBack);
    }

    /**
     * 参数转成JSON对象作为请求体
     */
    public void postAsynRequireJson(String url, Map<String, String> params, MyDataCallBack callBack) {
        // fastjson writes the map as one flat JSON object, so every value goes out as a JSON
        // string.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, JSON.toJSONString(params));
        post(url, body, callBack);
    }

    /**
     * 上传文件: 表单参数加上 "file" 部分
     */
    public void doPicTaskInfo(String url, File file, Map<String, String> params, MyDataCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The file part is added after the form fields, keeps the file's own name, and is always
        // typed as octet-stream.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_FILE, file));
        post(url, builder.build(), callBack);
    }

    private void post(String url, RequestBody body, final MyDataCallBack callBack) {
        // Base and path are joined by plain concatenation with no separator added.
        Request request = new Request.Builder()
                .url(getBaseUrl() + url)
                .post(body)
                .build();
        // onBefore runs here on the calling thread before the call is queued, so it sees the
        // request even when the call fails at once.
        callBack.onBefore(request);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.requestFailure(call.request(), e);
                callBack.onAfter();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    // Example: a 500 whose body holds an error envelope goes to requestSuccess for
                    // the caller to parse. Only a non-success status with an empty body becomes a
                    // failure.
                    if (!response.isSuccessful() && result.isEmpty()) {
                        // 没有内容的错误状态当作失败
                        callBack.requestFailure(call.request(), new IOException("HTTP " + response.code()));
                    } else {
                        callBack.requestSuccess(result);
                    }
                } catch (IOException e) {
                    // Reading the body can fail midway. That is reported as a failure, and onAfter
                    // still follows.
                    callBack.requestFailure(call.request(), e);
                }
                callBack.onAfter();
            }
        });
    }
}
