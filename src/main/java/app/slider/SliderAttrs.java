/*
 * Holds the attribute array for the NiftySlider view, together with one index constant per
 * attribute that gives its position within that array. Slider code passes the array when it
 * obtains styled attributes and then reads each value from the resulting TypedArray using the
 * matching index. The array and the constants only work as a set: each constant must equal the
 * position of its attribute in the array.
 */
package app.slider;

public abstract class SliderAttrs {
    /**
     * The array has 44 entries: the first six are android.R.attr attributes and the remaining 38
     * belong to the app. Inserting or removing an entry shifts every later position, so the index
     * constants that follow must be renumbered together with it.
     */
    public static final int[] NiftySlider = {
            android.R.attr.value, android.R.attr.layout_height, android.R.attr.stepSize,
            android.R.attr.hapticFeedbackEnabled, android.R.attr.valueFrom, android.R.attr.valueTo,
            0x7f040176, 0x7f040177, 0x7f040178, 0x7f0401c9, 0x7f0401ca, 0x7f0401f7, 0x7f0401fa,
            0x7f04034f, 0x7f04040a, 0x7f04040b, 0x7f04040c, 0x7f04040d, 0x7f04040e, 0x7f04040f,
            0x7f040410, 0x7f040411, 0x7f040412, 0x7f040413, 0x7f040415, 0x7f040418, 0x7f040419,
            0x7f04041a, 0x7f040421, 0x7f040422, 0x7f040423, 0x7f040424, 0x7f040428, 0x7f040429,
            0x7f04042a, 0x7f04042b, 0x7f04042c, 0x7f040445, 0x7f040447, 0x7f040448, 0x7f040449,
            0x7f04044a, 0x7f04044b, 0x7f04044c
    };
    /**
     * Example: NiftySlider_android_value is 0 because android.R.attr.value is the first entry in
     * the array.
     */
    public static final int NiftySlider_android_value = 0;
    public static final int NiftySlider_android_layout_height = 1;
    public static final int NiftySlider_android_stepSize = 2;
    public static final int NiftySlider_android_hapticFeedbackEnabled = 3;
    public static final int NiftySlider_android_valueFrom = 4;
    public static final int NiftySlider_android_valueTo = 5;
    /**
     * Index 6 is the first of the app's own attributes and follows the six framework attributes at
     * positions 0 to 5.
     */
    public static final int NiftySlider_enableAutoHPadding = 6;
    public static final int NiftySlider_enableDrawHalo = 7;
    public static final int NiftySlider_enableProgressAnim = 8;
    public static final int NiftySlider_haloColor = 9;
    public static final int NiftySlider_haloRadius = 10;
    public static final int NiftySlider_isConsecutiveProgress = 11;
    public static final int NiftySlider_isTipViewClippingEnabled = 12;
    public static final int NiftySlider_sliderTouchMode = 13;
    /**
     * thumbColor is 14 because it is the ninth app attribute, which puts it at position 6 + 8.
     */
    public static final int NiftySlider_thumbColor = 14;
    public static final int NiftySlider_thumbElevation = 15;
    public static final int NiftySlider_thumbHeight = 16;
    public static final int NiftySlider_thumbRadius = 17;
    public static final int NiftySlider_thumbShadowColor = 18;
    public static final int NiftySlider_thumbStrokeColor = 19;
    public static final int NiftySlider_thumbStrokeWidth = 20;
    public static final int NiftySlider_thumbText = 21;
    public static final int NiftySlider_thumbTextBold = 22;
    public static final int NiftySlider_thumbTextColor = 23;
    public static final int NiftySlider_thumbTextSize = 24;
    public static final int NiftySlider_thumbVOffset = 25;
    public static final int NiftySlider_thumbWidth = 26;
    public static final int NiftySlider_thumbWithinTrackBounds = 27;
    public static final int NiftySlider_tickRadius = 28;
    public static final int NiftySlider_ticksColor = 29;
    public static final int NiftySlider_ticksColorInactive = 30;
    public static final int NiftySlider_ticksVisible = 31;
    public static final int NiftySlider_tipTextAutoChange = 32;
    public static final int NiftySlider_tipViewBackground = 33;
    public static final int NiftySlider_tipViewTextColor = 34;
    public static final int NiftySlider_tipViewVerticalOffset = 35;
    public static final int NiftySlider_tipViewVisible = 36;
    public static final int NiftySlider_trackColor = 37;
    public static final int NiftySlider_trackColorInactive = 38;
    public static final int NiftySlider_trackCornersRadius = 39;
    public static final int NiftySlider_trackHeight = 40;
    public static final int NiftySlider_trackInnerHPadding = 41;
    public static final int NiftySlider_trackInnerVPadding = 42;
    /**
     * The last index is 43, which equals the array length of 44 minus one.
     */
    public static final int NiftySlider_trackSecondaryColor = 43;
}
