/*
 * Wraps the two-argument Notification.Builder constructor, which exists only from API 26, so
 * callers must guard it with a version check as NotificationHelper does.
 */
package app.notify;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
	public static Notification.Builder createBuilder(Context context, String channelId) {
		return new Notification.Builder(context, channelId);
	}
}
