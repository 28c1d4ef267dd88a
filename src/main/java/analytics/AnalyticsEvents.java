/*
 * Sends app events to three sinks: Firebase Analytics, Adjust, and the backend reporter returned
 * by BuriedTracker.getInstance(). logPurchase reports to both Firebase and the backend. The
 * episode milestone methods send only Adjust events, each carrying the user id, drama id and
 * episode id. logSignUp reports to Firebase and Adjust, while logPlayEpisode and logShare report
 * only to Firebase. Every method is static and looks up the Firebase instance from the application
 * singleton on each call.
 */
package analytics;

import app.util.UserManager;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.HashMap;

public abstract class AnalyticsEvents {
    public static void logPurchase(int dramaId, int episodeId,Double money, String currencyUnit) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CCApplication.getInstance());
        Bundle bundle = new Bundle();
        // money is a boxed Double, so a null amount throws NullPointerException when unboxed here,
        // before any event is sent.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, money); // 购买金额
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyUnit); // 货币类型
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
        // The backend copy uses the fixed key "store_5", the current time in milliseconds as the
        // date, and the amount as text (4.99 becomes "4.99"); it is only posted while the app's
        // tab index is 1.
        HashMap<String,String> params = new HashMap<>();
        params.put("key","store_5");
        params.put("date", String.valueOf(System.currentTimeMillis()));
        params.put("content",String.valueOf(money));
        params.put("dramaId",String.valueOf(dramaId));
        params.put("episodeId",String.valueOf(episodeId));
        BuriedTracker.getInstance().track(params);
    }
    public static void trackNextEpisodePaid(int dramaId,int episodeId) {
        // A fixed Adjust event token identifies this milestone; the ids are turned into strings by
        // concatenating them with "" because callback parameters are strings.
        AdjustEvent adjustEvent = new AdjustEvent("kjtawt");
        adjustEvent.addCallbackParameter("user_id", UserManager.getUserId());
        adjustEvent.addCallbackParameter("dramaId", dramaId+"");
        adjustEvent.addCallbackParameter("episodeId", episodeId+"");
        Adjust.trackEvent(adjustEvent);
    }
    public static void trackThirdEpisodePlayed(int dramaId,int episodeId) {
        // Same parameter set as the other milestone events; only the event token differs.
        AdjustEvent adjustEvent = new AdjustEvent("2milb4");
        adjustEvent.addCallbackParameter("user_id", UserManager.getUserId());
        adjustEvent.addCallbackParameter("dramaId", dramaId+"");
        adjustEvent.addCallbackParameter("episodeId", episodeId+"");
        Adjust.trackEvent(adjustEvent);
    }
    public static void trackFifthEpisodePlayed(int dramaId,int episodeId) {
        AdjustEvent adjustEvent = new AdjustEvent("v0lrtu");
        adjustEvent.addCallbackParameter("user_id", UserManager.getUserId());
        adjustEvent.addCallbackParameter("dramaId", dramaId+"");
        adjustEvent.addCallbackParameter("episodeId", episodeId+"");
        Adjust.trackEvent(adjustEvent);
    }
    public static void trackTenthEpisodePlayed(int dramaId,int episodeId) {
        AdjustEvent adjustEvent = new AdjustEvent("5vdtyy");
        adjustEvent.addCallbackParameter("user_id", UserManager.getUserId());
        adjustEvent.addCallbackParameter("dramaId", dramaId+"");
        adjustEvent.addCallbackParameter("episodeId", episodeId+"");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Reports a sign-up to Firebase with a constant value and to Adjust with the current user id.
     */
    public static void logSignUp() {
        // 获取FirebaseAnalytics实例
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CCApplication.getInstance());
        // 创建一个Bundle对象,用于传递事件参数（可选）
        Bundle bundle = new Bundle();
        bundle.putString("value", "login"); // 注册登录方式
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
        AdjustEvent adjustEvent = new AdjustEvent("qs4pg5");
        adjustEvent.addCallbackParameter("user_id", UserManager.getUserId());
        Adjust.trackEvent(adjustEvent);
    }
    public static void logPlayEpisode(int episodeId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CCApplication.getInstance());
        Bundle bundle = new Bundle();
        // The episode id goes under the generic "value" key of a custom "playEpisode" event.
        bundle.putInt("value", episodeId);
        firebaseAnalytics.logEvent("playEpisode", bundle);
    }
    public static void logShare(int dramaId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CCApplication.getInstance());
        Bundle bundle = new Bundle();
        // The drama id goes under "value" of a custom "share" event.
        bundle.putInt("value", dramaId);
        firebaseAnalytics.logEvent("share", bundle);
    }
}
