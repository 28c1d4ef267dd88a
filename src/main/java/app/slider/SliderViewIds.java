/*
 * Fixed integer view IDs used by the slider, covering its tip view, its tip text, its arrow view
 * and its touch-mode values.
 */
package app.slider;

public abstract class SliderViewIds {
    public static final int arrow_view = 0x7f090075;
    public static final int disableClickTouch = 0x7f09012f;
    public static final int disableTouch = 0x7f090134;
    public static final int nifty_slider_tip_view = 0x7f090317;
    public static final int normal = 0x7f09031b;
    public static final int tip_text = 0x7f0903ff;
}
