/*
 * Declares named int identifiers that other code reads through static fields. Most values are
 * fixed at declaration, but five are assigned in the static initializer instead. Those five are
 * therefore not compile-time constants, so code that uses them reads their values at run time
 * instead of inlining them. Values rise with declaration order, and the five late-assigned ones
 * fill the gaps in that sequence.
 */
package app.ids;

/**
 * The class is abstract, so it cannot be instantiated, and every member is static, so no instance
 * is ever needed.
 */
public abstract class DrawableIds {
	public static final int add_my_list = 2131230816;
	public static final int dkplayer_battery_level = 2131230990;
	public static final int dkplayer_ic_action_arrow_back = 2131230991;
	public static final int dkplayer_ic_action_autorenew = 2131230992;
	public static final int dkplayer_ic_action_battery = 2131230993;
	public static final int dkplayer_ic_action_battery_10 = 2131230994;
	public static final int dkplayer_ic_action_battery_20 = 2131230995;
	public static final int dkplayer_ic_action_battery_30 = 2131230996;
	public static final int dkplayer_ic_action_battery_40 = 2131230997;
	public static final int dkplayer_ic_action_battery_50 = 2131230998;
	public static final int dkplayer_ic_action_battery_60 = 2131230999;
	public static final int dkplayer_ic_action_battery_70 = 2131231000;
	public static final int dkplayer_ic_action_battery_80 = 2131231001;
	public static final int dkplayer_ic_action_battery_90 = 2131231002;
	/**
	 * Left blank here and set in the static block, so this field is not a constant variable and
	 * readers resolve it when the class is initialised; its value 2131231003 sits between the _90
	 * entry and close.
	 */
	public static final int dkplayer_ic_action_brightness;
	public static final int dkplayer_ic_action_close = 2131231004;
	/**
	 * Set in the static block like brightness; fast_forward and fast_rewind take 2131231005 and
	 * 2131231006, the two slots between close and fullscreen.
	 */
	public static final int dkplayer_ic_action_fast_forward;
	public static final int dkplayer_ic_action_fast_rewind;
	public static final int dkplayer_ic_action_fullscreen = 2131231007;
	public static final int dkplayer_ic_action_fullscreen_exit = 2131231008;
	public static final int dkplayer_ic_action_lock_close = 2131231009;
	public static final int dkplayer_ic_action_lock_open = 2131231010;
	public static final int dkplayer_ic_action_pause = 2131231011;
	public static final int dkplayer_ic_action_play_arrow = 2131231012;
	public static final int dkplayer_ic_action_replay = 2131231013;
	/**
	 * Both volume entries are assigned in the static block, taking 2131231014 and 2131231015
	 * between replay and the progress bar entry.
	 */
	public static final int dkplayer_ic_action_volume_off;
	public static final int dkplayer_ic_action_volume_up;
	public static final int dkplayer_layer_progress_bar = 2131231016;
	public static final int dkplayer_progress_loading = 2131231017;
	public static final int dkplayer_seekbar_thumb = 2131231018;
	public static final int dkplayer_seekbar_thumb_normal = 2131231019;
	public static final int dkplayer_seekbar_thumb_pressed = 2131231020;
	public static final int dkplayer_selector_full_screen_button = 2131231021;
	public static final int dkplayer_selector_lock_button = 2131231022;
	public static final int dkplayer_selector_play_button = 2131231023;
	public static final int dkplayer_shape_back_bg = 2131231024;
	public static final int dkplayer_shape_play_bg = 2131231025;
	public static final int dkplayer_shape_standard_controller_top_bg = 2131231026;
	public static final int dkplayer_shape_stardard_controller_bottom_bg = 2131231027;
	public static final int dkplayer_shape_status_view_btn = 2131231028;
	/**
	 * The numbering jumps after the last dkplayer entry (2131231028 to 2131231077), so values are
	 * not contiguous across groups; code must use the names, not arithmetic on neighbouring
	 * values.
	 */
	public static final int icon_arrow_left = 2131231077;
	public static final int icon_create_more = 2131231078;
	public static final int icon_item_video_collect_none = 2131231079;
	public static final int icon_item_video_like_none = 2131231080;
	public static final int icon_item_video_share = 2131231081;
	public static final int mx_bottom_seek_progress = 2131231287;
	public static final int tiktok_seek_thumb = 2131231382;
	public static final int unlock = 2131231474;
	public static final int video_seek_thumb_select = 2131231483;
	public static final int video_seek_thumb_unselected = 2131231484;

	static {
		dkplayer_ic_action_brightness = 2131231003;
		dkplayer_ic_action_fast_forward = 2131231005;
		dkplayer_ic_action_fast_rewind = 2131231006;
		dkplayer_ic_action_volume_off = 2131231014;
		dkplayer_ic_action_volume_up = 2131231015;
	}
}
