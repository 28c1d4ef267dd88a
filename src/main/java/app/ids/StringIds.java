/*
 * Declares named int identifiers; eight are fixed at declaration and three are assigned in the
 * static initializer.
 */
package app.ids;

public abstract class StringIds {
	public static final int dkplayer_continue_play = 2131820720;
	public static final int dkplayer_error_message = 2131820721;
	public static final int dkplayer_lock_tip;
	public static final int dkplayer_locked;
	public static final int dkplayer_replay = 2131820724;
	public static final int dkplayer_retry = 2131820725;
	public static final int dkplayer_unlocked;
	public static final int dkplayer_wifi_tip = 2131820727;
	public static final int list = 2131820861;
	public static final int share = 2131821197;
	public static final int view_after_purchase = 2131821461;

	static {
		dkplayer_lock_tip = 2131820722;
		dkplayer_locked = 2131820723;
		dkplayer_unlocked = 2131820726;
	}
}
