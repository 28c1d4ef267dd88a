/*
 * Drives a recharge screen through four server calls: loading recharge packages, confirming a
 * recharge to get a pay URL, confirming a Google Play purchase, and asking about an order's
 * payment state. Each method builds a parameter map holding the user token, stores it on one of
 * the model fields, and runs the model with a callback. Every callback first checks that the view
 * is still attached and drops the result otherwise. The models are reused fields, so each call
 * overwrites the parameters left by the previous call to the same method.
 */
package app.presenter;

import analytics.AnalyticsEvents;

import app.dialog.TwoButtonDialog;
import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.ToastUtils;
import app.util.UserManager;

import android.text.TextUtils;
import android.view.View;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResRechargePackage;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.GooglePayConfirmModel;
import com.dalnelia.goshort.mvp.model.PaymentInquiryModel;
import com.dalnelia.goshort.mvp.model.RechargeConfirmModel;
import com.dalnelia.goshort.mvp.model.RechargePackageModel;

import java.util.HashMap;
import java.util.Map;

import base.BasePresenter;
import ui.RechargeView;

public class RechargePresenter2 extends BasePresenter {

    /**
     * One model per request type, created once and reused; their params field is replaced on every
     * call before execute.
     */
    public RechargeConfirmModel rechargeConfirmModel = new RechargeConfirmModel();
    public RechargePackageModel rechargePackageModel = new RechargePackageModel();
    public GooglePayConfirmModel googlePayConfirmModel = new GooglePayConfirmModel();
    public PaymentInquiryModel paymentInquiryModel = new PaymentInquiryModel();

    /**
     * Loads the package list without a loading indicator and hands either the data or the error
     * code and text straight to the view.
     */
    public void loadRechargePackages() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());

        rechargePackageModel.params = params;
        rechargePackageModel.execute(new Callback<ResRechargePackage>() {
            @Override
            public void onSuccess(int code, String desc, ResRechargePackage data) {
                // Responses can arrive after the screen has detached; such results are dropped
                // instead of being pushed to the view.
                if (!isViewAttached()) return;

                ((RechargeView) view).onRechargePackageLoaded(data);
            }

            @Override
            public void onFailure(int code, String desc) {
                if (!isViewAttached()) return;

                ((RechargeView) view).onError(code, desc);
            }
        });
    }

    /**
     * androidProductId is not sent to the server; it is handed back unchanged to onPayUrlReceived,
     * which pays the order for that product.
     */
    public void confirmRecharge(int rechargeId, String androidProductId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        // The id is sent as text built by concatenation, so a rechargeId of 12 is sent as "12".
        params.put("rechargeId", rechargeId + "");
        // number of times the ad was closed, kept in preferences under "showAd"
        params.put("numberOfCloses", SharedPrefs.get("showAd", 0) + "");

        rechargeConfirmModel.params = params;
        ((RechargeView) view).showLoading();
        rechargeConfirmModel.execute(new Callback<ResBalance>() {
            @Override
            public void onSuccess(int code, String desc, ResBalance data) {
                if (!isViewAttached()) return;

                ((RechargeView) view).dismissLoading();
                ((RechargeView) view).onPayUrlReceived(data, androidProductId);
            }

            @Override
            public void onFailure(int code, String desc) {
                if (!isViewAttached()) return;

                ((RechargeView) view).dismissLoading();
                // A null or empty server message is replaced: with a network connection the user
                // sees the generic try-again text, without one the no-network text.
                if (TextUtils.isEmpty(desc)) {
                    if (AppUtils.isNetworkConnected(CCApplication.getInstance())) {
                        desc = AppUtils.getString(R.string.failed_please_try_again);
                    } else {
                        desc = AppUtils.getString(R.string.state_no_network);
                    }
                }
                ToastUtils.showToastText(desc);
            }
        });
    }

    /**
     * Sends the Play product id, the purchase token and the server order id so the server can
     * confirm the purchase; a loading indicator stays up until a reply arrives.
     */
    public void confirmGooglePay(String androidProductId, String playToken, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("androidProductId", androidProductId);
        params.put("playToken", playToken);
        params.put("order_id", orderId);

        googlePayConfirmModel.params = params;
        ((RechargeView) view).showLoading();
        googlePayConfirmModel.execute(new Callback<ResBalance>() {
            @Override
            public void onSuccess(int code, String desc, ResBalance data) {
                if (!isViewAttached()) return;

                ((RechargeView) view).dismissLoading();
                ((RechargeView) view).onRechargeResult(data.getCoins(), data.getBonus());

                // Price and currency come from the server's response rather than from the client.
                AnalyticsEvents.logPurchase(0, 0, data.getPrice(), data.getCurrency());
            }

            @Override
            public void onFailure(int code, String desc) {
                if (!isViewAttached()) return;

                ((RechargeView) view).dismissLoading();
                // With an empty message, a connected device gets a dialog saying no payment result
                // was found yet, an offline one gets the no-network toast, and any non-empty
                // server message is shown as a toast.
                if (TextUtils.isEmpty(desc)) {
                    if (AppUtils.isNetworkConnected(CCApplication.getInstance())) {
                        TwoButtonDialog dialog = TwoButtonDialog.create(((RechargeView) view).getContext());
                        dialog.hideIcon();
                        dialog.setMessageWithIcon(AppUtils.getString(R.string.kind_tips), 0);
                        dialog.setNegativeText(AppUtils.getString(R.string.no_payment_result_has_been_found_yet_please_try_again_later));
                        dialog.setListener(new TwoButtonDialog.TwoButtonListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtils.showToastText(AppUtils.getString(R.string.state_no_network));
                    }
                } else {
                    ToastUtils.showToastText(desc);
                }
            }
        });
    }

    /**
     * Asks about an order without a loading indicator; only a successful reply reaches the view,
     * with the coins and bonus, and failures show nothing.
     */
    public void inquirePayment(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("order_id", orderId);

        paymentInquiryModel.params = params;

        paymentInquiryModel.execute(new Callback<ResBalance>() {
            @Override
            public void onSuccess(int code, String desc, ResBalance data) {
                if (!isViewAttached()) return;

                ((RechargeView) view).onResumeRecharge(data.getCoins(), data.getBonus());
            }

            @Override
            public void onFailure(int code, String desc) {

            }
        });
    }
}
