/*
 * Declares named int identifiers, all assigned in the static initializer rather than at
 * declaration, so none is a compile-time constant and each read goes through this class at run
 * time.
 */
package app.ids;

public abstract class LayoutIds {
	public static final int dkplayer_layout_complete_view;
	public static final int dkplayer_layout_error_view;
	public static final int dkplayer_layout_gesture_control_view;
	public static final int dkplayer_layout_live_control_view;
	public static final int dkplayer_layout_prepare_view;
	public static final int dkplayer_layout_standard_controller;
	public static final int dkplayer_layout_title_view;
	public static final int dkplayer_layout_vertical_standard_controller;
	public static final int dkplayer_layout_vertical_vod_control_view;
	public static final int dkplayer_layout_vod_control_view;
	public static final int tiktok_dkplayer_layout_vod_control_view;

	static {
		dkplayer_layout_complete_view = 2131492978;
		dkplayer_layout_error_view = 2131492979;
		dkplayer_layout_gesture_control_view = 2131492980;
		dkplayer_layout_live_control_view = 2131492981;
		dkplayer_layout_prepare_view = 2131492982;
		dkplayer_layout_standard_controller = 2131492983;
		dkplayer_layout_title_view = 2131492984;
		dkplayer_layout_vertical_standard_controller = 2131492985;
		dkplayer_layout_vertical_vod_control_view = 2131492986;
		dkplayer_layout_vod_control_view = 2131492987;
		tiktok_dkplayer_layout_vod_control_view = 2131493233;
	}
}
