/*
 * Produces a device identifier string. It prefers a UUID derived from the platform Android ID and
 * falls back to a random UUID kept in private preferences, so the fallback stays the same across
 * calls once it is stored. Every lookup uses the application singleton's context.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.UUID;

public abstract class DeviceUtils {

    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(CCApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing Android ID becomes the empty string, which getUuidFromAndroidId treats as
        // absent.
        return (androidId == null) ? "" : androidId;
    }

    public static String getOrCreateUuid() {
        SharedPreferences preferences = CCApplication.getInstance().getSharedPreferences("PREF_KEY_UUID", Context.MODE_PRIVATE);
        String uuid = preferences.getString("PREF_KEY_UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // apply() writes to disk asynchronously, but the in-memory preferences already return
            // the new value to later calls.
            preferences.edit().putString("PREF_KEY_UUID", uuid).apply();
        }
        return uuid;
    }

    public static String getUuidFromAndroidId() {
        String androidId = getAndroidId();
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        // Depends only on the ID's string hash, so the same Android ID always yields the same UUID
        // string.
        return new UUID(androidId.hashCode(), ((long) androidId.hashCode()) << 32).toString();
    }

    public static String getDeviceIdentifier() {
        String identifier = getUuidFromAndroidId();
        if (TextUtils.isEmpty(identifier)) {
            identifier = getOrCreateUuid();
        }
        return identifier;
    }
}
