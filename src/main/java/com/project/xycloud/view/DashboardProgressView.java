/*
 * A gauge view: a value from 0 to 100, animated up from 0, drives a 270-degree arc drawn over a
 * track arc, with the percentage written in the middle. Colours come from a ColorScheme that can
 * be swapped. Every size is derived from the view's shorter side, so the gauge scales with its
 * bounds.
 */
package com.project.xycloud.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正确率仪表盘：270度的弧，按进度(0-100)画出已完成的部分，中间写百分比
 */
public class DashboardProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ColorScheme colorScheme = new ColorScheme(0xFF2F80ED, 0xFF2F80ED, 0x662F80ED, 0xFF55BBDD,
            Color.TRANSPARENT, Color.TRANSPARENT);
    /**
     * The value being drawn, kept within 0 to 100 because animProgress clamps it before animating.
     */
    private int progress;

    public DashboardProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
        invalidate();
    }

    /**
     * 从0动画到progress
     */
    public void animProgress(int progress) {
        // Clamped first: 150 animates to 100 and -5 to 0. Each call starts a new animator from 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, Math.max(0, Math.min(100, progress)));
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DashboardProgressView.this.progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, for example 48 px on a 576 px view, and the
        // oval is inset by that much.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawColor(colorScheme.background);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(colorScheme.track);
        // Starting at 135 degrees, measured clockwise from three o'clock, and sweeping 270 degrees
        // leaves the 90-degree gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(colorScheme.progress);
        // The sweep grows linearly: progress 40 gives 108 degrees.
        canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorScheme.text);
        paint.setTextSize(stroke * 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is twice the stroke in size, and its baseline sits one stroke below the centre.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + stroke, paint);
    }

    /**
     * 颜色：进度、文字、底弧、刻度、背景、阴影
     */
    public static class ColorScheme {
        /**
         * onDraw reads progress, text, track and background directly from these fields.
         */
        final int progress;
        final int text;
        final int track;
        final int scale;
        final int background;
        final int shadow;

        public ColorScheme(int progress, int text, int track, int scale, int background, int shadow) {
            this.progress = progress;
            this.text = text;
            this.track = track;
            this.scale = scale;
            this.background = background;
            this.shadow = shadow;
        }
    }
}
