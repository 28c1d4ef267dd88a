/*
 * Draws a ring with a percentage in its centre: a full base circle, an arc from the top sweeping
 * _angle degrees, and text derived back from _angle. Only the two-argument constructor reads
 * colours, widths, text size and initial progress from attributes; the other constructors leave
 * them 0. init copies these fields into the three paints, and setProgress animates _angle toward a
 * new percentage, redrawing each frame.
 */
package com.dalnelia.goshort.views.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;

import ui.attrs.ViewStyleables;

public class CircleProgressBar extends View {
    private Paint paintCircleBottom = new Paint(),
            paintArcTop = new Paint(),
            paintText = new Paint();
    int textColor;
    int arcColor;
    int circleColor;
    float arcWidth;
    float circleWidth;
    int progress;
    float textSize;
    private int DEFAULT_WIDTH = 100;
    private int DEFAULT_HEIGHT = 100;
    private int DEFAULT_RADIUS = 50;
    private float _angle;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, ViewStyleables.CircleProgressBar);

        textColor = t.getColor(ViewStyleables.CircleProgressBar_textColor, Color.BLACK);
        // Read as a plain float, not a dimension, so the default 80 is applied as pixels by
        // setTextSize.
        textSize = t.getFloat(ViewStyleables.CircleProgressBar_textSize, 80.0f);

        circleColor = t.getColor(ViewStyleables.CircleProgressBar_circleColor, Color.LTGRAY);
        circleWidth = t.getFloat(ViewStyleables.CircleProgressBar_circleWidth, 10.0f);

        arcColor = t.getColor(ViewStyleables.CircleProgressBar_arcColor, Color.MAGENTA);
        arcWidth = t.getFloat(ViewStyleables.CircleProgressBar_arcWidth, 10.0f);
        progress = t.getInt(ViewStyleables.CircleProgressBar_initProgress, 0);

        t.recycle();

        // Runs after the attributes are read because it copies them into the paints.
        init();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化属性
     */
    private void init() {
        paintText.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setColor(textColor);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(textSize);

        paintCircleBottom.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintCircleBottom.setStrokeCap(Paint.Cap.ROUND);
        paintCircleBottom.setStyle(Paint.Style.STROKE);
        paintCircleBottom.setColor(circleColor);
        paintCircleBottom.setStrokeWidth(circleWidth);

        paintArcTop.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintArcTop.setStrokeCap(Paint.Cap.ROUND);
        paintArcTop.setStyle(Paint.Style.STROKE);
        paintArcTop.setColor(arcColor);
        paintArcTop.setStrokeWidth(arcWidth);
        // The progress attribute is a percentage, as setProgress takes: 50 is a sweep of 180 degrees.
        _angle = progress * 360f / 100;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        //画底部圆型
        float radius = Math.min(cx, cy) - paintCircleBottom.getStrokeWidth();
        // The radius is the smaller half-side minus the base stroke width. A 100 by 100 view with
        // width 10 gives centre (50, 50) and radius 40.
        canvas.drawCircle(cx, cy, radius, paintCircleBottom);
        //画圆环
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc uses a square around the same circle, so it lies on top of the base ring.
        canvas.drawArc(oval, 270, _angle, false, paintArcTop);
        // Prints at most two decimals, so the animation can show values like 33.33%.
        DecimalFormat df = new DecimalFormat("0.##");
        Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Shifts the baseline so the middle of the font's top-to-bottom box sits on cy. With top
        // -74 and bottom 20 the box is 94 tall, and the baseline moves 27 below cy.
        float offY = fontTotalHeight / 2 - fontMetrics.bottom;
        float newY = cy + offY;
        // Turns the angle back into a percent: 180 degrees prints 50%.
        canvas.drawText(df.format(_angle * 100 / 360) + "%", cx, newY, paintText);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // An AT_MOST side, as with wrap_content, gets the 100-pixel default. An EXACTLY side keeps
        // the size set by super.onMeasure.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(DEFAULT_WIDTH, MeasureSpec.getSize(heightMeasureSpec));
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DEFAULT_HEIGHT);
        }
    }


    /**
     * 启动动画
     *
     * @param progress
     */
    public void setProgress(final int progress) {
        ValueAnimator va = ValueAnimator.ofFloat(0f, 100f);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Scales the target sweep by the animated fraction. For progress 75, value 50
                // gives 135 degrees and value 100 ends at 270.
                _angle = (value / 100) * 360 * progress / 100;
                invalidate();
            }
        });
        va.setDuration(3000);
        // The accelerating interpolator makes the ring fill slowly at first and faster toward the
        // end of the 3 seconds.
        va.setInterpolator(new AccelerateInterpolator());
        va.start();
    }

}
