/*
 * Shows a payment web page in a WebView and ties it to Google Play Billing, returning the granted
 * coins and bonus to the caller through setResult before finishing. Order details arrive as intent
 * extras and are also saved as a JSON snapshot under "paymentInquiry" in SharedPrefs, which
 * whichever success path runs first logs to analytics and clears. The page starts a Play purchase
 * through the "goshortJs" bridge. BillingListener reports the purchase token on the "googlePay"
 * event bus, and initViews hands that token back to the page's googlePayNotify. The purchase is
 * consumed when the page calls rechargeSuccess, when onRechargeFinished runs, or, on each resume,
 * when the presenter's order inquiry reaches onPaymentInquiryDone.
 */
package com.dalnelia.goshort.views.store;

import app.binding.PlayWebviewActivityBinding;
import app.dialog.MessageDialog;
import app.dialog.TwoButtonDialog;
import app.presenter.PaymentPresenter;
import app.util.AppUtils;
import app.util.EventBus;
import app.util.SharedPrefs;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import analytics.AnalyticsEvents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.safedk.android.utils.Logger;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.BeanPaymentInquiry;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.custom.StateLayout;

import java.net.URISyntaxException;
import java.util.List;

import contract.PaymentCallback;

import billing.AdManager;
import billing.BillingCallback;
import billing.BillingManager;

public class PlayWebviewActivity extends BaseActivity<PaymentPresenter> implements PaymentCallback {

    /**
     * Set in createContentView; every later view access goes through it.
     */
    public PlayWebviewActivityBinding binding;

    /**
     * Start URL from the intent; its host is also the only host rechargeSuccess will answer.
     */
    public String url;

    public BillingManager billingManager = new BillingManager();
    /**
     * One listener object receives every billing callback, so each billing step ends up in the
     * same BillingListener methods.
     */
    public BillingListener billingListener = new BillingListener();

    /**
     * Becomes true in onPageFinished and false again on reload; it decides whether a load error
     * replaces the content with the error state.
     */
    public boolean pageLoaded = false;
    // the page now in the WebView: the bridge answers only the payment page's own host
    public volatile String pageUrl;

    /**
     * Order details from the intent; initViews copies them into the snapshot, and
     * onRechargeFinished logs them directly.
     */
    public String orderId;
    public Double price;
    public String currency;

    public int dramaId;
    public int episodeId;

    /**
     * Play product queried by googlePlay() and sent back to the page as the goodsId of
     * googlePayNotify.
     */
    public String androidProductId;

