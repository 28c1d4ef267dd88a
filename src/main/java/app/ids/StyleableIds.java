/*
 * Pairs an int array with one index constant per element, so code can look up an element by name.
 * For example, DYLoadingView[DYLoadingView_gap] reads index 2 and yields 2130969027.
 */
package app.ids;

public abstract class StyleableIds {
	public static final int DYLoadingView_color1;
	public static final int DYLoadingView_color2;
	public static final int DYLoadingView_gap;
	public static final int DYLoadingView_loadingDuration;
	public static final int DYLoadingView_ltrScale;
	public static final int DYLoadingView_mixColor;
	public static final int DYLoadingView_pauseDuration;
	public static final int DYLoadingView_radius1;
	public static final int DYLoadingView_radius2;
	public static final int DYLoadingView_rtlScale;
	public static final int DYLoadingView_scaleEndFraction;
	public static final int DYLoadingView_scaleStartFraction;
	public static final int[] DYLoadingView;

	static {
		DYLoadingView_color1 = 0;
		DYLoadingView_color2 = 1;
		DYLoadingView_gap = 2;
		DYLoadingView_loadingDuration = 3;
		DYLoadingView_ltrScale = 4;
		DYLoadingView_mixColor = 5;
		DYLoadingView_pauseDuration = 6;
		DYLoadingView_radius1 = 7;
		DYLoadingView_radius2 = 8;
		DYLoadingView_rtlScale = 9;
		DYLoadingView_scaleEndFraction = 10;
		DYLoadingView_scaleStartFraction = 11;
		DYLoadingView = new int[]{2130968813, 2130968814, 2130969027, 2130969214, 2130969218, 2130969261, 2130969322, 2130969362, 2130969363, 2130969386, 2130969388, 2130969390};
	}
}
