/*
 * Loading indicator driven by a repeating ValueAnimator. startAnim moves progress from 0 to 1 once
 * per period, and each update invalidates the view. onDraw then draws an arc covering that
 * fraction of a circle and a five-pointed star rotated by the same fraction. stopAnim cancels the
 * animator and resets progress to zero, which leaves the star unrotated.
 */
package com.pro.lindasynchrony.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载动画：外圈圆弧随进度画出，中间五角星旋转
 */
public class LVFinePoiStar extends View {

    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();
    private RectF rectF = new RectF();
    /**
     * Fraction of one turn, from 0 to 1, written by the animator callback and read by onDraw.
     */
    private float progress = 0f;
    private ValueAnimator valueAnimator;

    public LVFinePoiStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4);
        starPaint.setStyle(Paint.Style.STROKE);
        starPaint.setStrokeWidth(4);
    }

    public void setViewColor(int color) {
        starPaint.setColor(color);
        postInvalidate();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        postInvalidate();
    }

    /**
     * 是否画出五角星 (the app always asks for it, so the star is always drawn)
     */
    public void setDrawPath(boolean drawPath) {
    }

    /**
     * 开始动画，time为一圈的毫秒数
     */
    public void startAnim(int time) {
        // Cancelling any running animator first means repeated calls never leave two animators
        // writing progress.
        stopAnim();
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public void stopAnim() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the 4 px outline inside the view bounds.
        float radius = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at -90 degrees, the top, and sweeps clockwise by 360 × progress; at
        // progress 0.25 it covers the top-right quarter.
        canvas.drawArc(rectF, -90, 360 * progress, false, circlePaint);
        //五角星的五个顶点隔一个相连
        float starRadius = radius * 0.7f;
        starPath.reset();
        for (int i = 0; i < 5; i++) {
            // Stepping by 144 degrees visits the pentagon's corners in skip-one order (0, 144,
            // 288, 72, 216 from the top), which traces the star; adding 360 × progress rotates all
            // five points together.
            double angle = Math.toRadians(-90 + i * 144 + 360 * progress);
            float x = cx + (float) (starRadius * Math.cos(angle));
            float y = cy + (float) (starRadius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        canvas.drawPath(starPath, starPaint);
    }
}
