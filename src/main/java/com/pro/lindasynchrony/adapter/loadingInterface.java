/*
 * Callback a caller invokes to signal that loading has finished.
 */
package com.pro.lindasynchrony.adapter;

/**
 * 加载完成回调
 */
public interface loadingInterface {

    void loadingOk();
}
