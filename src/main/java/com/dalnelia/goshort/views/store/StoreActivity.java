/*
 * Runs the coin store screen, which shows the user's coin and bonus balance, a grid of refills, a
 * banner of premium packs and an optional gift pack. Picking a refill or the gift pack saves its
 * price and currency and asks the presenter to confirm the recharge. onPayUrlReceived then either
 * starts a Google Play in-app purchase through BillingManager or opens a web payment page. The
 * inner BillingListener routes billing callbacks: product details launch the purchase flow, and a
 * consumed purchase is confirmed with the server using the saved orderId. The fields purchase,
 * orderId, price, currency and rechargeSucceeded carry state between these asynchronous steps, so
 * each must be set before the callback that reads it.
 */
package com.dalnelia.goshort.views.store;

import app.binding.ActivityStoreBinding;
import app.dialog.MessageDialog;
import app.dialog.RewardDialog;
import app.dialog.TwoButtonDialog;
import app.presenter.RechargePresenter2;
import app.refill.RefillAdapter;
import app.refill.StorePackAdapter;
import app.util.AppUtils;
import app.util.EventBus;
import app.util.SharedPrefs;
import app.util.StatusBarUtils;
import app.util.UserManager;

import analytics.AnalyticsEvents;
import analytics.BuriedTracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.BeanPaymentInquiry;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.bean.PremiumPackCheckIn;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResRechargePackage;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.custom.StateLayout;
import com.dalnelia.goshort.views.login.PhoneLoginActivity;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.RechargeView;

import billing.AdManager;
import billing.BillingCallback;
import billing.BillingManager;

public class StoreActivity extends BaseActivity<RechargePresenter2> implements RechargeView {
    /**
     * One listener instance is passed to every BillingManager query from this screen, so all
     * billing results come back to the inner class below.
     */
    public BillingListener billingListener = new BillingListener();
    public ResRechargePackage rechargePackage;
    public Episode episode;
    public ActivityStoreBinding binding;
    public RefillAdapter refillAdapter;
    public BillingManager billingManager;
    /**
     * Raw list replaced by rechargePackage.getPremiumPacks() on each load; the banner click
     * handler casts its items to Serializable and to PremiumPackCheckIn.
     */
    public List premiumPacks = new ArrayList<>();
    /**
     * Set by the most recent refill or gift pack selection, and later copied into the web payment
     * bundle in onPayUrlReceived together with currency.
     */
    public Double price;
    public String currency;


    /**
     * Handles BillingManager results for this activity: it turns loaded product details into a
     * purchase flow and confirmed purchases into a server confirmation. It also routes incomplete
     * purchases to the event channel that the activity observes.
     */
    public class BillingListener implements BillingCallback {
        @Override
        public void onPurchasesLoaded(List<ProductDetails> productDetailsList) {
            Log.e("TAG", "onProductDetailsSus~~~");
            BillingCallback.super.onPurchasesLoaded(productDetailsList);
            // Only the first product in the result is purchased; an empty or null list only logs.
            if (productDetailsList != null && productDetailsList.size() > 0) {
                billingManager.launchBillingFlow(this, StoreActivity.this, productDetailsList.get(0));
            } else {
                Log.e("TAG", "没有查询到相关产品~~~~");
            }
        }

        @Override
        public void onPurchaseComplete(Purchase purchase) {
            BillingCallback.super.onPurchaseComplete(purchase);
            // Saving the purchase lets onRechargeResult consume it later; posting it to the
            // channel makes this activity's own observer offer the retry dialog.
            StoreActivity.this.purchase = purchase;
            EventBus.with("onPurchaseNotCompleted").post(purchase);
        }

        @JavascriptInterface
        @Override
        public void onConsumeSus(Purchase purchase) {
            StoreActivity.this.purchase = purchase;
            Log.e("TAG", "支付成功，通知服务端处理业务~~~");
            BillingCallback.super.onConsumeSus(purchase);
            Log.e("TAG", "支付成功，通知服务端处理业务1~~~");
            // Sends the first product id, the purchase token and the orderId saved in
            // onPayUrlReceived to the server; orderId is still the empty string if no Play
            // checkout was started on this screen.
            presenter.confirmGooglePay(purchase.getProducts().get(0), purchase.getPurchaseToken(), orderId);

        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            Log.e("TAG", "onPurchasesUpdated~~~");
            BillingCallback.super.onPurchasesUpdated(billingResult, purchases);
            // A null or empty purchase list ends the callback without touching any state.
            if (purchases == null || purchases.size() == 0) {
                return;
            }
            for (final Purchase purchase : purchases) {
                // Every updated purchase goes back to BillingManager with this same listener, so
                // its later callbacks also arrive here.
                billingManager.handlePurchase(this, purchase);
            }
        }

