/*
 * Holds attribute-id arrays for custom views, each paired with int constants that give an
 * attribute's position in its array. A view passes an array to obtainStyledAttributes and then
 * reads the resulting TypedArray with the matching constant. Each constant must equal the position
 * of its attribute in the array of the same prefix. Reordering, adding or removing an array entry
 * therefore means renumbering that view's constants, or reads will silently return the wrong
 * attribute.
 */
package ui.attrs;

import com.dalnelia.goshort.R;

/**
 * 包含一些自定义View类中styleable属性的数组下标的定义
 */

public abstract class ViewStyleables {
    /**
     * This array has a single entry, so its only index constant,
     * CIRCLEPROGRESSIMAGEVIEWATTRS_image, is 0.
     */
    public static final int[] CIRCLEPROGRESSIMAGEVIEWATTRS = {
            R.attr.image
    };
    /**
     * This array and CircleProgressbar below differ only in the case of "bar" and hold different
     * attribute sets, so each view must use its own array with its own constants.
     */
    public static final int[] CircleProgressBar = {
            R.attr.arcColor, R.attr.arcWidth, R.attr.circleColor, R.attr.circleWidth, R.attr.initProgress, R.attr.textColor, R.attr.textSize
    };
    public static final int[] CircleProgressbar = {
            R.attr.circleTextColor, R.attr.images, R.attr.radius, R.attr.ringColor, R.attr.strokeWidth
    };
    public static final int[] CustomerTitleBar = {
            R.attr.center_text, R.attr.center_text_color, R.attr.center_text_size, R.attr.left_image, R.attr.left_text, R.attr.right_image, R.attr.right_text
    };
    /**
     * The twelve entries map to indices 0 through 11, and the constants follow this exact order,
     * so scaleEndFraction is 10 and scaleStartFraction is 11.
     */
    public static final int[] DYLoadingView = {
            R.attr.color1, R.attr.color2, R.attr.gap, R.attr.loadingDuration, R.attr.ltrScale, R.attr.mixColor, R.attr.pauseDuration, R.attr.radius1, R.attr.radius2, R.attr.rtlScale, R.attr.scaleEndFraction, R.attr.scaleStartFraction
    };
    public static final int[] IndicatorView = {
            R.attr.gravity, R.attr.indicatorColor, R.attr.indicatorColorSelected, R.attr.indicatorWidth
    };
    public static final int[] RoundAngleFrameLayout = {
            R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.radiuss, R.attr.topLeftRadius, R.attr.topRightRadius
    };
    public static final int[] StateLayout = {
            R.attr.background_color
    };
    public static final int[] TagFlowLayout = {
            R.attr.max_select, R.attr.tag_gravity
    };
    /**
     * The framework attribute android.R.attr.gravity is mixed in at position 0, ahead of the app's
     * own attributes, and its constant VoiceWaveView_android_gravity is 0 to match.
     */
    public static final int[] VoiceWaveView = {
            android.R.attr.gravity, R.attr.duration, R.attr.lineColor, R.attr.lineSpace, R.attr.lineType, R.attr.lineWidth, R.attr.waveMode
    };
    public static final int[] voisePlayingIconAttr = {
            R.attr.pointer_color, R.attr.pointer_num, R.attr.pointer_speed, R.attr.pointer_width
    };
    /**
     * As an example, reading index CircleProgressBar_textSize (6) from a TypedArray obtained with
     * CircleProgressBar returns the value for R.attr.textSize, the seventh entry. The other
     * constants resolve the same way.
     */
    public static final int CIRCLEPROGRESSIMAGEVIEWATTRS_image = 0;
    public static final int CircleProgressBar_arcColor = 0;
    public static final int CircleProgressBar_arcWidth = 1;
    public static final int CircleProgressBar_circleColor = 2;
    public static final int CircleProgressBar_circleWidth = 3;
    public static final int CircleProgressBar_initProgress = 4;
    public static final int CircleProgressBar_textColor = 5;
    public static final int CircleProgressBar_textSize = 6;
    public static final int CircleProgressbar_circleTextColor = 0;
    public static final int CircleProgressbar_images = 1;
    public static final int CircleProgressbar_radius = 2;
    public static final int CircleProgressbar_ringColor = 3;
    public static final int CircleProgressbar_strokeWidth = 4;
    public static final int CustomerTitleBar_center_text = 0;
    public static final int CustomerTitleBar_center_text_color = 1;
    public static final int CustomerTitleBar_center_text_size = 2;
    public static final int CustomerTitleBar_left_image = 3;
    public static final int CustomerTitleBar_left_text = 4;
    public static final int CustomerTitleBar_right_image = 5;
    public static final int CustomerTitleBar_right_text = 6;
    public static final int DYLoadingView_color1 = 0;
    public static final int DYLoadingView_color2 = 1;
    public static final int DYLoadingView_gap = 2;
    public static final int DYLoadingView_loadingDuration = 3;
    public static final int DYLoadingView_ltrScale = 4;
    public static final int DYLoadingView_mixColor = 5;
    public static final int DYLoadingView_pauseDuration = 6;
    public static final int DYLoadingView_radius1 = 7;
    public static final int DYLoadingView_radius2 = 8;
    public static final int DYLoadingView_rtlScale = 9;
    public static final int DYLoadingView_scaleEndFraction = 10;
    public static final int DYLoadingView_scaleStartFraction = 11;
    public static final int IndicatorView_gravity = 0;
    public static final int IndicatorView_indicatorColor = 1;
    public static final int IndicatorView_indicatorColorSelected = 2;
    public static final int IndicatorView_indicatorWidth = 3;
    public static final int RoundAngleFrameLayout_bottomLeftRadius = 0;
    public static final int RoundAngleFrameLayout_bottomRightRadius = 1;
    /**
     * The spelling radiuss is copied from the array entry R.attr.radiuss, and the two must stay
     * identical.
     */
    public static final int RoundAngleFrameLayout_radiuss = 2;
    public static final int RoundAngleFrameLayout_topLeftRadius = 3;
    public static final int RoundAngleFrameLayout_topRightRadius = 4;
    public static final int StateLayout_background_color = 0;
    public static final int TagFlowLayout_max_select = 0;
    public static final int TagFlowLayout_tag_gravity = 1;
    /**
     * This index points at the framework gravity attribute, not an app attribute.
     */
    public static final int VoiceWaveView_android_gravity = 0;
    public static final int VoiceWaveView_duration = 1;
    public static final int VoiceWaveView_lineColor = 2;
    public static final int VoiceWaveView_lineSpace = 3;
    public static final int VoiceWaveView_lineType = 4;
    public static final int VoiceWaveView_lineWidth = 5;
    public static final int VoiceWaveView_waveMode = 6;
    /**
     * These four indices follow the order of the voisePlayingIconAttr array, from pointer_color at
     * 0 to pointer_width at 3.
     */
    public static final int voisePlayingIconAttr_pointer_color = 0;
    public static final int voisePlayingIconAttr_pointer_num = 1;
    public static final int voisePlayingIconAttr_pointer_speed = 2;
    public static final int voisePlayingIconAttr_pointer_width = 3;
}
