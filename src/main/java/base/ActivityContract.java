/*
 * Calls every screen offers its presenter: a loading dialog, toasts by text or resource, errors
 * and a Context.
 */
package base;

import android.content.Context;

/**
 * View 基础接口
 */
public interface ActivityContract {
    void showLoading();

    void dismissLoading();

    void showToastText(String text);

    void showToast(int resId);

    void onError(int errorCode, String msg);

    Context getContext();
}
