/*
 * Static helpers: string lookup through the application instance when no context is given,
 * conversion between dp and px by screen density, a connectivity check, a playback gate and a
 * query-string parser.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 常用工具：字符串资源、尺寸换算、网络状态
 */
public class AppUtils {

    public static String getString(int resId) {
        return getString(CCApplication.getInstance(), resId);
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds; 8dp at density 2.75 is 22.0, plus 0.5
        // gives 22.5, which truncates to 22.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * 页面已关闭或应用在后台时不播放
     */
    public static boolean isPlaybackBlocked(Context context) {
        // A finishing activity blocks first. A null context also returns true, because instanceof
        // fails and the null check catches it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return true;
        }
        return context == null || CCApplication.getInstance().isInBackground();
    }

    /**
     * 解析 a=1&b=2 形式的参数
     */
    public static Map<String, String> parseQueryParams(String query) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        // Keys and values are URL-decoded. A pair with no '=' or with an empty key is skipped, a
        // value keeps everything after the first '=', and a repeated key keeps its last value;
        // "a=1&b=x=y&a=2" gives a=2 and b=x=y.
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                map.put(Uri.decode(pair.substring(0, index)), Uri.decode(pair.substring(index + 1)));
            }
        }
        return map;
    }
}
