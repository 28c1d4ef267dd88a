/*
 * Boots the app process and holds process-wide state that screens read through the static
 * instance: request models, one HTTP client, the locale, deep-link and install-referrer values, ad
 * info and foreground status. onCreate sets the instance, loads the saved user and picks the UI
 * language. It then sends the balance and ad-info requests and starts the referrer lookup and
 * Adjust. Several requests only go out when UserManager reports a login or token, so a successful
 * guest login in loginByImei runs the balance and ad-info loads again. An inner lifecycle callback
 * counts started activities to flip the background flags and forwards resume and pause to Adjust.
 */
package com.dalnelia.goshort.mvp.base;

import analytics.BuriedTracker;
import app.util.AppInfo;
import util.AppSetup;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.FontManager;
import app.util.EventBus;
import app.util.SharedPrefs;
import app.util.ToastUtils;
import app.util.UserManager;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.alibaba.fastjson.JSON;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.GreenDaoManager;
import com.dalnelia.goshort.greendao.gen.DaoSession;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.bean.BeanAdInfo;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.model.AdInfoModel;
import com.dalnelia.goshort.mvp.model.CheckBalanceModel;
import com.dalnelia.goshort.mvp.model.NoLoginTokenModel;
import com.dalnelia.goshort.mvp.model.PopularRecommendModel;
import com.dalnelia.goshort.mvp.model.PushBindingModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CCApplication extends Application {

    /**
     * Set in onCreate before any other setup, so callbacks that fire later can reach shared state
     * through getInstance; it is null until then.
     */
    public static CCApplication instance;

    public DramaService dramaService;
    public NoLoginTokenModel noLoginTokenModel;
    public PopularRecommendModel popularRecommendModel;
    public MyOkHttp okHttp;
    public String language;
    public String country;
    /**
     * Starts at 1 and is changed through setTabIndex.
     */
    public int tabIndex = 1;
    public AdInfoModel adInfoModel;
    public boolean isInBackground = false;
    public BeanAdInfo adInfo;
    /**
     * The deep-link ids start empty and are overwritten only by the Adjust deep-link callback; a
     * link without a given parameter leaves that id null rather than empty.
     */
    public String deeplinkDramaId = "";
    public String deeplinkEpisodeId = "";
    public String deeplinkChannelId = "";
    /**
     * Filled from the install referrer, where utm_source wins over pid; it stays empty if neither
     * is present or the lookup fails.
     */
    public String channelName = "";
    public String utmAdDramaId = "";
    public String utmAdEpisodeId = "";
    /**
     * Replaced in full on each successful trailer load; getDramaTrailers hands out this same list
     * object.
     */
    public List dramaTrailerList = new ArrayList<>();
    public int adType;
    /**
     * Number of activities currently between onStart and onStop; zero means no activity is
     * visible.
     */
    public int activityCount = 0;
    public boolean isAppBackground = false;
    /**
     * Blocks a second guest-login request while one is in flight; both callbacks clear it.
     */
    public boolean isLoggingIn = false;
    /**
     * Holds a push token whose bind request failed; it is emptied once a bind succeeds.
     */
    public String pendingPushToken = "";

    public static CCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/dalnelia/goshort/mvp/base/CCApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        instance = this;

        // Initialize MultiDex
        MultiDex.install(this);

        // Initialize the font library
        FontManager.getInstance().applyTypeface(this, "fonts/Kanit-Medium.ttf");
        AppSetup.init();

        // User state must be loaded before the token checks in refreshBalance and loadAdInfo
        // below, or those calls would see no token and send nothing.
        UserManager.load(this);
        // initLanguage falls back to this device language, so it has to be read first.
        language = Locale.getDefault().getLanguage();
        country = Locale.getDefault().getCountry();
        noLoginTokenModel = new NoLoginTokenModel();
        popularRecommendModel = new PopularRecommendModel();
        adInfoModel = new AdInfoModel();
        dramaService = new DramaService();
        initLanguage();
        // Builds the shared client now rather than on the first request.
        getOkHttp();
        refreshBalance();
        loadAdInfo();
        initInstallReferrer();
        initAdjust();
    }

    public String getDeeplinkEpisodeId() {
        return deeplinkEpisodeId;
    }

    public int getAdType() {
        return adType;
    }

    public String getSystemLanguage() {
        return language;
    }

    /**
     * Get an OkHttp instance
     * @return MyOkHttp instance
     */
    public MyOkHttp getOkHttp() {
        // Lazily builds one client with 20-second connect and read timeouts and returns that same
        // client on every later call.
        if (okHttp == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            okHttp = new MyOkHttp(okHttpClient);
        }
        return okHttp;
    }

    /**
     * Load drama trailers
     */
    public void loadDramaTrailers() {
        // Trailers need a token, so without a login no request is sent and the list keeps its old
        // contents.
        if (!UserManager.isLoggedIn()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        popularRecommendModel.params = params;
        popularRecommendModel.execute(new Callback<List<BeanHomeBanner>>() {
            @Override
            public void onSuccess(int code, String msg, List<BeanHomeBanner> list) {
                // The in-memory list is replaced even by an empty result, but the database is
                // written only when at least one trailer arrives, so an empty reply leaves
                // previously stored trailers in place.
                dramaTrailerList.clear();
                dramaTrailerList.addAll(list);
                if (list.size() > 0) {
                    dramaService.addDramaTrailerList(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public List getDramaTrailers() {
        return dramaTrailerList;
    }

    public String getChannelNameValue() {
        return channelName;
    }

    /**
     * Initialize Adjust
     */
    public final void initAdjust() {
        // Configures Adjust for production with verbose logging; the SDK is started only at
        // Adjust.onCreate below.
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.VERBOSE);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
              
            }
        });
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri uri) {
                Log.d("wy", "Deferred deep link callback called!");
                Log.d("wy", "Deep link URL: " + uri);
                // Query parameters of a deferred link are copied into the deep-link fields for
                // screens to read later; a parsing error is swallowed and the method still
                // returns.
                if (uri != null) {
                    try {
                        deeplinkDramaId = uri.getQueryParameter("dramaId");
                        deeplinkEpisodeId = uri.getQueryParameter("episodeId");
                        deeplinkChannelId = uri.getQueryParameter("channelId");
                    }  catch (Exception e) {
                    }
                }
                // Returning true lets the Adjust SDK go on to open the link itself.
                return true;
            }
        });
        Adjust.onCreate(config);
        // Foreground tracking starts here, after Adjust.onCreate, so the tracker's Adjust.onResume
        // and onPause calls come after the SDK is started.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    public boolean isInBackground() {
        return isInBackground;
    }

    public boolean isAppBackground() {
        return isAppBackground;
    }

    /**
     * Login using IMEI
     */
    public void loginByImei() {
        // Guest login is skipped when a user is already logged in or a request is still pending,
        // so repeated calls send at most one request at a time.
        if (UserManager.isLoggedIn()) {
            return;
        }
        if (isLoggingIn) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("imei", DeviceUtils.getDeviceIdentifier());
        noLoginTokenModel.params = params;
        isLoggingIn = true;
        noLoginTokenModel.execute(new Callback<BeanLogin>() {
            @Override
            public void onSuccess(int code, String msg, BeanLogin bean) {
                // Marks the login as type 100 before UserManager stores it.
                bean.setType(100);
                UserManager.login(bean);
                isLoggingIn = false;
                // At startup the balance and ad-info loads had no token and sent nothing, so they
                // are fetched again now that one exists.
                refreshBalance();
                loadAdInfo();
                EventBus.with("guestLogin").post(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                isLoggingIn = false;
                // A toast appears only when the server sent no message: a retry prompt while the
                // network is up, a no-network notice otherwise.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToastText(AppUtils.isNetworkAvailable(getInstance()) ? AppUtils.getString(R.string.failed_please_try_again) : AppUtils.getString(R.string.state_no_network));
                }
            }
        });
    }

    /**
     * Bind push token
     * @param pushToken push token
     */
    public void bindPushToken(String pushToken) {
        // Last token that was bound successfully, or empty if none was saved.
        final String savedPushToken = (String) SharedPrefs.get("pushToken", "");
        // The request is skipped only when the new token equals the saved one and there is no user
        // token. Every other case sends a bind, including a first bind and a repeat bind by a
        // logged-in user.
        if (!TextUtils.isEmpty(savedPushToken) && pushToken.equals(savedPushToken) && TextUtils.isEmpty(UserManager.getToken())) {
            return;
        }
        PushBindingModel pushBindingModel = new PushBindingModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("pushToken", pushToken);
        pushBindingModel.params = params;
        pushBindingModel.execute(new Callback<BaseBean>() {
            @Override
            public void onSuccess(int code, String msg, BaseBean baseBean) {
                // Only a successful bind updates the saved token, which is what the early-return
                // check above compares against.
                SharedPrefs.put("pushToken", pushToken);
                pendingPushToken = "";
            }

            @Override
            public void onFailure(int code, String msg) {
                pendingPushToken = pushToken;
            }
        });
    }

    /**
     * Notify to refresh all lists
     */
    public void notifyRefreshAll() {
        // Posts the same two list events as notifyRefreshLists, plus a home refresh.
        EventBus.with("refreshLists").post(true);
        EventBus.with("refreshPlayRecord").post(true);
        EventBus.with("refreshHome").post(true);
    }

    public void notifyRefreshLists() {
        EventBus.with("refreshLists").post(true);
        EventBus.with("refreshPlayRecord").post(true);
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setIsAppBackground(boolean isAppBackground) {
        this.isAppBackground = isAppBackground;
    }

    /**
     * Initialize language
     */
    public void initLanguage() {
        // A language saved earlier takes priority; otherwise the device language is mapped to one
        // of six codes. For example, device language "ko" with nothing saved gives "ko" and stores
        // it, while "fr" falls back to "en". Java reports Indonesian as "in", which is the code
        // checked for it.
        String langLocal = AppInfo.getLanguage();
        if (TextUtils.isEmpty(langLocal)) {
            langLocal = "en";
            if (language.equalsIgnoreCase("th")) {
                langLocal = "th";
            } else if (language.equalsIgnoreCase("in")) {
                langLocal = "in";
            } else if (language.equalsIgnoreCase("ja")) {
                langLocal = "ja";
            } else if (language.equalsIgnoreCase("ko")) {
                langLocal = "ko";
            } else if (language.equalsIgnoreCase("ar")) {
                langLocal = "ar";
            }
            SharedPrefs.put("language", langLocal);
        }
        Locale myLocale = new Locale(langLocal);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration configuration = getResources().getConfiguration();
        // Sets the locale on the application's resource configuration, so strings fetched through
        // this context come in the chosen language.
        configuration.locale = myLocale;
        getResources().updateConfiguration(configuration, dm);
    }

    public void loadAdInfo() {
        // Ad info needs a logged-in user; loginByImei calls this again after a guest login
        // succeeds.
        if (!UserManager.isLoggedIn()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        adInfoModel.params = params;
        adInfoModel.execute(new Callback<BeanAdInfo>() {
            @Override
            public void onSuccess(int code, String msg, BeanAdInfo bean) {
                adInfo = bean;
                // The received bean is stored, and its ad status is set to 1 whatever the server
                // returned.
                adInfo.setAdStatus(1);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public BeanAdInfo getAdInfoValue() {
        return adInfo;
    }

    /**
     * Passes no callback, so the result is only cached.
     */
    public void refreshBalance() {
        checkBalance(null);
    }

    /**
     * Check coin balance
     * @param callback notified with the result on success, may be null
     */
    public void checkBalance(Callback<ResBalance> callback) {
        // With no token the method returns at once and the callback is never called; on a failed
        // request it is not called either.
        if (TextUtils.isEmpty(UserManager.getToken())) {
            return;
        }
        CheckBalanceModel checkBalanceModel = new CheckBalanceModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        checkBalanceModel.params = params;
        checkBalanceModel.execute(new Callback<ResBalance>() {
            @Override
            public void onSuccess(int code, String msg, ResBalance result) {
                // The result is cached as a JSON string under "balances" before the caller is
                // notified; clearBalanceCache empties this entry.
                SharedPrefs.put("balances", JSON.toJSONString(result));
                if (callback != null) {
                    callback.onSuccess(code, msg, result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public void clearDatabase() {
        // Deletes every stored episode and home-banner row through the shared DAO session.
        DaoSession mDaoSession = GreenDaoManager.getInstance().getSession();
        mDaoSession.getEpisodeDao().deleteAll();
        mDaoSession.getBeanHomeBannerDao().deleteAll();
    }

    public void clearBalanceCache() {
        SharedPrefs.put("balances", "");
    }

    public String getUtmAdDramaId() {
        return utmAdDramaId;
    }

    public String getUtmAdEpisodeId() {
        return utmAdEpisodeId;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * Initialize install referrer
     */
    public final void initInstallReferrer() {
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // The referrer is read only when the connection reports OK; any other response
                // code just closes the client.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Stays 0 if reading the referrer throws, in which case appInstallTime is
                    // saved as "0".
                    long timeStamp = 0;
                    try {
                        ReferrerDetails response = referrerClient.getInstallReferrer();
                        String referrerUrl = response.getInstallReferrer();
                        timeStamp = response.getInstallBeginTimestampSeconds();
                        Map<String, String> utmMap = AppUtils.parseQueryParams(referrerUrl);
                        // For example, if the parsed map has utm_source a and pid b, the channel
                        // is a; with only pid b it is b; with neither, channelName keeps its
                        // previous value.
                        if (!TextUtils.isEmpty(utmMap.get("utm_source"))) {
                            channelName = utmMap.get("utm_source");
                        } else if (!TextUtils.isEmpty(utmMap.get("pid"))) {
                            channelName = utmMap.get("pid");
                        }
                        // Ad ids are taken as parsed and may become null when the referrer lacks
                        // them.
                        utmAdDramaId = utmMap.get("ad_drama_id");
                        utmAdEpisodeId = utmMap.get("ad_episode_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPrefs.put("appInstallTime", "" + timeStamp);
                    SharedPrefs.put("channel_name", channelName);
                    // The install_event flag makes the install and first-open events fire once per
                    // install; later runs only rewrite the install time and channel.
                    if (!(boolean) SharedPrefs.get("install_event", false)) {
                        BuriedTracker.getInstance().trackByDate("install_1", System.currentTimeMillis());
                        BuriedTracker.getInstance().trackByDate("open_1", System.currentTimeMillis());
                        SharedPrefs.put("install_event", true);
                    }
                }
                // Runs for every response code, so the client is closed once setup finishes.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    public String getDeeplinkChannelId() {
        return deeplinkChannelId;
    }

    public String getSystemCountry() {
        return country;
    }

    public String getDeeplinkDramaId() {
        return deeplinkDramaId;
    }

    // Counts started activities to detect foreground/background transitions
    public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // For example, going from activity A to B starts B before A stops, so the count goes
            // 1, 2, 1 and never reaches zero. Only stopping the last activity sets the background
            // flags; going from 0 back to 1 clears them and posts helpTasks.
            if (activityCount == 0) {
                isInBackground = false;
                isAppBackground = false;
                Log.e("wy", "回到前台");
                EventBus.with("helpTasks").post(true);
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Each activity resume and pause is forwarded to Adjust, so its session tracking
            // follows the visible screen.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            if (activityCount == 0) {
                isInBackground = true;
                isAppBackground = true;
                Log.e("wy", "回到后台");
            }
        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
