/*
 * Draws two circles that slide past each other along one line, moved by fraction, which the
 * animator sweeps from 0 to 1 and back. Colors, radii, gap and sweep length come from XML
 * attributes or defaults. Nothing moves until start is called, and stop ends the motion.
 */
package com.dalnelia.goshort.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ui.attrs.ViewStyleables;

/**
 * 加载动画：两个小球左右交换位置
 */
public class DYLoadingView extends View {
    public int color1;
    public int color2;
    public float radius1;
    public float radius2;
    public float gap;
    public int duration;
    public float fraction;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, ViewStyleables.DYLoadingView);
        color1 = ta.getColor(ViewStyleables.DYLoadingView_color1, 0xFFFF4040);
        color2 = ta.getColor(ViewStyleables.DYLoadingView_color2, 0xFF00EEEE);
        gap = ta.getDimension(ViewStyleables.DYLoadingView_gap, 1 * density);
        radius1 = ta.getDimension(ViewStyleables.DYLoadingView_radius1, 6 * density);
        radius2 = ta.getDimension(ViewStyleables.DYLoadingView_radius2, 6 * density);
        duration = ta.getInt(ViewStyleables.DYLoadingView_loadingDuration, 350);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits both circles with the gap: radii of 12 px and a gap of 2 px give
        // 2*(12+12)+2 = 50 px plus padding. The height is the larger diameter.
        int width = (int) (2 * (radius1 + radius2) + gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * Math.max(radius1, radius2)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // distance is the centre-to-centre spacing, and left is the first circle's starting
        // centre, so the pair stays centred in the view.
        float distance = radius1 + radius2 + gap;
        float left = getWidth() / 2f - distance / 2f;
        float y = getHeight() / 2f;
        paint.setColor(color2);
        // At fraction 0 the color1 circle sits at left and the color2 one a distance to its right.
        // At 1 they have swapped, and at 0.5 both sit at the centre. color1 is drawn last, so it
        // covers the other where they overlap.
        canvas.drawCircle(left + distance * (1 - fraction), y, radius2, paint);
        paint.setColor(color1);
        canvas.drawCircle(left + distance * fraction, y, radius1, paint);
    }

    public void start() {
        // A running animator is cancelled first, so two never drive fraction at once. Each sweep
        // lasts duration ms, 350 by default.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
