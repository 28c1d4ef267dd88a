package app.notify;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
	public static Notification.Builder createBuilder(Context context, String str) {
		return new Notification.Builder(context, str);
	}
}
