package com.pro.lindasynchrony.adapter;

/**
 * The first argument is a position or an action code, depending on the adapter that calls it.
 */
public interface OnClickItemPositionLinster<T> {
    void OnClick(int indicatorSeekBar, T data);
    void OnClick(int indicatorSeekBar, int data, T entity);
}
