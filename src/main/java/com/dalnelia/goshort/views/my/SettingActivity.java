/*
 * Runs the settings screen: policy pages, cache size and clearing, rating, version display and
 * sign-out. onClick routes clicks by view id, and each dialog action reaches an instance method
 * through small static forwarders. Signing out replaces the account with a login keyed to the
 * device identifier. A successful response signs out of Google if needed, drops the old session
 * and local database, stores the new bean as type 100, and refreshes shared state before closing.
 * initViews hides the sign-out button when no user is logged in or the session already has type
 * 100.
 */
package com.dalnelia.goshort.views.my;

import app.util.CacheManager;
import app.util.AppInfo;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.DeviceUtils;
import app.util.UserManager;
import app.util.AppUtils;
import app.util.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.NoLoginTokenModel;
import com.dalnelia.goshort.views.webview.AgreementActivity;

import java.util.HashMap;
import java.util.Map;

import analytics.BuriedTracker;

import app.binding.ActivitySettingBinding;

import base.BasePresenter;

import app.dialog.ConfirmDialog;
import app.dialog.RateUsDialog;
import app.dialog.TwoButtonDialog;

/**
 * (设置）
 */
public class SettingActivity extends BaseActivity<BasePresenter> {
    public ActivitySettingBinding binding;
    public RateUsDialog rateUsDialog;
    public ConfirmDialog clearCacheDialog;
    public TwoButtonDialog signOutDialog;
    /**
     * Created again for each device-based login; it holds that request's params.
     */
    public NoLoginTokenModel tokenModel;


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_terms_of_service) {
            // Both policy rows open AgreementActivity and pass the page address in the url extra.
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.shortvideo.example/terms");
            Intent intent = new Intent();
            intent.setClass(this, AgreementActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.tv_privacy_policy) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.shortvideo.example/privacy");
            Intent intent = new Intent();
            intent.setClass(this, AgreementActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.tv_clear_cache) {
            clearCacheDialog = ConfirmDialog.create(this);
            clearCacheDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onClick(View view) {
                    // Clears the cache first, then reads the size again so the label shows the
                    // value after clearing.
                    CacheManager.clearCache(SettingActivity.this);
                    refreshCacheSize(SettingActivity.this);
                }
            });
            clearCacheDialog.show();
        } else if (id == R.id.tv_rate_us) {
            rateUsDialog = RateUsDialog.create(this);
            rateUsDialog.show();
        } else if (id == R.id.bt_sign_out) {
            // The confirmation appears only for a logged-in user; otherwise the click is ignored.
            if (!UserManager.isLoggedIn()) {
                return;
            }
            signOutDialog = TwoButtonDialog.create(this);
            signOutDialog.setMessageWithIcon(AppUtils.getString(R.string.sign_out), R.mipmap.sign_out_icon);
            signOutDialog.setNegativeText(AppUtils.getString(R.string.sign_out_tips));
            signOutDialog.setListener(new TwoButtonDialog.TwoButtonListener() {
                @Override
                public void onClick(View view) {
                    // Confirming replaces the current account with a login keyed to the device
                    // identifier.
                    requestGuestLogin(SettingActivity.this);
                }
            });
            signOutDialog.show();
        }
    }

    /**
     * These static forwarders let anonymous listeners call instance methods through an explicit
     * activity reference.
     */
    public static void requestGuestLogin(SettingActivity settingActivity) {
        settingActivity.loginWithDeviceId();
    }

    public static void triggerGoogleSignOut(SettingActivity settingActivity) {
       settingActivity.signOutGoogle();
    }

    /**
     * Builds default sign-in options with email, gets the matching client and signs it out. The
     * completion result is not checked.
     */
    private void signOutGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this,gso);
        googleSignInClient.signOut()
        .addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

            }
        });
    }

    public static void refreshCacheSize(SettingActivity settingActivity) {
        settingActivity.showCacheSize();
    }

    /**
     * Sends the device identifier as the imei param to NoLoginTokenModel. It shows a loading
     * indicator that both callbacks dismiss.
     */
    public final void loginWithDeviceId() {
        tokenModel = new NoLoginTokenModel();
        Map<String, String> params = new HashMap<>();
        String deviceId = DeviceUtils.getDeviceIdentifier();
        params.put("imei", deviceId);
        tokenModel.params = params;
        showLoading();
        tokenModel.execute(new Callback(){

            // Steps run in order. Google is signed out only for user type 1 with a remembered
            // account. The old session is then dropped and the database cleared before the new
            // bean is stored, so local data is cleared before the new session starts. Type 100 is
            // set before login, and that is the value initViews checks to hide the sign-out
            // button.
            private void handleLogin(int code, String msg, BeanLogin bean) {
                dismissLoading();
                if (1 == UserManager.getUserType()) {
                    if(GoogleSignIn.getLastSignedInAccount(SettingActivity.this) != null) {
                        triggerGoogleSignOut(SettingActivity.this);
                    }
                } else if (2 == UserManager.getUserType() || 3 == UserManager.getUserType()) {
                } else {
                    int type = UserManager.getUserType();
                }

                UserManager.logout();
                BuriedTracker.getInstance().trackByDate("setting_2", System.currentTimeMillis());
                CCApplication.getInstance().clearDatabase();
                bean.setType(100);
                UserManager.login(bean);
                // Once the new session is stored, dependent state and the balance are refreshed
                // and true is posted on the homeBus channel before the screen closes.
                CCApplication.getInstance().notifyRefreshAll();
                CCApplication.getInstance().clearBalanceCache();
                CCApplication.getInstance().refreshBalance();
                EventBus.get("homeBus").post(true);
                finish();

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The untyped callback data is cast to BeanLogin, and handleLogin then sets its
                // type and stores it.
                handleLogin(code, msg, (BeanLogin) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                // An empty server message is replaced by a retry text or a no-network text, chosen
                // by checking connectivity on the application context.
                if (TextUtils.isEmpty(msg)) {
                    if (AppUtils.isNetworkConnected(CCApplication.getInstance())) {
                        msg = AppUtils.getString(R.string.failed_please_try_again);
                    } else {
                        msg = AppUtils.getString(R.string.state_no_network);
                    }
                }
                ToastUtils.showToastText(msg);
            }
        });
    }

    public final void showCacheSize() {
        try {
            // Any exception while reading the size is printed, and the label keeps its previous
            // text.
            String cachesSize = CacheManager.getCacheSize(this);
            binding.tvCacheSize.setText(cachesSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.title.getBackView().setOnClickListener(this::onClick);
        binding.tvTermsOfService.setOnClickListener(this::onClick);
        binding.tvPrivacyPolicy.setOnClickListener(this::onClick);
        binding.tvClearCache.setOnClickListener(this::onClick);
        binding.tvRateUs.setOnClickListener(this::onClick);
        binding.btSignOut.setOnClickListener(this::onClick);
        // Shows the version string, a space, then AppInfo.getAppVersion().
        binding.tvVerision.setText(AppUtils.getString(R.string.version) + " " + AppInfo.getAppVersion());
        // Hidden for signed-out users and for sessions of type 100, the type that the device-based
        // login gets after signing out.
        if (!UserManager.isLoggedIn() || UserManager.getUserType() == 100) {
            binding.btSignOut.setVisibility(View.GONE);
        }
        // The cache size is computed here once and again after each clear.
        showCacheSize();
    }
}
