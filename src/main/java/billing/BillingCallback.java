/*
 * Receives billing events. Every method has an empty default body, so an implementer overrides
 * only the events it needs; AdManager calls just onBillingReady and onPurchasesUpdated.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingCallback {

    default void onBillingError(int errorCode, String msg) {
    }

    default void onBillingReady() { //初始化参数完成
    }

    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    }

    default void onPurchasesLoaded(List<ProductDetails> skuDetailsList) {
    }

    default void onPurchaseComplete(Purchase purchase) {
    }

    // 消耗成功
    default void onConsumeSus(Purchase purchase) {
    }
}
