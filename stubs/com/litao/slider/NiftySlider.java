/*
 * Draws a horizontal track in three layers: inactive across the whole width, secondary up to the
 * buffered value, and active up to the value, with a thumb circle at the value's x. Each touch x
 * is mapped linearly into [valueFrom, valueTo], so x 300 on a 600-wide view gives 500 with the
 * default 0–1000 range. Values are clamped to that range. Every drag step reports fromUser true,
 * while the public setValue reports fromUser false and ignores its animated flag.
 */
package com.litao.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import effect.SliderEffect;

/**
 * Stand-in for the NiftySlider library's slider view (not served by any registry): a small working
 * horizontal slider with a value in [valueFrom, valueTo], a secondary (buffered) value, track and thumb
 * colours, and touch and value listeners. Dragging reports onStartTrackingTouch, onValueChange(fromUser)
 * and onStopTrackingTouch.
 */
public class NiftySlider extends View {
    public interface OnSliderTouchListener {
        void onStartTrackingTouch(NiftySlider slider);

        void onStopTrackingTouch(NiftySlider slider);
    }

    public interface OnValueChangeListener {
        void onValueChange(NiftySlider slider, float value, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value, secondaryValue, valueFrom = 0, valueTo = 1000;
    private int trackColor = Color.WHITE, secondaryColor = Color.GRAY, inactiveColor = Color.DKGRAY, thumbColor = Color.WHITE;
    private SliderEffect effect;
    private OnSliderTouchListener touchListener;
    private OnValueChangeListener valueListener;

    public NiftySlider(Context context) {
        this(context, null);
    }

    public NiftySlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getValue() {
        return value;
    }

    public float getValueTo() {
        return valueTo;
    }

    public void setValue(float value, boolean animated) {
        setValue(value, false, true);
    }

    private void setValue(float newValue, boolean fromUser, boolean notify) {
        value = Math.max(valueFrom, Math.min(valueTo, newValue));
        if (notify && valueListener != null) {
            valueListener.onValueChange(this, value, fromUser);
        }
        invalidate();
    }

    public void setSecondaryValue(float secondaryValue) {
        this.secondaryValue = Math.max(valueFrom, Math.min(valueTo, secondaryValue));
        invalidate();
    }

    public void setTrackTintList(ColorStateList tint) {
        trackColor = tint.getDefaultColor();
    }

    public void setTrackSecondaryTintList(ColorStateList tint) {
        secondaryColor = tint.getDefaultColor();
    }

    public void setTrackInactiveTintList(ColorStateList tint) {
        inactiveColor = tint.getDefaultColor();
    }

    public void setThumbTintList(ColorStateList tint) {
        thumbColor = tint.getDefaultColor();
    }

    public void setThumbShadowColor(int color) {
        paint.setShadowLayer(2, 0, 0, color);
    }

    public void setEffect(SliderEffect effect) {
        this.effect = effect;
    }

    public void setOnSliderTouchListener(OnSliderTouchListener listener) {
        touchListener = listener;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        float touched = valueFrom + (valueTo - valueFrom) * event.getX() / getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (touchListener != null) touchListener.onStartTrackingTouch(this);
                setValue(touched, true, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(touched, true, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(touched, true, true);
                setPressed(false);
                if (touchListener != null) touchListener.onStopTrackingTouch(this);
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean active = isPressed() && effect != null;
        float trackHeight = effect == null ? 6 : active ? effect.targetTrackHeight : effect.trackHeight;
        float thumbRadius = effect == null ? 6 : (active ? effect.targetThumbWidth : effect.thumbWidth) / 2f;
        float cy = getHeight() / 2f, width = getWidth(), range = valueTo - valueFrom;
        paint.setStrokeWidth(trackHeight);
        paint.setColor(inactiveColor);
        canvas.drawLine(0, cy, width, cy, paint);
        paint.setColor(secondaryColor);
        canvas.drawLine(0, cy, width * (secondaryValue - valueFrom) / range, cy, paint);
        paint.setColor(trackColor);
        float x = width * (value - valueFrom) / range;
        canvas.drawLine(0, cy, x, cy, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }
}
