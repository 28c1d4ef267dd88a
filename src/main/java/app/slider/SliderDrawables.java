/*
 * A fixed integer ID for the slider's halo background drawable.
 */
package app.slider;

public abstract class SliderDrawables {
    public static final int halo_background = 0x7f08013e;
}
