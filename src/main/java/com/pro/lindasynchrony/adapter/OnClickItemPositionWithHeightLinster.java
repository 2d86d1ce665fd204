package com.pro.lindasynchrony.adapter;

public interface OnClickItemPositionWithHeightLinster<T> {
    /**
     * Like OnClickItemPositionLinster, with a height passed alongside.
     */
    void OnClick(int indicatorSeekBar, int height, T data);
}
