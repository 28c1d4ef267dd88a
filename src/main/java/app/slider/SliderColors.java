/*
 * Fixed integer IDs for the slider's default tick, halo, thumb and track colors and its thumb
 * shadow color, kept as constants for the slider code to look up.
 */
package app.slider;

public abstract class SliderColors {
    public static final int default_ticks_color = 0x7f060076;
    public static final int default_ticks_inactive_color = 0x7f060077;
    public static final int default_halo_color = 0x7f060074;
    public static final int halo_color = 0x7f0600db;
    public static final int default_thumb_color = 0x7f060075;
    public static final int default_track_color = 0x7f060078;
    public static final int default_track_inactive_color = 0x7f060079;
    public static final int nifty_slider_thumb_shadow_color = 0x7f06016a;
}
