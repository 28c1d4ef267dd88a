/*
 * Builds the common request parameter map from the app version, device identifier, OS release,
 * device model, current time, the saved and system languages, country and network type.
 * getLanguage reads the stored "language" preference, and getAppVersion asks the package manager
 * for the installed versionName.
 */
package app.util;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.HashMap;
import java.util.Map;

public abstract class AppInfo {


    /**
     * 获取语言环境
     */
    public static String getLanguage() {
        // "" is passed as the fallback value for a language that was never saved.
        return (String) SharedPrefs.get("language", "");
    }

    public static Map getParams() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("v", getAppVersion());
        parameters.put("o", "1");
        // "i" and "imei" both carry the same device identifier value.
        parameters.put("i", DeviceUtils.getDeviceIdentifier());
        parameters.put("imei", DeviceUtils.getDeviceIdentifier());
        parameters.put("systemVersion", Build.VERSION.RELEASE);
        parameters.put("model", Build.MODEL);
        // Milliseconds since the epoch, sent as a decimal string.
        parameters.put("systemTime", System.currentTimeMillis() + "");
        parameters.put("language", getLanguage());
        parameters.put("systemLanguage", CCApplication.getInstance().getSystemLanguage());
        parameters.put("country", CCApplication.getInstance().getSystemCountry());
        parameters.put("networkType", xyz.doikki.videoplayer.util.PlayerUtils.getNetworkType(CCApplication.getInstance()) + "");
        return parameters;
    }

    /**
     * 获取App安装版本号
     */
    public static String getAppVersion() {
        // Stays null when the package lookup throws, so "v" in getParams can then be null, which
        // HashMap accepts.
        String appver = null;

        try {
            String packageName = CCApplication.getInstance().getPackageName();
            PackageInfo info =
                    CCApplication.getInstance().getPackageManager().getPackageInfo(packageName,
                            0);
            appver = info.versionName;
        } catch (Exception e) {
        }

        return appver;
    }
}
