/*
 * Draws one sentence's box as a tinted, outlined rectangle. The box is scaled again on every draw,
 * so it follows the view's current size.
 */
package com.pro.lindasynchrony.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.pro.lindasynchrony.Entity.ClickSdEntity;

/**
 * 当前朗读句子的高亮框：按本控件宽高与原图宽高的比例，把句子区域画成半透明矩形
 */
public class DianReadOneView extends View {

    private ClickSdEntity.ListsBean.Audios audios;
    private float pageWidth;
    private float pageHeight;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DianReadOneView(ClickSdEntity.ListsBean.Audios audios, float pageWidth, float pageHeight, Context context) {
        super(context);
        this.audios = audios;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        fillPaint.setStyle(Paint.Style.FILL);
        // Fill and stroke use the same RGB with different alpha, so the inside is tinted while the
        // 3 px border is solid.
        fillPaint.setColor(0x33FF7730);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(0xFFFF7730);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 1000 by 1400 page shown in a 500 by 700 view gives a scale of 0.5 on both
        // axes, so a box from (200, 300) to (600, 360) is drawn from (100, 150) to (300, 180).
        float scaleX = getWidth() / pageWidth;
        float scaleY = getHeight() / pageHeight;
        float left = audios.getLeft() * scaleX;
        float top = audios.getTop() * scaleY;
        float right = audios.getRight() * scaleX;
        float bottom = audios.getBottom() * scaleY;
        // The fill is drawn first so the outline stays on top of it.
        canvas.drawRect(left, top, right, bottom, fillPaint);
        canvas.drawRect(left, top, right, bottom, strokePaint);
    }
}
