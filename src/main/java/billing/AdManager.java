/*
 * Wraps one shared Google Play BillingClient behind a lazily created instance. init builds the
 * client from the application context, sends purchase updates to the current BillingCallback, and
 * then calls connect. connect starts the service connection and calls the callback's
 * onBillingReady when setup returns OK. The callback is read when each event arrives, so
 * setListener2 may be called before or after init. connect needs init to have run first, because
 * it calls startConnection on billingClient. release ends the connection.
 */
package billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class AdManager {
    public static AdManager instance;

    public BillingClient billingClient;

    public BillingCallback listener;


    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }


    /**
     * 创建结算客户端并连接
     *
     * @param context 上下文
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        // Uses the application context rather than the given one, so the client does not keep the
        // caller's context alive.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

                        if (listener != null) {
                            listener.onPurchasesUpdated(billingResult, list);
                        }
                    }
                })
                .build();
        connect();
    }

    /**
     * 断开连接
     */
    public void release() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }


    public void setListener2(BillingCallback listener2) {
        this.listener = listener2;
    }


    /**
     * 连接
     */
    public final void connect() {
        // Avoids starting a second connection on a client that is already connected; isReady also
        // returns false while billingClient is null.
        if (isReady()) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any response code other than OK is dropped here without logging, and nothing
                // reaches onBillingError.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.e("wy", "连接成功，可以开始操作了~~~");
                    if (listener != null) {
                        listener.onBillingReady();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logs; this method makes no attempt to reconnect.
                Log.e("TAG", "连接失败");
            }
        });
    }
}
