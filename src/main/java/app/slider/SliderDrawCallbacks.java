/*
 * Declares the hooks a slider renderer implements: attach and detach notifications, touch and
 * value-change events, and one drawing method for each layer. Most drawing methods receive the
 * canvas, the track rectangle and the current animation value. drawTrackBackground and drawTicks
 * do not receive the BaseSlider, so an implementation that needs slider state in those methods has
 * to keep a reference, such as the one passed to onAttached.
 */
package app.slider;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.litao.slider.BaseSlider;

/**
 * Callbacks through which a BaseSlider's parts are drawn and its events are reported.
 */
public interface SliderDrawCallbacks {

    void onAttached(BaseSlider slider);

    void onDetached(BaseSlider slider);

    boolean onTouch(BaseSlider slider, Canvas canvas, float touchX, float touchY);

    void onValueChanged(BaseSlider slider, float value, boolean fromUser);

    void drawTrackBackground(Canvas canvas, RectF trackRect, float currentAnimValue);

    void drawTrack(BaseSlider slider, Canvas canvas, RectF trackRect, float currentAnimValue);

    /**
     * drawLabel, onDrawThumb, onDrawTip and onTouch return a boolean to their caller, unlike the
     * void drawing hooks; how that result is used is decided by the slider that calls them.
     */
    boolean drawLabel(BaseSlider slider, Canvas canvas, RectF trackRect, float currentAnimValue);

    void drawHalo(BaseSlider slider, Canvas canvas, RectF trackRect, float currentAnimValue);

    void drawTicks(Canvas canvas, RectF trackRect, float currentAnimValue);

    void drawThumbShadow(BaseSlider slider, Canvas canvas, RectF trackRect, float currentAnimValue);

    boolean onDrawThumb(BaseSlider slider, Canvas canvas, RectF trackRect, float currentAnimValue);

    boolean onDrawTip(BaseSlider slider, Canvas canvas, RectF trackRect, float currentAnimValue);

    void drawTipAt(BaseSlider slider, Canvas canvas, float tipViewText, float dx);

    /**
     * release takes no arguments, so an implementation can only free what it holds itself.
     */
    void release();

}