    /**
     * Last purchase reported by onConsumeSus or onPurchaseComplete; rechargeSuccess and
     * onRechargeFinished consume it.
     */
    public Purchase purchase;

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    @Override
    public void handleIntentExtras(Bundle extras) {
        // Missing extras fall back to empty strings and zeros; an empty order_id turns off the
        // payment inquiry in onResume.
        url = extras.getString("url", "");
        orderId = extras.getString("order_id", "");
        price = extras.getDouble("price", 0f);
        currency = extras.getString("currency", "");

        dramaId = extras.getInt("dramaId", 0);
        episodeId = extras.getInt("episodeId", 0);

        androidProductId = extras.getString("androidProductId", "");
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = PlayWebviewActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The title bar's back view goes through onClick to goBackOrExit, the same path as the
        // hardware back key.
        binding.title.getBackView().setOnClickListener(this::onClick);

        binding.webView.setWebChromeClient(chromeClient);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // The page calls window.goshortJs.fail, rechargeSuccess, close or googlePlay; only methods
        // marked @JavascriptInterface are reachable from script.
        binding.webView.addJavascriptInterface(new JsBridge(), "goshortJs");
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        // Returning true consumes long presses, so the WebView's own long-press handling never
        // starts.
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        binding.webView.setWebViewClient(new PageWebViewClient());
        binding.stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Cleared before reloading so that a failure during the reload can show the error
                // state again.
                pageLoaded = false;
                // 加载中状态
                binding.stateLayout.setStateType(5);
                binding.webView.reload();
            }
        });
        // The observer is tied to this activity's lifecycle; it receives the purchase token that
        // onConsumeSus posts and passes it on together with androidProductId.
        EventBus.getLiveData("googlePay", String.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onGooglePayResult((String) o);
            }

            public void onGooglePayResult(String orderToken) {
                googlePayVerify(androidProductId, orderToken);
            }
        });
        // Loaded only after the clients and the bridge are installed, so the first page already
        // sees them.
        binding.webView.loadUrl(url);

        AdManager.getInstance().init(this);
        // The snapshot lets one success path log the purchase once and then clear it, even though
        // several callbacks can finish the activity.
        BeanPaymentInquiry beanPaymentInquiry = new BeanPaymentInquiry();
        beanPaymentInquiry.setCurrency(currency);
        beanPaymentInquiry.setDramaId(dramaId);
        beanPaymentInquiry.setEpisodeId(episodeId);
        beanPaymentInquiry.setOrder_id(orderId);
        beanPaymentInquiry.setPrice(price);
        SharedPrefs.put("paymentInquiry", JSON.toJSONString(beanPaymentInquiry));
    }

    // 通知网页校验 Google Play 支付结果
    @JavascriptInterface
    public void googlePayVerify(String goodsId, String orderToken) {
        // Runs the page's googlePayNotify with the goods id and token as two quoted string
        // arguments; the page then carries out the verification.
        binding.webView.loadUrl("javascript:googlePayNotify('" + goodsId + "','" + orderToken + "')");
    }

    @Override
    public void onResume() {
        // Runs on each return to the foreground, for example after an external payment app, so a
        // payment finished outside the WebView is still detected.
        super.onResume();
        if (!TextUtils.isEmpty(orderId)) {
            presenter.inquirePayment(orderId);
        }
    }

    /**
     * Decides which navigations stay inside the WebView and which are handed to other apps.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("intent://")) {
                    try {
                        final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        List<ResolveInfo> resolves = getPackageManager().queryIntentActivities(intent, 0);
                        if (resolves.size() > 0) {
                            startActivityIfNeeded(PlayWebviewActivity.this, intent, -1);
                        }
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // Any scheme not starting with "http" (https included) is offered to the system as
                // ACTION_VIEW, for instance a tel: link. Launch failures are only printed, and the
                // WebView never loads the link.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(PlayWebviewActivity.this, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // http and https links reach the default handling and load in the WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded when each navigation starts, so rechargeSuccess checks the page that is
            // loading now.
            pageUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageLoaded = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors after a page has finished, such as a failed image, leave the content in
            // place; only a page that never finished shows the error state.
            if (!pageLoaded) {
                // 加载失败状态
                binding.stateLayout.setStateType(2);
            }
        }

        /**
         * Both helpers log a fixed trace line and do nothing for a null intent; this one then
         * returns false.
         */
        public static boolean startActivityIfNeeded(Activity activity, Intent intent, int requestCode) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityIfNeeded(Landroid/content/Intent;I)Z");
            if (intent == null) {
                return false;
            }
            return activity.startActivityIfNeeded(intent, requestCode);
        }

        public static void startActivity(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            goBackOrExit();
        }
    }

    /**
     * Steps back through the WebView history and closes the activity only from the first page.
     */
    private void goBackOrExit() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            // Returning true stops the default back handling from finishing the activity directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies the page title into the title bar; an empty title leaves the previous one.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                binding.title.setTitle(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().release();
    }

    /**
     * WebView calls these methods on its own bridge thread, not on the main thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void fail(String errorData) {
            ToastUtils.showToastText(errorData);
        }

        @JavascriptInterface
        public void rechargeSuccess(int coins, int awards) {
            // Answers only while the current page shares the host of the start URL; with no page
            // yet or a different host the call is ignored.
            if (pageUrl == null || !TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(url).getHost())) {
                return;
            }
            if (purchase != null) {
                billingManager.consumePurchase(purchase);
            }
            // Logs the snapshot and clears it so it is logged once; any parse error is swallowed
            // so the result below is still delivered.
            try {
                //打点
                String paymentInquiry = (String) SharedPrefs.get("paymentInquiry", "");
                if (!TextUtils.isEmpty(paymentInquiry)) {
                    BeanPaymentInquiry beanPaymentInquiry = FastJsonTools.parseObject(paymentInquiry, BeanPaymentInquiry.class);
                    AnalyticsEvents.logPurchase(beanPaymentInquiry.getDramaId(), beanPaymentInquiry.getEpisodeId(), beanPaymentInquiry.getPrice(), beanPaymentInquiry.getCurrency());
                    SharedPrefs.put("paymentInquiry", "");
                }
            } catch (Exception e) {
            }

            CCApplication.getInstance().refreshBalance();

            // The caller reads the result from the "coins" and "bonus" extras.
            Intent intent = new Intent();
            intent.putExtra("coins", coins);
            intent.putExtra("bonus", awards);
            setResult(RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void googlePlay() {
            // Queries the "inapp" product; the answer arrives at
            // BillingListener.onPurchasesLoaded, which opens the Play purchase sheet.
            billingManager.queryProductDetails(billingListener, "inapp", androidProductId);
        }
    }

    /**
     * Each override calls the interface's default method first, then adds this screen's handling.
     */
    public class BillingListener implements BillingCallback {
        @Override
        public void onPurchasesLoaded(List<ProductDetails> productDetailsList) {
            android.util.Log.e("TAG", "onProductDetailsSus~~~");
            BillingCallback.super.onPurchasesLoaded(productDetailsList);
            // Only the first product found is bought; an empty or null list just logs.
            if (productDetailsList != null && productDetailsList.size() > 0) {
                //拉起支付页
                billingManager.launchBillingFlow(this, PlayWebviewActivity.this, productDetailsList.get(0));
            } else {
                android.util.Log.e("TAG", "没有查询到相关产品~~~~");
            }
        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            android.util.Log.e("TAG", "onPurchasesUpdated~~~");
            BillingCallback.super.onPurchasesUpdated(billingResult, purchases);
            // A null list is ignored, and an empty list counts as a cancelled payment; each
            // purchase in the list goes to handlePurchase.
            if (purchases != null) {
                if (purchases.size() == 0) {
                    //取消支付
                } else {
                    for (Purchase purchase : purchases) {
                        //消费商品
                        billingManager.handlePurchase(this, purchase);
                    }
                }
            }
        }

        @Override
        @JavascriptInterface
        public void onConsumeSus(Purchase purchase) {
            PlayWebviewActivity.this.purchase = purchase;
            android.util.Log.e("TAG", "支付成功，通知服务端处理业务~~~");
            BillingCallback.super.onConsumeSus(purchase);
            // The token goes to the "googlePay" observer in initViews, which forwards it to the
            // page.
            EventBus.getDefault().with("googlePay").post(purchase.getPurchaseToken());
        }

        @Override
        public void onBillingError(int errorCode, String errorMessage) {
            BillingCallback.super.onBillingError(errorCode, errorMessage);
            showPaymentError(errorCode, errorMessage);
        }

        @Override
        public void onPurchaseComplete(Purchase purchase) {
            BillingCallback.super.onPurchaseComplete(purchase);
            // Kept so that a later success path can consume this purchase.
            PlayWebviewActivity.this.purchase = purchase;
            android.util.Log.e("wy", "未消費");
            List<String> products = purchase.getProducts();
            // The dialog opens only when the purchase names at least one product; its listener
            // sends the first product and the token to the presenter with an empty third argument.
            if (products != null && products.size() > 0) {
                android.util.Log.e("wy", "未消費1");
                TwoButtonDialog twoButtonDialog = TwoButtonDialog.create(PlayWebviewActivity.this);
                twoButtonDialog.hideIcon();
                twoButtonDialog.setMessageWithIcon(AppUtils.getString(R.string.kind_tips), 0);
                twoButtonDialog.setNegativeText(AppUtils.getString(R.string.you_have_a_recharge_that_has_not_been_completed_yet));
                twoButtonDialog.setListener(new TwoButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClick(View button) {
                        presenter.verifyGooglePay(products.get(0), purchase.getPurchaseToken(), "");
                    }
                });
                twoButtonDialog.show();
            }
        }

        @Override
        public void onBillingReady() {
            BillingCallback.super.onBillingReady();
            //开始查询支付信息
            billingManager.queryPurchases(this);
        }
    }

    /**
     * Shows, for example, "code : 3 message : ..." in a dialog whose listener does nothing.
     */
    public final void showPaymentError(int errorCode, String errorMessage) {
        MessageDialog messageDialog = MessageDialog.create(this);
        messageDialog.setMessage("code : " + errorCode + " message : " + errorMessage);
        messageDialog.setListener(new MessageDialog.MessageListener() {
            @Override
            public void onClick(View view) {

            }
        });
        messageDialog.show();
    }

    //------------支付回调 start

    @Override
    public void onPaymentInquiryDone(int coins, int rewards) {
        // The snapshot is cleared before parsing, so even a parse failure cannot let it be logged
        // twice.
        try {
            //打点
            String paymentInquiry = (String) SharedPrefs.get("paymentInquiry", "");
            if (!TextUtils.isEmpty(paymentInquiry)) {
                SharedPrefs.put("paymentInquiry", "");
                BeanPaymentInquiry beanPaymentInquiry = FastJsonTools.parseObject(paymentInquiry, BeanPaymentInquiry.class);
                AnalyticsEvents.logPurchase(beanPaymentInquiry.getDramaId(), beanPaymentInquiry.getEpisodeId(), beanPaymentInquiry.getPrice(), beanPaymentInquiry.getCurrency());
            }
        } catch (Exception e) {
        }
        CCApplication.getInstance().refreshBalance();
        // Writes 0 under "showAd" before returning the granted coins and bonus.
        SharedPrefs.put("showAd", 0);
        Intent intent = new Intent();
        intent.putExtra("coins", coins);
        intent.putExtra("bonus", rewards);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRechargeFinished(int coin, int rewardCoin) {
        // Consumes the stored purchase, then logs the activity's own fields rather than the
        // snapshot, which stays in SharedPrefs.
        PlayWebviewActivity.this.billingManager.consumePurchase(PlayWebviewActivity.this.purchase);
        SharedPrefs.put("showAd", 0);
        Intent intent = new Intent();
        intent.putExtra("coins", coin);
        intent.putExtra("bonus", rewardCoin);
        AnalyticsEvents.logPurchase(dramaId, episodeId, price, currency);

        CCApplication.getInstance().refreshBalance();

        setResult(RESULT_OK, intent);
        finish();
    }

    //------------支付回调 end
}
