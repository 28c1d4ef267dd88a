/*
 * A fixed integer ID for the slider's default tip view layout.
 */
package app.slider;

public abstract class SliderLayouts {
    public static final int layout_default_tip_view = 0x7f0c00b6;
}
