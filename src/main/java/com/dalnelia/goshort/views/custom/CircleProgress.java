/*
 * Draws a progress ring whose arc starts at the top and sweeps clockwise by 360 * _current / _max
 * degrees, over a full circle drawn in a fully transparent colour. Every constructor reaches the
 * three-argument one, which decodes the attribute image into drawBitmap and sets up the paint and
 * rects. onMeasure stores the measured width, which onDraw uses for both axes, and SetCurrent
 * triggers a redraw.
 */
package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dalnelia.goshort.R;

import ui.attrs.ViewStyleables;

public class CircleProgress extends View {
    private static final String TAG = "MyProgress";

    private int _current = 20;//当前进度
    private int _max = 100;//最大进度

    private float _arcWidth = 12;//圆弧线的宽度

    private float _width;

    private Paint _paint;

    private RectF _rectF;

    private Rect _rect;

    private Bitmap drawBitmap;
    private int alpha = 0x0;


    private int imageRes;
    private int width,height;

    public CircleProgress(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.CircleProgressbar);
        // Falls back to the floating_window mipmap when the image attribute is absent.
        imageRes = typedArray.getResourceId(ViewStyleables.CircleProgressbar_images, R.mipmap.floating_window);
        drawBitmap = BitmapFactory.decodeResource(context.getResources(), imageRes);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);

        _paint = new Paint();
        _paint.setAntiAlias(true);//抗锯齿

        _rectF = new RectF();
        _rect = new Rect();
    }

    /**
     * 设置当前进度
     *
     * @param current
     */
    public void SetCurrent(int current) {
        Log.i(TAG, "当前值：" + current + "，最大值：" + _max);
        _current = current;
        invalidate();
    }

    /**
     * 设置最大进度
     *
     * @param max
     */
    public void SetMax(int max) {
        // onDraw divides by this, so it must not be 0. Unlike SetCurrent it does not redraw, so
        // the new max shows at the next draw.
        _max = max;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画圆弧背景
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setStrokeWidth(_arcWidth); //圆弧的宽度
        _paint.setColor(Color.argb(0x0, 0, 0, 0)); //设置圆弧的颜色 透明
        _paint.setStrokeCap(Paint.Cap.ROUND); //设置圆弧为圆角样式

        // With a measured width of 200 and _arcWidth 12, the circle is centred at (100, 100) with
        // radius 88.
        canvas.drawCircle(_width / 2, _width / 2, _width / 2 - _arcWidth, _paint);

        //画圆弧
        _paint.setColor(Color.argb(0xff, 0xf0, 0x42, 0x76)); //设置圆弧的颜色
        // Insetting by _arcWidth gives the arc the same radius, 88 for width 200. The sweep uses
        // integer math, so _current 20 of _max 100 gives 72 degrees and 1 of 7 gives 51.
        _rectF.set(_arcWidth, _arcWidth, _width - _arcWidth, _width - _arcWidth);  //圆弧边界

        //画圆弧
        canvas.drawArc(_rectF, 270, 360 * _current / _max, false, _paint);

        int imageW = drawBitmap.getWidth();
        int imageH = drawBitmap.getHeight();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //这里记一下怎么获得view的宽度
        _width = getMeasuredWidth();
        width = getWidth();
        height = getHeight();

    }

}
