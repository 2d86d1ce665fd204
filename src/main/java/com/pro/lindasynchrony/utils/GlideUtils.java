/*
 * Loads an image URL into an ImageView with Glide, using one drawable for both the loading and the
 * failed state. The single shared instance holds no state.
 */
package com.pro.lindasynchrony.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载网络图片，加载中和失败时显示占位图
 */
public class GlideUtils {

    private static final GlideUtils singleton = new GlideUtils();

    public static GlideUtils getSingleton() {
        return singleton;
    }

    public void setGlideImage(Context context, String url, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        // Glide.with(context) ties the request to that context's lifecycle, so the load is dropped
        // when the screen goes away.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
