/*
 * Generic base activity for MVP screens. It creates a presenter through createPresenter and
 * attaches itself as the view before the activity's own creation, then detaches the presenter in
 * onDestroy. onCreate applies the app language, sets the subclass's content view if one is given,
 * passes any intent extras, and calls initViews last. It also implements the loading and toast
 * methods of ActivityContract and offers static helpers that start activities through logging
 * wrappers.
 */
package com.dalnelia.goshort.mvp.base;

import app.util.AppInfo;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.dalnelia.goshort.views.login.PhoneLoginActivity;

import java.util.Locale;

import app.loading.LoadingDialog;

import base.BasePresenter;
import base.ActivityContract;

public abstract class BaseActivity<T extends BasePresenter> extends BActivity implements ActivityContract, View.OnClickListener {
    public T presenter;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createPresenter must not return null, because attachView is called on its result right
        // away.
        this.presenter = createPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
        // The language is applied before createContentView, so resources read while building the
        // view use the language from AppInfo.
        applyLocale();
        View view = createContentView();
        if (view != null) {
            setContentView(view);
        }
        // handleIntentExtras is called only when extras exist, so overrides never receive null.
        if (getIntent().getExtras() != null) {
            handleIntentExtras(getIntent().getExtras());
        }
        initViews();
    }

    public abstract void initViews();

    public void handleIntentExtras(Bundle extra) {

    }
    public abstract View createContentView();

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then kept, and the isShowing check stops a second
        // show of the same dialog. dismissLoading does nothing before the first show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToastText(String text) {
        ToastUtils.showToastText(text);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    public void openLoginScreen() {
        BaseActivity.launchActivity(this, PhoneLoginActivity.class);
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    public static void launchActivity(Context context, Class<?> cls){
        launchActivityWithBundle(context, cls, null);
    }

    public static void launchActivityWithBundle(Context context, Class<?> cls, Bundle bundle){
        Intent intent = new Intent(context, cls);
        if (bundle!=null){
            intent.putExtras(bundle);
        }
        safedkStartActivity(context, intent);
    }

    public static void launchActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode){
        Intent intent = new Intent(context, cls);
        if (bundle!=null){
            intent.putExtras(bundle);
        }
        // The context must be an Activity, because it is cast here for startActivityForResult.
        safedkStartActivityForResult((Activity)context, intent, requestCode);
    }

    public void applyLocale() {
        // 设置应用语言
        Locale locale = new Locale(AppInfo.getLanguage());
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Both the locale and the layout direction are set, so a right-to-left language also
        // mirrors the layout. The change is written into this activity's Resources through
        // updateConfiguration.
        config.locale = locale;
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, dm);
        createConfigurationContext(config);
    }

    // Logs the call and skips a null intent before starting the activity for a result
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // Logs the call and skips a null intent before starting the activity
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