        @Override
        public void onBillingReady() {
            BillingCallback.super.onBillingReady();

            // Once billing is connected, existing purchases are queried through this listener.
            billingManager.queryPurchases(this);
        }

        @Override
        public void onBillingError(int responseCode, String message) {
            BillingCallback.super.onBillingError(responseCode, message);
            // Shows the raw code and message; the dialog's click listener does nothing.
            showErrorDialog(responseCode, message);

        }

    }

    /**
     * Builds a one-line message such as "code : 3 message : x" from the billing error.
     */
    private void showErrorDialog(int responseCode, String message) {
        MessageDialog dialog = MessageDialog.create(this);
        dialog.setMessage("code : " + responseCode + " message : " + message);
        dialog.setListener(new MessageDialog.MessageListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }

    /**
     * Most recent purchase seen from billing or the event channel; onRechargeResult consumes
     * whatever this holds at that moment.
     */
    public Purchase purchase;
    /**
     * Empty until a checkout type 2 response supplies an order id.
     */
    public String orderId = "";

    @Override
    public RechargePresenter2 createPresenter() {
        return new RechargePresenter2();
    }


    @Override
    public void handleIntentExtras(Bundle bundle) {
        // getSerializable returns null for a missing key, and a null rechargePackage makes
        // initViews load packages from the server.
        rechargePackage = (ResRechargePackage) bundle.getSerializable("rechargePackage");
        episode = (Episode) bundle.getSerializable("episode");
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = ActivityStoreBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The billing manager must exist before any click can reach launchInAppPurchase or
        // onRechargeResult.
        billingManager = new BillingManager();
        binding.title.getBackView().setOnClickListener(this::onClick);
        binding.btGiftpack.setOnClickListener(this::onClick);
        // A package passed in by the caller is shown at once with no network request.
        if (rechargePackage != null) {
            onRechargePackageLoaded(rechargePackage);
        } else {
            binding.stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
                @Override
                public void onReload() {
                    presenter.loadRechargePackages();
                }
            });
            // The layout is put into state 1 before loading; a successful load sets 5 and onError
            // sets 2, and the reload listener retries the same request.
            binding.stateLayout.setStateType(1);
            presenter.loadRechargePackages();
        }
        // Any post on "updateStore" reloads the packages and redraws the grid and banner.
        EventBus.with("updateStore").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                presenter.loadRechargePackages();
            }
        });

        EventBus.withType("onPurchaseNotCompleted", Purchase.class).observe(this, new Observer<Purchase>() {
            @Override
            public void onChanged(Purchase unfinishedPurchases) {

                // Ignored while the activity is finishing, so no dialog is created for a closing
                // screen.
                if (isFinishing()) {
                    return;
                }
                // The field is overwritten even when the posted value is null.
                StoreActivity.this.purchase = unfinishedPurchases;
                if (unfinishedPurchases == null) {
                    return;
                }

                List<String> products = unfinishedPurchases.getProducts();
                // A purchase needs at least one product id, because confirmation sends
                // products.get(0).
                if(products == null || products.size() <= 0){
                    return;
                }
                TwoButtonDialog twoButtonDialog = TwoButtonDialog.create(StoreActivity.this);
                twoButtonDialog.hideIcon();
                twoButtonDialog.setMessageWithIcon(AppUtils.getString(R.string.kind_tips), 0);
                twoButtonDialog.setNegativeText(AppUtils.getString(R.string.you_have_a_recharge_that_has_not_been_completed_yet));
                twoButtonDialog.setListener(new TwoButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClick(View view) {
                        // The token is read from the purchase field when the button is clicked,
                        // and orderId is the last one saved.
                        presenter.confirmGooglePay(products.get(0), purchase.getPurchaseToken(), orderId);
                    }
                });

                twoButtonDialog.show();


            }
        });

        AdManager.getInstance().init(this);
    }


    /**
     * Shows the premium pack label and banner only for a non-empty list, but always attaches a new
     * adapter, so an empty list leaves an empty hidden banner.
     */
    public void setupBanner(List list) {
        if (list.size() > 0) {
            binding.tvPremiumpack.setVisibility(View.VISIBLE);
            binding.banner.setVisibility(View.VISIBLE);
        } else {
            binding.tvPremiumpack.setVisibility(View.GONE);
            binding.banner.setVisibility(View.GONE);
        }
        binding.banner.setScrollTime(300);
        binding.banner.setBannerGalleryEffect(0, 0, 10, 1f);

        StorePackAdapter adapter = new StorePackAdapter(this, list);
        binding.banner.setAdapter(adapter);
        adapter.setListener(new StorePackAdapter.OnStoreItemListener() {
        });
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Bundle bundle = new Bundle();
                // The clicked pack opens PremiumPackActivity with request code 300, which
                // onActivityResult ignores.
                bundle.putSerializable("rechargePackage", (Serializable) list.get(position));
                bundle.putSerializable("episode", episode);
                launchActivityForResult(StoreActivity.this, PremiumPackActivity.class, bundle, 300);
                // Tracking event with key store_1, the current time in milliseconds and the pack's
                // recharge id; drama and episode ids are added only when an episode was passed in.
                Map<String, String> params = new HashMap<>();
                params.put("key", "store_1");
                params.put("date", String.valueOf(System.currentTimeMillis()));
                params.put("content", String.valueOf(((PremiumPackCheckIn) list.get(position)).getRechargeId()));
                if (episode != null) {
                    params.put("dramaId", String.valueOf(episode.getDramaId()));
                    params.put("episodeId", String.valueOf(episode.getEpisodeId()));
                }
                BuriedTracker.getInstance().track(params);
            }
        });
    }

    @Override
    public void onResumeRecharge(int coins, int bonus) {
        try {
            String paymentInquiryJson = (String) SharedPrefs.get("paymentInquiry", "");
            if (!TextUtils.isEmpty(paymentInquiryJson)) {
                SharedPrefs.put("paymentInquiry", "");
                BeanPaymentInquiry paymentInquiry = FastJsonTools.parseObject(paymentInquiryJson, BeanPaymentInquiry.class);
                AnalyticsEvents.logPurchase(paymentInquiry.getDramaId(), paymentInquiry.getEpisodeId(), paymentInquiry.getPrice(), paymentInquiry.getCurrency());

            }
        } catch (Exception e) {

        }
        CCApplication.getInstance().checkBalance(new Callback<ResBalance>() {
            public void updateBalance(int code, String msg, ResBalance data) {
                // Formats each line as the resource label, a space and the number, for example
                // "<coins label> 120".
                binding.tvConis.setText(AppUtils.getString(R.string.conis) + " " + data.getCoins());
                binding.tvBonus.setText(AppUtils.getString(R.string.bonus) + " " + data.getBonus());
            }

            @Override
            public void onSuccess(int code, String msg, ResBalance data) {
                updateBalance(code, msg, data);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });

    }

    @Override
    public void onRechargePackageLoaded(ResRechargePackage rechargePackage) {
        // Stores the package so the gift pack button and the grid click handler read the latest
        // copy.
        this.rechargePackage = rechargePackage;


        binding.layoutData.setVisibility(View.VISIBLE);
        // State 5 is set after success; onError sets 2.
        binding.stateLayout.setStateType(5);
        premiumPacks = rechargePackage.getPremiumPacks();
        setupBanner(premiumPacks);
        refillAdapter = new RefillAdapter(this, rechargePackage.getRefills());
        binding.gridView.setAdapter(refillAdapter);
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the clicked refill as selected; clicking position 2 of 4 sets items
                // 0, 1 and 3 false and item 2 true, then the grid redraws.
                List<ResRechargePackage.Refill> list = rechargePackage.getRefills();
                ResRechargePackage.Refill refill = list.get(position);
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect(true);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                refillAdapter.notifyDataSetChanged();
                // Price and currency must be saved before confirmRecharge, because a web checkout
                // reads them in onPayUrlReceived.
                price = refill.getPrice();
                currency = refill.getCurrency();
                presenter.confirmRecharge(refill.getRechargeId(), refill.getAndroidProductId());
                // Tracking event store_3 with the refill's recharge id as content.
                Map<String, String> params = new HashMap<>();
                params.put("key", "store_3");
                params.put("date", String.valueOf(System.currentTimeMillis()));
                params.put("content", String.valueOf(list.get(position).getRechargeId()));
                if (episode != null) {
                    params.put("dramaId", String.valueOf(episode.getDramaId()));
                    params.put("episodeId", String.valueOf(episode.getEpisodeId()));
                }
                BuriedTracker.getInstance().track(params);
            }
        });
        // With no gift pack the refill layout's visibility is not changed here.
        ResRechargePackage.GiftPack giftPack = rechargePackage.getGiftPack();
        if (giftPack != null) {
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.iv_gif)
                    .into(binding.ivGif);
            binding.layoutRefill.setVisibility(View.VISIBLE);
            binding.tvDiscountTitle.setText(giftPack.getTitle());
            binding.tvRechargePrice.setText(giftPack.getPriceWithCurrency());
            // Coins 500 and bonus 50 give "500 <coins label> + 50 <bonus label>"; a bonus of 0
            // leaves only the coins part.
            String quantity = "" + giftPack.getCoins() + " " + AppUtils.getString(R.string.conis);
            if (giftPack.getBonus() > 0) {
                quantity = quantity + " + " + giftPack.getBonus() + " " + AppUtils.getString(R.string.bonus);
            }
            binding.tvUnlockingQuantity.setText(quantity);
            // The countdown is started and shown only for a positive end time.
            if (giftPack.getOfferEndTime() > 0) {
                binding.tvDiscountCountdown.setEndTime(giftPack.getOfferEndTime());
                binding.tvDiscountCountdown.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Queries an "inapp" product; its details arrive in BillingListener.onPurchasesLoaded, which
     * launches the purchase flow.
     */
    public void launchInAppPurchase(String androidProductId) {
        billingManager.queryProductDetails(billingListener, "inapp", androidProductId);
    }


    @Override
    public void onPayUrlReceived(ResBalance resRecharge, String androidProductId) {
        // Checkout type 2 uses Google Play billing, and the order id is saved first so
        // onConsumeSus can send it with the token. Any other type opens the pay URL in a web page
        // with request code 2. An empty URL does nothing.
        if (resRecharge.getCheckoutCounterType() == 2) {
            orderId = resRecharge.getOrder_id();
            launchInAppPurchase("" + androidProductId);
        } else {
            if (!TextUtils.isEmpty(resRecharge.getPayUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("url", resRecharge.getPayUrl());
                // putDouble unboxes the price saved by the last selection.
                bundle.putDouble("price", price);
                bundle.putString("currency", currency);
                bundle.putString("androidProductId", androidProductId);
                bundle.putString("order_id", resRecharge.getOrder_id());
                if (episode != null) {
                    bundle.putInt("dramaId", episode.getDramaId());
                    bundle.putInt("episodeId", episode.getEpisodeId());
                }
                launchActivityForResult(this, PlayWebviewActivity.class, bundle, 2);
            }

        }
    }

    /**
     * Set only when the web payment page returns RESULT_OK; closePage then passes RESULT_OK to the
     * caller.
     */
    public boolean rechargeSucceeded = false;

    @Override
    public void onRechargeResult(int coins, int bonus) {
        // Consumes the stored Play purchase, shows the credited coins and bonus, and refreshes the
        // balance from the server.
        billingManager.consumePurchase(purchase);
        RewardDialog rewardDialog = RewardDialog.create(this);
        rewardDialog.setCoins("" + coins);
        rewardDialog.setPoints("" + bonus);
        rewardDialog.show();
        CCApplication.getInstance().checkBalance(new Callback<ResBalance>() {
            public void updateBalance(int code, String msg, ResBalance data) {
                    binding.tvConis.setText(AppUtils.getString(R.string.conis) + " " + data.getCoins());
                    binding.tvBonus.setText(AppUtils.getString(R.string.bonus) + " " + data.getBonus());
                }
            @Override
            public void onSuccess(int code, String msg, ResBalance data) {
                updateBalance(code, msg, data);
            }

            @Override
            public void onFailure(int code, String message) {
            }
            
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful web payment result (request code 2) is handled; the login and premium
        // pack results (300) fall through.
        if (resultCode == RESULT_OK && requestCode == 2) {
            rechargeSucceeded = true;
            // Missing extras default to 0, so the reward dialog may show 0 coins and 0 bonus.
            int coins = data.getIntExtra("coins", 0);
            int bonus = data.getIntExtra("bonus", 0);
            // Users who are not logged in, or have user type 100, also get the login prompt, shown
            // along with the reward dialog.
            if (!UserManager.isLoggedIn() || UserManager.getUserType() == 100) {
                showRechargeSuccessDialog();
            }
            RewardDialog rewardDialog = RewardDialog.create(this);
            rewardDialog.setCoins("" + coins);
            rewardDialog.setPoints("" + bonus);
            rewardDialog.show();
            CCApplication.getInstance().checkBalance(new Callback<ResBalance>() {
                public void updateBalance(int code, String msg, ResBalance data) {
                    binding.tvConis.setText(AppUtils.getString(R.string.conis) + " " + data.getCoins());
                    binding.tvBonus.setText(AppUtils.getString(R.string.bonus) + " " + data.getBonus());
                }
                @Override
                public void onSuccess(int code, String msg, ResBalance data) {
                    updateBalance(code, msg, data);
                }

                @Override
                public void onFailure(int code, String message) {
                }
                
            });
        }
    }

    /**
     * 显示充值成功后的提示弹窗，用于引导用户登录或跳过登录。
     */
    public final void showRechargeSuccessDialog() {
        MessageDialog dialog = MessageDialog.create(this);
        dialog.setMessage(AppUtils.getString(R.string.recharge_successful));
        dialog.setConfirmText(AppUtils.getString(R.string.login));
        dialog.setCancelText(AppUtils.getString(R.string.jump));
        dialog.setListener(new MessageDialog.MessageListener() {
            @Override
            public void onClick(View view) {
                // 跳转到登录页面
                Bundle bundle = new Bundle();
                bundle.putString("type", "storeActivity");
                // Login is opened with type "storeActivity" and request code 300, which this
                // activity does not handle on return.
                launchActivityForResult(StoreActivity.this, PhoneLoginActivity.class, bundle, 300);
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Handles the back view in the title bar and the gift pack button.
        switch (view.getId()) {
            case R.id.back:
                closePage();
                break;
            case R.id.bt_giftpack:

                // Follows the same path as a refill click but for the gift pack: save price and
                // currency, confirm the recharge, then track store_2.
                ResRechargePackage.GiftPack giftPack = rechargePackage.getGiftPack();
                price = giftPack.getPrice();
                currency = giftPack.getCurrency();
                presenter.confirmRecharge(giftPack.getRechargeId(), giftPack.getAndroidProductId());
                Map<String, String> params = new HashMap<>();
                params.put("key", "store_2");
                params.put("date", String.valueOf(System.currentTimeMillis()));
                params.put("content", String.valueOf(giftPack.getRechargeId()));
                if (episode != null) {
                    params.put("dramaId", String.valueOf(episode.getDramaId()));
                    params.put("episodeId", String.valueOf(episode.getEpisodeId()));
                }
                BuriedTracker.getInstance().track(params);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the AdManager set up at the end of initViews.
        AdManager.getInstance().release();
    }

    /**
     * Both the back view and the back key go through here, so the web payment success flag reaches
     * the caller.
     */
    private void closePage() {
        // 如果充值成功，返回RESULT_OK
        if (rechargeSucceeded) {
            setResult(RESULT_OK);
        }
        finish();
    }


    @Override
    public void onError(int code, String message) {
        // Error state; the reload listener set in initViews retries loading.
        binding.stateLayout.setStateType(2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed so closePage can set the result before finishing.
            case KeyEvent.KEYCODE_BACK:
                closePage();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cached balance from preferences is shown at once, before any server refresh.
        String balanceJson = (String) SharedPrefs.get("balances", "");
        if (!TextUtils.isEmpty(balanceJson)) {
            ResBalance balance = FastJsonTools.parseObject(balanceJson, ResBalance.class);
            binding.tvConis.setText(AppUtils.getString(R.string.conis) + " " + balance.getCoins());
            binding.tvBonus.setText(AppUtils.getString(R.string.bonus) + " " + balance.getBonus());
        }
        try {
            // The pending payment inquiry is only read here, not cleared; the presenter asks the
            // server about its order id, and onResumeRecharge is where the saved value is cleared.
            // Parse failures are swallowed.
            String paymentInquiryJson = (String) SharedPrefs.get("paymentInquiry", "");
            if (!TextUtils.isEmpty(paymentInquiryJson)) {
                BeanPaymentInquiry paymentInquiry = FastJsonTools.parseObject(paymentInquiryJson, BeanPaymentInquiry.class);
                presenter.inquirePayment(paymentInquiry.getOrder_id());
            }
        } catch (Exception e) {

        }
    }


}
