/*
 * Fixed integer IDs for the slider's base style and widget style.
 */
package app.slider;

public abstract class SliderStyles {
    public static final int NiftySlider_Base = 0x7f12010c;
    public static final int Widget_NiftySlider = 0x7f1202e8;
}
