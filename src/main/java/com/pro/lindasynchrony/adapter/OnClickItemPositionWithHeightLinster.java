/*
 * Callback receiving a clicked item's position, an int height and its data.
 */
package com.pro.lindasynchrony.adapter;

public interface OnClickItemPositionWithHeightLinster<T> {
    void OnClick(int position, int height, T data);
}
