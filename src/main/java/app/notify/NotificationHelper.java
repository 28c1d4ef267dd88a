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
	public static int nextId = (int) System.currentTimeMillis();

	public NotificationHelper(Context context) {
		this.context = context;
	}

	public static void cancelAllNotifications(Context context) {
		((NotificationManager) context.getSystemService("notification")).cancelAll();
	}

	public static boolean isAppInBackground(Context context) {
		boolean z = true;
		Iterator it = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses().iterator();
		while (true) {
			if (!it.hasNext()) {
				break;
			}
			ActivityManager.RunningAppProcessInfo runningAppProcessInfo = ((ActivityManager.RunningAppProcessInfo) it.next());
			// 100 is the foreground importance level
			if (runningAppProcessInfo.importance == 100) {
				for (String str : runningAppProcessInfo.pkgList) {
					if (str.equals(context.getPackageName())) {
						z = false;
					}
				}
			}
		}
		return z;
	}

	public static boolean areNotificationsEnabled(Context context) {
		try {
			return NotificationManagerCompat.from(context).areNotificationsEnabled();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void playNotificationSound() {
		try {
			RingtoneManager.getRingtone(this.context, Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/notification")).play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showNotification(String str, String str2, String str3, String str4, String str5, int i) {
		NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
		Intent intent = new Intent(this.context, OpenAppActivity.class);
		intent.setAction("Notification");
		intent.putExtra("pushType", str);
		intent.putExtra("dramaId", str2);
		intent.putExtra("episodeId", str3);
		intent.setFlags(268468224);
		// each notification has its own id, also its intent's request code, so its intent keeps its own extras
		int i2 = nextId++;
		PendingIntent activity = Build.VERSION.SDK_INT >= 31 ? PendingIntent.getActivity(this.context, i2, intent, 67108864 | 134217728) : PendingIntent.getActivity(this.context, i2, intent, 67108864 | 134217728);
		long[] jArr = {0, 500, 1000, 1500};
		if (Build.VERSION.SDK_INT >= 26) {
			Notification.Builder defaults = NotificationBuilders.createBuilder(this.context, "subscribe").setContentTitle(str4).setContentText(str5).setWhen(System.currentTimeMillis()).setSmallIcon(i).setVibrate(jArr).setContentIntent(activity).setDefaults(-1);
			defaults.setChannelId(this.context.getPackageName());
			defaults.setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);
			notificationManager.createNotificationChannel(new NotificationChannel(this.context.getPackageName(), "Lumora", 3));
			notificationManager.notify(i2, defaults.build());
			return;
		}
		notificationManager.notify(i2, new Notification.Builder(this.context).setContentTitle(str4).setContentText(str5).setWhen(System.currentTimeMillis()).setSmallIcon(i).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), i)).setVibrate(jArr).setContentIntent(activity).setWhen(System.currentTimeMillis()).setDefaults(-1).setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI).build());
	}
}
