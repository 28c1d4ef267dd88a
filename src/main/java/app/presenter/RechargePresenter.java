/*
 * Backs a premium-pack screen with three server calls: loading recharge packages, checking in to a
 * premium pack, and confirming a recharge before payment. Each call builds a token-based parameter
 * map on its own model and reports back to a PremiumPackView. On failure each shows the server
 * message as a toast, or, when that message is empty, a retry or no-network text chosen by network
 * state. confirmRecharge passes its result to startPayment, so payment begins only after the
 * server confirms.
 */
package app.presenter;

import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.ToastUtils;
import app.util.UserManager;

import android.text.TextUtils;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResCheckInPremiumPacks;
import com.dalnelia.goshort.http.bean.ResRechargePackage;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.CheckInPremiumPacksModel;
import com.dalnelia.goshort.mvp.model.RechargeConfirmModel;
import com.dalnelia.goshort.mvp.model.RechargePackageModel;

import java.util.HashMap;
import java.util.Map;

import base.BasePresenter;
import contract.PremiumPackView;

public class RechargePresenter extends BasePresenter {
    public RechargePackageModel rechargePackageModel = new RechargePackageModel();
    public CheckInPremiumPacksModel checkInPremiumPacksModel = new CheckInPremiumPacksModel();
    public RechargeConfirmModel rechargeConfirmModel = new RechargeConfirmModel();

    /**
     * Checks in to the premium pack for rechargeId. Unlike the other two calls, it does not check
     * whether the view is attached before calling it.
     */
    public void checkInPremiumPacks(int rechargeId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getToken());
        params.put("rechargeId", rechargeId + "");
        checkInPremiumPacksModel.params = params;
        checkInPremiumPacksModel.execute(new Callback<ResCheckInPremiumPacks>() {
            @Override
            public void onSuccess(int code, String message, ResCheckInPremiumPacks result) {
                ((PremiumPackView) view).onCheckInSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                if (TextUtils.isEmpty(message)) {
                    if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                        message = AppUtils.getString(R.string.failed_please_try_again);
                    } else {
                        message = AppUtils.getString(R.string.state_no_network);
                    }
                }
                ToastUtils.showToastText(message);
            }
        });
    }

    /**
     * Loads packages for the view. Replies after the view detaches are dropped. On failure, the
     * view's onError runs before the toast.
     */
    public void loadRechargePackages() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getToken());
        rechargePackageModel.params = params;
        rechargePackageModel.execute(new Callback<ResRechargePackage>() {
            @Override
            public void onSuccess(int code, String message, ResRechargePackage result) {
                if (!isViewAttached()) {
                    return;
                }
                ((PremiumPackView) view).onRechargePackageLoaded(result);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                ((PremiumPackView) view).onError(code, message);
                if (TextUtils.isEmpty(message)) {
                    if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                        message = AppUtils.getString(R.string.failed_please_try_again);
                    } else {
                        message = AppUtils.getString(R.string.state_no_network);
                    }
                }
                ToastUtils.showToastText(message);
            }
        });
    }

    /**
     * Confirms recharge rechargeId. price and androidProductId are not sent to the server; they
     * are kept by the callback and handed to startPayment together with the balance result.
     */
    public void confirmRecharge(final int rechargeId, final Double price, final String androidProductId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getToken());
        params.put("rechargeId", rechargeId + "");
        // numberOfCloses is read from the showAd preference and is 0 when that key was never
        // stored.
        params.put("numberOfCloses", SharedPrefs.get("showAd", 0) + "");
        rechargeConfirmModel.params = params;
        ((PremiumPackView) view).showLoading();
        rechargeConfirmModel.execute(new Callback<ResBalance>() {

            @Override
            public void onSuccess(int code, String message, ResBalance result) {
                // A detached view drops the reply, and the loading state is left as it was.
                if (!isViewAttached()) {
                    return;
                }
                ((PremiumPackView) view).dismissLoading();
                ((PremiumPackView) view).startPayment(result, price, androidProductId);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                ((PremiumPackView) view).dismissLoading();
                ((PremiumPackView) view).onError(code, message);
                if (TextUtils.isEmpty(message)) {
                    if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                        message = AppUtils.getString(R.string.failed_please_try_again);
                    } else {
                        message = AppUtils.getString(R.string.state_no_network);
                    }
                }
                ToastUtils.showToastText(message);
            }
        });
    }
}
