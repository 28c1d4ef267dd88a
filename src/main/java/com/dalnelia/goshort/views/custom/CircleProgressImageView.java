/*
 * Draws an image centred inside a progress ring: a full ring in one colour, then a gray arc from
 * the top covering mProcessValue out of mMaxProcessValue. The constructors decode the attribute
 * image and create the paint. onMeasure stores the measured size and places the ring's rect for
 * onDraw, and setmProcessValue stores the value and redraws.
 */
package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dalnelia.goshort.R;

import ui.attrs.ViewStyleables;

public class CircleProgressImageView extends View {


    private int mCircleStoreWidth = 10;//进度环宽度
    private int mMaxProcessValue = 100;//最大进度值


    private RectF mRectF;
    private Paint mPaint;
    private int mProcessValue;//当前进度值
    private Bitmap drawBitmap;
    private int imageRes;
    private Context context;

    private int width, height;

    public CircleProgressImageView(Context context) {
        this(context, null);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.CIRCLEPROGRESSIMAGEVIEWATTRS);
        // Falls back to the ic_launcher mipmap when the image attribute is absent.
        imageRes = typedArray.getResourceId(ViewStyleables.CIRCLEPROGRESSIMAGEVIEWATTRS_image, R.mipmap.ic_launcher);
        drawBitmap = BitmapFactory.decodeResource(context.getResources(), imageRes);
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true); //抗锯齿

    }

    public int getmCircleStoreWidth() {
        return mCircleStoreWidth;
    }

    public int getmProcessValue() {
        return mProcessValue;
    }

    private String TAG = "com.example.circleimagerprocessdemo";

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x00000000); //透明化画布
        //首先画一个完整的圆环作为背景
        mPaint.setColor(getResources().getColor(R.color.yellowFFE13D));
        mPaint.setStyle(Paint.Style.STROKE); //设置空心
        mPaint.setStrokeWidth(mCircleStoreWidth); //宽度
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        //之后画一个灰色的圆弧代表完成的进度
        mPaint.setColor(getResources().getColor(R.color.gray));
        // The float cast comes before the division, so 25 of 100 sweeps 90 degrees instead of 0.
        canvas.drawArc(mRectF, -90, (float) mProcessValue / mMaxProcessValue * 360, false, mPaint);
        Log.d(TAG, "" + (float) mProcessValue / mMaxProcessValue * 360);
        // Top-left corner that centres the image: in a 200-wide view, a 48-wide image starts at x
        // 76.
        int imageW = width / 2 - drawBitmap.getWidth() / 2;
        int imageH = height / 2 - drawBitmap.getHeight() / 2;
        canvas.drawBitmap(drawBitmap, imageW, imageH, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size just measured, so the first draw already has it.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The rect is inset by half the stroke so the ring stays inside the view. With width 200
        // and stroke 10 it spans 5 to 195 on both axes, since bottom also uses the width.
        mRectF.left = mCircleStoreWidth / 2; //左上角x
        mRectF.top = mCircleStoreWidth / 2; //左上角y
        mRectF.right = width - mCircleStoreWidth / 2; //右下角x
        mRectF.bottom = width - mCircleStoreWidth / 2; //右下角y


    }

    /**
     * The rect keeps the old inset until the next onMeasure, and nothing here triggers a redraw.
     */
    public void setmCircleStoreWidth(int mCircleStoreWidth) {
        this.mCircleStoreWidth = mCircleStoreWidth;
    }

    public void setmProcessValue(int mProcessValue) {
        this.mProcessValue = mProcessValue;
        invalidate();//重新绘制
    }

}
