/*
 * Runs one product purchase over the shared Play billing connection. Each call that needs the
 * client goes through client(), which registers the caller's callback with AdManager, or reports
 * SERVICE_DISCONNECTED and stops when the connection is not ready. consumePurchase checks
 * readiness itself and reports nothing back. The steps run in order: load product details, launch
 * the purchase flow with them, hand a paid purchase to handlePurchase, and call consumePurchase
 * only after the callback has had it credited.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;

/**
 * Google Play purchases on the client AdManager holds: product details, the purchase flow, purchases
 * not yet finished, and consuming a purchase once the server has credited it. Results go to the
 * callback (which also receives AdManager's purchase updates).
 */
public class BillingManager {

    /**
     * The callback is registered before the readiness check, so even the SERVICE_DISCONNECTED
     * error reaches the current caller. Later purchase updates from AdManager reach it too. A null
     * return means the error has already been reported, and callers just return.
     */
    public BillingClient client(BillingCallback callback) {
        AdManager.getInstance().setListener2(callback);
        if (!AdManager.getInstance().isReady()) {
            callback.onBillingError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Google Play is not connected");
            return null;
        }
        return AdManager.getInstance().getBillingClient();
    }

    public void queryProductDetails(BillingCallback callback, String type, String productId) {
        BillingClient client = client(callback);
        if (client == null) {
            return;
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(type).build()))
                .build();
        // Product details go to onPurchasesLoaded only on OK. Any other code goes with its debug
        // message to onBillingError, so the caller gets one of the two.
        client.queryProductDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                callback.onPurchasesLoaded(list);
            } else {
                callback.onBillingError(result.getResponseCode(), result.getDebugMessage());
            }
        });
    }

    public void launchBillingFlow(BillingCallback callback, Activity activity, ProductDetails productDetails) {
        BillingClient client = client(callback);
        if (client == null) {
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).build()))
                .build();
        // This result only tells whether the Play purchase screen could be opened. The purchase
        // itself arrives later as a purchase update, so only a failure to start is reported here.
        BillingResult result = client.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callback.onBillingError(result.getResponseCode(), result.getDebugMessage());
        }
    }

    /** A paid purchase goes to the callback, which has the server credit it. */
    public void handlePurchase(BillingCallback callback, Purchase purchase) {
        // Pending or unspecified purchases are skipped, so the server is only asked to credit
        // purchases already paid for.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            callback.onConsumeSus(purchase);
        }
    }

    /** Paid purchases that were never consumed (the server may not have credited them). */
    public void queryPurchases(BillingCallback callback) {
        BillingClient client = client(callback);
        if (client == null) {
            return;
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (result, purchases) -> {
                    // Each paid purchase goes to onPurchaseComplete on its own, and pending ones
                    // are left out.
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            callback.onPurchaseComplete(purchase);
                        }
                    }
                });
    }

    public void consumePurchase(Purchase purchase) {
        if (purchase == null || !AdManager.getInstance().isReady()) {
            return;
        }
        // Consuming goes by purchase token, which lets a consumable product be bought again. No
        // result is reported back, and a null purchase or a connection that is not ready ends the
        // call without a word.
        AdManager.getInstance().getBillingClient().consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (result, token) -> {
                });
    }
}
