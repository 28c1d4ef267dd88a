/*
 * Confirms a completed in-app purchase with the server and queries an order's payment state,
 * passing the resulting coin and bonus amounts to the attached PaymentCallback view.
 * verifyGooglePay shows loading, sends the product id, purchase token and order number, and on
 * success reports onRechargeFinished; its failure path chooses between a dialog and a toast.
 * inquirePayment sends only the user token and order number, shows no loading, and reports
 * onPaymentInquiryDone on success.
 */
package app.presenter;

import app.dialog.TwoButtonDialog;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.text.TextUtils;
import android.view.View;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.GooglePayConfirmModel;
import com.dalnelia.goshort.mvp.model.PaymentInquiryModel;
import base.BasePresenter;
import contract.PaymentCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付 Presenter
 */
public class PaymentPresenter extends BasePresenter {
    public GooglePayConfirmModel googlePayModel = new GooglePayConfirmModel();
    public PaymentInquiryModel paymentInquiryModel = new PaymentInquiryModel();

    public void verifyGooglePay(String productId, String playToken, String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        // The product id travels under the key androidProductId and the order number under
        // order_id.
        params.put("androidProductId", productId);
        params.put("playToken", playToken);
        params.put("order_id", orderNo);

        googlePayModel.params = params;
        ((PaymentCallback) view).showLoading();
        googlePayModel.execute(new Callback() {


            public void handleSuccess(int code, String msg, ResBalance data) {
                // When the view is detached nothing happens, dismissLoading included, since there
                // is no view left to update.
                if (!isAttached())
                    return;

                ((PaymentCallback) view).dismissLoading();

                ((PaymentCallback) view).onRechargeFinished(data.getCoins(), data.getBonus());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isAttached())
                    return;

                ((PaymentCallback) view).dismissLoading();

                // Three failure outcomes: an empty message with a network shows a dialog, an empty
                // message without a network toasts the no-network text, and any non-empty message
                // is toasted as is.
                if (TextUtils.isEmpty(msg)) {
                    if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                        TwoButtonDialog dialog = TwoButtonDialog.create(((PaymentCallback) view).getContext());
                        dialog.hideIcon();
                        // The tips text becomes the message with icon id 0, after hideIcon, and
                        // the pending-result text goes on the negative button.
                        dialog.setMessageWithIcon(AppUtils.getString(R.string.kind_tips), 0);
                        dialog.setNegativeText(AppUtils.getString(R.string.no_payment_result_has_been_found_yet_please_try_again_later));
                        // The listener's onClick is empty, so a click adds no action of its own
                        // here.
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
                    ToastUtils.showToastText(msg);
                }
            }


            @Override
            public void onSuccess(int code, String msg, Object data) {
                handleSuccess(code, msg, (ResBalance) data);
            }
        });

    }

    /**
     * Unlike verifyGooglePay this shows no loading, so the view gets no loading or dismiss calls
     * on either path.
     */
    public void inquirePayment(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("order_id", orderNo);

        paymentInquiryModel.params = params;
        paymentInquiryModel.execute(new Callback() {
            @Override
            public void onFailure(int code, String msg) {
                // Inquiry failures are silently ignored
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                handleSuccess(code, msg, (ResBalance) data);
            }


            public void handleSuccess(int code, String msg, ResBalance data) {
                if (!isAttached())
                    return;

                ((PaymentCallback) view).onPaymentInquiryDone(data.getCoins(), data.getBonus());
            }
        });
    }

}
