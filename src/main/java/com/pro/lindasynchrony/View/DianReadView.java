/*
 * A view that draws nothing and only handles touches for one page. When the finger lifts, it tests
 * the point against each sentence box of page, scaled to this view's size, and reports the first
 * hit together with position to the listener. It consumes every touch, so views beneath it receive
 * none.
 */
package com.pro.lindasynchrony.View;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.pro.lindasynchrony.Entity.ClickSdEntity;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;

/**
 * 点读页的点击层：铺在页面图片上，点到某句的区域时回调该句。
 * 句子区域(left/top/right/bottom)是原图的像素坐标，按本控件宽高与原图宽高的比例缩放。
 */
public class DianReadView extends View {

    private ClickSdEntity.ListsBean.ImagesBean page;
    private int position;
    private OnClickItemPositionLinster onClickItemPositionLinster;

    public DianReadView(ClickSdEntity.ListsBean.ImagesBean page, int position, Context context, OnClickItemPositionLinster onClickItemPositionLinster) {
        super(context);
        this.page = page;
        this.position = position;
        this.onClickItemPositionLinster = onClickItemPositionLinster;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, so a drag reports the point where the finger was lifted.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ClickSdEntity.ListsBean.Audios audios = findAudios(event.getX(), event.getY());
            if (audios != null) {
                onClickItemPositionLinster.OnClick(position, audios);
            }
        }
        // Returning true for every event, including ACTION_DOWN, is what lets this view receive
        // the later ACTION_UP.
        return true;
    }

    /**
     * 找到点击位置所在的句子，没有返回null
     */
    private ClickSdEntity.ListsBean.Audios findAudios(float x, float y) {
        float scaleX = (float) getWidth() / page.getWidth();
        float scaleY = (float) getHeight() / page.getHeight();
        for (ClickSdEntity.ListsBean.Audios audios : page.getAudios()) {
            // Edges are inclusive and boxes are checked in list order, so where boxes overlap the
            // earlier one wins.
            if (x >= audios.getLeft() * scaleX && x <= audios.getRight() * scaleX
                    && y >= audios.getTop() * scaleY && y <= audios.getBottom() * scaleY) {
                return audios;
            }
        }
        return null;
    }
}
