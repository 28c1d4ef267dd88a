/*
 * Posts, cancels and checks notifications for the app, and reports whether it is in the
 * foreground. An instance keeps the context given to its constructor and uses it to post a
 * notification whose tap opens OpenAppActivity with push extras, or to play a bundled sound. The
 * static methods take a context on each call. The static nextId counter is shared by every
 * instance and gives each posted notification a fresh id.
 */
package app.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.NotificationManagerCompat;

import com.dalnelia.goshort.views.OpenAppActivity;

import java.util.Iterator;

public class NotificationHelper {
	public Context context;
	/**
	 * Seeded from the clock, with the cast keeping only the low 32 bits, so it may start negative;
	 * incrementing past Integer.MAX_VALUE wraps around.
	 */
	public static int nextId = (int) System.currentTimeMillis();

	public NotificationHelper(Context context) {
		this.context = context;
	}

	/**
	 * The string is the value of Context.NOTIFICATION_SERVICE; cancelAll removes every
	 * notification this app has posted, whatever its id.
	 */
	public static void cancelAllNotifications(Context context) {
		((NotificationManager) context.getSystemService("notification")).cancelAll();
	}

	/**
	 * Starts by assuming background and flips to false once any process at foreground importance
	 * lists this package; the loop keeps scanning after a match, which does not change the result.
	 */
	public static boolean isAppInBackground(Context context) {
		boolean inBackground = true;
		Iterator it = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses().iterator();
		while (true) {
			if (!it.hasNext()) {
				break;
			}
			ActivityManager.RunningAppProcessInfo runningAppProcessInfo = ((ActivityManager.RunningAppProcessInfo) it.next());
			if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				for (String packageName : runningAppProcessInfo.pkgList) {
					if (packageName.equals(context.getPackageName())) {
						inBackground = false;
					}
				}
			}
		}
		return inBackground;
	}

	/**
	 * Any exception from the compat check is printed and reported as disabled, so callers get
	 * false rather than an error.
	 */
	public static boolean areNotificationsEnabled(Context context) {
		try {
			return NotificationManagerCompat.from(context).areNotificationsEnabled();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Resolves a raw resource named notification in this package through an android.resource URI;
	 * if it is missing or playback fails, the exception is printed and no sound plays.
	 */
	public void playNotificationSound() {
		try {
			RingtoneManager.getRingtone(this.context, Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/notification")).play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showNotification(String pushType, String dramaId, String episodeId, String title, String content, int iconRes) {
		NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
		Intent intent = new Intent(this.context, OpenAppActivity.class);
		// The action and the three extras let OpenAppActivity recognise a notification tap and
		// find the drama and episode; the two flags start it in a fresh task, clearing any
		// existing one.
		intent.setAction("Notification");
		intent.putExtra("pushType", pushType);
		intent.putExtra("dramaId", dramaId);
		intent.putExtra("episodeId", episodeId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// each notification has its own id, also its intent's request code, so its intent keeps its own extras
		int notificationId = nextId++;
		// FLAG_IMMUTABLE is required when targeting Android 12 and later; FLAG_UPDATE_CURRENT
		// replaces the extras of a matching pending intent with the current ones.
		PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(this.context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(this.context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		// The pattern waits 0 ms, vibrates 500 ms, pauses 1000 ms, then vibrates 1500 ms.
		long[] vibration = {0, 500, 1000, 1500};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Notification.Builder builder = NotificationBuilders.createBuilder(this.context, "subscribe").setContentTitle(title).setContentText(content).setWhen(System.currentTimeMillis()).setSmallIcon(iconRes).setVibrate(vibration).setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_ALL);
			// This overrides the subscribe channel given to the builder, so the notification goes
			// to a channel whose id is the package name.
			builder.setChannelId(this.context.getPackageName());
			builder.setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);
			// On Android 8 and later the channel must exist before notify or the notification is
			// dropped; creating it again on later calls keeps the channel's existing settings.
			notificationManager.createNotificationChannel(new NotificationChannel(this.context.getPackageName(), "Lumora", NotificationManager.IMPORTANCE_DEFAULT));
			notificationManager.notify(notificationId, builder.build());
			return;
		}
		// Before Android 8 there are no channels, so the legacy builder is used and the icon
		// resource is also decoded as the large icon.
		notificationManager.notify(notificationId, new Notification.Builder(this.context).setContentTitle(title).setContentText(content).setWhen(System.currentTimeMillis()).setSmallIcon(iconRes).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), iconRes)).setVibrate(vibration).setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL).setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI).build());
	}
}
