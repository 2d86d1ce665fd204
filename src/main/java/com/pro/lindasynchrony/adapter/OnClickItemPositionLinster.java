package com.pro.lindasynchrony.adapter;

/**
 * The two-argument form passes a position; the three-argument form passes an action code first.
 */
public interface OnClickItemPositionLinster<T> {
    void OnClick(int position, T data);
    void OnClick(int code, int position, T entity);
}
