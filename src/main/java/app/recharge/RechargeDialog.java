/*
 * A bottom sheet that offers coin top-ups for unlocking an episode. It shows the cached balance,
 * an optional limited gift pack and a grid of refill packages, and asks the server to create an
 * order when one is picked. The server's reply chooses the checkout. Type 2 goes through Play
 * Billing via BillingManager, whose BillingListener callbacks post to the handler so the purchase
 * is confirmed with the server. Other types open a payment web page, and onResume later polls the
 * order with the stored orderId. A "showAd" counter in SharedPrefs counts closes without a
 * recharge: onDestroy raises it and fires CloseCallback from two closes on, while a completed
 * recharge resets it to 0.
 */
package app.recharge;

import app.util.SharedPrefs;
import app.util.ToastUtils;
import app.util.UserManager;
import app.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.BeanPaymentInquiry;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResRechargePackage;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.GooglePayConfirmModel;
import com.dalnelia.goshort.mvp.model.PaymentInquiryModel;
import com.dalnelia.goshort.mvp.model.RechargeConfirmModel;
import com.dalnelia.goshort.views.store.PlayWebviewActivity;
import com.dalnelia.goshort.views.store.StoreActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsEvents;
import analytics.BuriedTracker;
import app.binding.RechargePackageDialogBinding;
import app.dialog.MessageDialog;
import app.dialog.RewardDialog;
import app.dialog.TwoButtonDialog;
import app.loading.LoadingDialog;
import app.refill.UnlockRefillAdapter;

import billing.AdManager;
import billing.BillingCallback;
import billing.BillingManager;

/**
 * setEpisode must be called before the view is created, because onViewCreated, the click trackers
 * and the lifecycle trackers all read episode.
 */
public class RechargeDialog extends BottomSheetDialogFragment {

    /**
     * One billing helper per dialog; every query it runs is given billingListener as its callback,
     * so all billing results come back through BillingListener.
     */
    public BillingManager billingHelper = new BillingManager();
    public BillingListener billingListener = new BillingListener();
    /**
     * Latest purchase handed over by the billing callbacks; the handler reads it and
     * confirmGooglePay's success path consumes it.
     */
    public Purchase purchase;
    /**
     * Set by startRechargeOrder while the order request is in flight so a second tap is ignored,
     * and cleared on either server reply.
     */
    public boolean paying = false;
    public Context context;
    public ResRechargePackage rechargePackage;
    public RechargePackageDialogBinding binding;
    /**
     * Taken from the picked gift pack or refill just before ordering, then forwarded to the web
     * checkout.
     */
    public String currency;
    public Episode episode;
    public UnlockRefillAdapter refillAdapter;
    /**
     * Server order id of the current recharge; while it is empty onResume skips the payment
     * inquiry.
     */
    public String orderId = "";

    // Cleared once a recharge went through; counts dialog closes for the ad logic otherwise
    public boolean adEligible = true;
    /**
     * Invoked only from onDestroy, once the close counter has reached 2.
     */
    public CloseCallback closeCallback;


    public RechargeDialog(@NonNull Context context, ResRechargePackage rechargePackage) {
        this.context = context;
        this.rechargePackage = rechargePackage;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = RechargePackageDialogBinding.inflate(getLayoutInflater(), container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialized here and released in onDestroy, so its use is bound to this dialog's
        // lifetime.
        AdManager adManager = AdManager.getInstance();
        adManager.init(context);


        Glide.with(this)
                .asGif()
                .load(R.drawable.iv_gif)
                .into(binding.ivGif);


        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this close as one without a recharge, so onDestroy counts it toward the
                // "showAd" counter.
                adEligible = true;
                dismiss();
            }
        });
        // Opens the store with request code 2; an OK result from it clears adEligible in
        // onActivityResult.
        binding.btStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("rechargePackage", rechargePackage);
                bundle.putSerializable("episode", episode);

                Intent intent = new Intent(context, StoreActivity.class);
                intent.putExtras(bundle);
                RechargeDialog.this.startActivityForResult(intent, 2);


                Map<String, String> eventParams = new HashMap<>();
                eventParams.put("key", "player_11");
                eventParams.put("date", String.valueOf(System.currentTimeMillis()));
                eventParams.put("dramaId", String.valueOf(episode.getDramaId()));
                eventParams.put("episodeId", String.valueOf(episode.getEpisodeId()));
                BuriedTracker.getInstance().track(eventParams);
            }
        });

        binding.btGiftpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResRechargePackage.GiftPack giftPack = rechargePackage.getGiftPack();
                // currency must be set before startRechargeOrder, because the web checkout branch
                // reads the field rather than a parameter.
                RechargeDialog.this.currency = giftPack.getCurrency();
                startRechargeOrder(giftPack.getRechargeId(), giftPack.getPrice(), giftPack.getAndroidProductId());

                Map<String, String> eventParams = new HashMap<>();
                eventParams.put("key", "player_9");
                eventParams.put("date", String.valueOf(System.currentTimeMillis()));
                eventParams.put("dramaId", String.valueOf(episode.getDramaId()));
                eventParams.put("episodeId", String.valueOf(episode.getEpisodeId()));
                eventParams.put("content", String.valueOf(giftPack.getRechargeId()));
                BuriedTracker.getInstance().track(eventParams);
            }
        });

        // Balance labels are filled only when a cached "balances" JSON exists and parses;
        // otherwise the layout's own text stays.
        String json = (String) SharedPrefs.get("balances", "");
        if (!TextUtils.isEmpty(json)) {
            ResBalance balances = FastJsonTools.parseObject(json, ResBalance.class);
            if (balances != null) {
                binding.tvPrice.setText(episode.getPrice() + " " + AppUtils.getString(R.string.conis));
                binding.tvConins.setText(balances.getCoins() + " " + AppUtils.getString(R.string.conis));
                binding.tvBonus.setText(balances.getBonus() + " " + AppUtils.getString(R.string.bonus));
            }
        }

        ResRechargePackage.GiftPack giftPack = rechargePackage.getGiftPack();
        if (giftPack != null) {
            binding.layoutRefill.setVisibility(View.VISIBLE);
            binding.tvDiscountTitle.setText(giftPack.getTitle());
            binding.tvRechargePrice.setText(giftPack.getPriceWithCurrency());
            binding.tvDiscountCountdown.setEndTime(giftPack.getOfferEndTime());
            // Integer division gives whole episodes: coins 500 and bonus 100 at an episode price
            // of 60 give 600 / 60 = 10.
            int count = (giftPack.getCoins() + giftPack.getBonus()) / episode.getPrice();
            String unlockingQuantityText = giftPack.getCoins() + " " + AppUtils.getString(R.string.conis);
            // The bonus part is added only when positive, e.g. "500 coins + 100 bonus = " followed
            // by the formatted count.
            if (giftPack.getBonus() > 0) {
                unlockingQuantityText += " + " + giftPack.getBonus() + " " + AppUtils.getString(R.string.bonus);
            }
            unlockingQuantityText += " = " + String.format(AppUtils.getString(R.string.unlocking_quantity1), count);
            binding.tvUnlockingQuantity.setText(unlockingQuantityText);
            // The time-limited row is shown only for a positive offer end time; otherwise it keeps
            // its layout visibility.
            if (giftPack.getOfferEndTime() > 0) {
                binding.tvDiscountCountdown.setEndTime(giftPack.getOfferEndTime());
                binding.rlTimeLimited.setVisibility(View.VISIBLE);
            }
        }


        refillAdapter = new UnlockRefillAdapter(context, rechargePackage.getRefills());
        // The episode price is passed as the unlock ratio, so the adapter can work out episode
        // counts the same way as the gift pack text above.
        refillAdapter.setUnlockRatio(episode.getPrice());
        binding.gridView.setAdapter(refillAdapter);


        binding.gridView.setOnItemClickListener((parent, view1, position, id) -> {
            List<ResRechargePackage.Refill> list = rechargePackage.getRefills();
            ResRechargePackage.Refill refill = list.get(position);
            // Exactly one refill ends up selected, the tapped one, before the adapter is
            // refreshed.
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setSelect(true);
                } else {
                    list.get(i).setSelect(false);
                }
            }
            refillAdapter.notifyDataSetChanged();

            int rechargeId = refill.getRechargeId();
            Double price = refill.getPrice();

            RechargeDialog.this.currency = refill.getCurrency();
            String productId = refill.getAndroidProductId();
            startRechargeOrder(rechargeId, price, productId);

            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("key", "player_10");
            eventParams.put("date", String.valueOf(System.currentTimeMillis()));
            eventParams.put("dramaId", String.valueOf(episode.getDramaId()));
            eventParams.put("episodeId", String.valueOf(episode.getEpisodeId()));
            eventParams.put("content", String.valueOf(rechargeId));
            BuriedTracker.getInstance().track(eventParams);
        });
    }


    /**
     * Receives BillingManager's results and passes each step on. Ready leads to a purchase query,
     * loaded product details to the billing flow, and updated purchases to handlePurchase.
     * Completed and consumed purchases are stored and posted to the handler.
     */
    public class BillingListener implements BillingCallback {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
            Log.e("TAG", "onPurchasesUpdated~~~");
            BillingCallback.super.onPurchasesUpdated(billingResult, list);
            // A null or empty list means there is nothing to handle.
            if (null == list || list.size() == 0) {
                return;
            }
            for (Purchase purchase : list) {
                billingHelper.handlePurchase(this, purchase);
            }
        }

        @Override
        public void onPurchasesLoaded(List<ProductDetails> productDetails) {
            Log.e("TAG", "onProductDetailsSus~~~");
            BillingCallback.super.onPurchasesLoaded(productDetails);
            if (productDetails != null && productDetails.size() > 0) {
                // Only the first product is launched, since launchInAppPurchase queries a single
                // product id.
                billingHelper.launchBillingFlow(this, getActivity(), productDetails.get(0));
            } else {
                Log.e("TAG", "没有查询到相关产品~~~~");
            }
        }

        @Override
        public void onPurchaseComplete(Purchase purchase) {
            BillingCallback.super.onPurchaseComplete(purchase);
            // The field is set before posting because the handler's message 2 reads purchase, not
            // the message.
            RechargeDialog.this.purchase = purchase;
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onBillingReady() {
            BillingCallback.super.onBillingReady();
            // Once billing is ready, existing purchases are queried so an earlier unfinished one
            // can surface through onPurchaseComplete.
            billingHelper.queryPurchases(this);

        }

        @Override
        public void onBillingError(int responseCode, String errorMessage) {
            BillingCallback.super.onBillingError(responseCode, errorMessage);
            showPurchaseError(responseCode, errorMessage);
        }

        @JavascriptInterface
        @Override
        public void onConsumeSus(Purchase purchase) {
            // Stored first, then message 1 makes the handler confirm this purchase with the server
            // on the handler's thread.
            RechargeDialog.this.purchase = purchase;
            Log.e("TAG", "支付成功，通知服务端处理业务~~~");
            BillingCallback.super.onConsumeSus(purchase);
            handler.sendEmptyMessage(1);
        }
    }

    // 1: purchase consumed, confirm it with the server; 2: an unfinished purchase was found
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Confirms straight away with the first product id, the purchase token and the
                // current orderId.
                List<String> products = purchase.getProducts();

                confirmGooglePay(products.get(0), purchase.getPurchaseToken(), orderId);
            } else if (msg.what == 2) {
                List<String> products = purchase.getProducts();
                // A purchase with no products is ignored; otherwise confirmation waits until the
                // user taps the prompt.
                if (null == products || products.size() <= 0) {
                    return;
                }
                TwoButtonDialog dialog = TwoButtonDialog.create(context);
                dialog.hideIcon();
                dialog.setMessageWithIcon(AppUtils.getString(R.string.kind_tips), 0);
                dialog.setNegativeText(AppUtils.getString(R.string.you_have_a_recharge_that_has_not_been_completed_yet));
                dialog.setListener(new TwoButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClick(View v) {
                        confirmGooglePay(products.get(0), purchase.getPurchaseToken(), orderId);
                    }
                });
                dialog.show();
            }
        }
    };


    /**
     * Shows the raw response code and message; the listener adds nothing beyond the dialog's own
     * handling.
     */
    private void showPurchaseError(int responseCode, String errorMessage) {
        MessageDialog dialog = MessageDialog.create(context);
        dialog.setMessage("code : " + responseCode + " message : " + errorMessage);
        dialog.setListener(new MessageDialog.MessageListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }


    /**
     * Sends the user token, product id, Play purchase token and order id to the server. Success
     * goes to onBalance. On a failure without a message, a dialog is shown when the network is up
     * and a no-network toast otherwise.
     */
    public void confirmGooglePay(String androidProductId, String playToken, String orderId) {
        GooglePayConfirmModel model = new GooglePayConfirmModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("androidProductId", androidProductId);
        params.put("playToken", playToken);
        params.put("order_id", orderId);
        model.params = params;
        showLoading();
        model.execute(new Callback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                onBalance(code, msg, (ResBalance) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                if (!TextUtils.isEmpty(msg)) {

                } else {
                    if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                        TwoButtonDialog dialog = TwoButtonDialog.create(context);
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

                }
            }

            public void onBalance(int code, String msg, ResBalance data) {
                dismissLoading();
                // Clearing adEligible makes onDestroy reset the close counter instead of raising
                // it.
                adEligible = false;
                // Drama and episode ids fall back to 0 when no episode was set; price and currency
                // come from the server's answer.
                AnalyticsEvents.logPurchase(episode != null ? episode.getDramaId() : 0, episode != null ? episode.getEpisodeId() : 0, data.getPrice(), data.getCurrency());
                billingHelper.consumePurchase(purchase);
                onRechargeSuccess(data.getCoins(), data.getBonus());
            }
        });
    }


    /**
     * Shows the reward with the server's coin and bonus amounts, then reloads the balance. The
     * labels are updated and "showAd" is reset to 0 only when that reload succeeds.
     */
    public void onRechargeSuccess(int coins, int bonus) {
        billingHelper.consumePurchase(purchase);

        RewardDialog dialog = RewardDialog.create(context);
        dialog.setCoins(coins + "");
        dialog.setPoints(bonus + "");
        dialog.show();

        CCApplication.getInstance().checkBalance(new Callback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                onBalance(code, msg, (ResBalance) data);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            public void onBalance(int code, String msg, ResBalance data) {
                binding.tvConins.setText(data.getCoins() + " " + AppUtils.getString(R.string.conis));
                binding.tvBonus.setText(data.getBonus() + " " + AppUtils.getString(R.string.bonus));

                SharedPrefs.put("showAd", 0);
            }
        });
    }


    /**
     * Queries a single in-app product; the result arrives in BillingListener.onPurchasesLoaded,
     * which starts the billing flow.
     */
    public void launchInAppPurchase(String productId) {
        billingHelper.queryProductDetails(billingListener, "inapp", productId);
    }

    /**
     * Asks the server about an order, typically after returning from the web checkout. A failure
     * shows nothing, while success shows the reward and refreshes the balance labels.
     */
    public void queryPaymentInquiry(String orderId) {
        PaymentInquiryModel model = new PaymentInquiryModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("order_id", orderId);
        model.params = params;
        model.execute(new Callback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                onBalance(code, msg, (ResBalance) data);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            public void onBalance(int code, String msg, ResBalance data) {
                try {
                    // The stored inquiry is cleared before it is logged, so a later inquiry does
                    // not log the same purchase again. Parse or logging exceptions are swallowed
                    // so the reward still shows.
                    String paymentInquiry = (String) SharedPrefs.get("paymentInquiry", "");
                    if (!TextUtils.isEmpty(paymentInquiry)) {
                        SharedPrefs.put("paymentInquiry", "");
                        BeanPaymentInquiry beanPaymentInquiry = FastJsonTools.parseObject(paymentInquiry, BeanPaymentInquiry.class);
                        AnalyticsEvents.logPurchase(beanPaymentInquiry.getDramaId(), beanPaymentInquiry.getEpisodeId(), beanPaymentInquiry.getPrice(), beanPaymentInquiry.getCurrency());
                    }
                } catch (Exception e) {
                }

                RewardDialog dialog = RewardDialog.create(context);
                dialog.setCoins(data.getCoins() + "");
                dialog.setPoints(data.getBonus() + "");
                dialog.show();


                CCApplication.getInstance().checkBalance(new Callback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        onBalance(code, msg, (ResBalance) data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    public void onBalance(int code, String msg, ResBalance data) {
                        binding.tvConins.setText(data.getCoins() + " " + AppUtils.getString(R.string.conis));
                        binding.tvBonus.setText(data.getBonus() + " " + AppUtils.getString(R.string.bonus));
                    }
                });
            }
        });
    }

    /**
     * Creates a server order for the picked package and sends the stored close count as
     * numberOfCloses. The reply decides the checkout: type 2 starts Play Billing with
     * androidProductId. Any other type opens the payment page with request code 2 when a payUrl is
     * present, and does nothing when it is empty.
     */
    public final void startRechargeOrder(int rechargeId, Double price, String androidProductId) {
        if (this.paying) return;
        this.paying = true;
        RechargeConfirmModel model = new RechargeConfirmModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("rechargeId", rechargeId + "");

        int closeCount = (int) SharedPrefs.get("showAd", 0);
        params.put("numberOfCloses", closeCount + "");
        model.params = params;
        showLoading();
        model.execute(new Callback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                onBalance(code, msg, (ResBalance) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                paying = false;
                if (!TextUtils.isEmpty(msg)) {

                } else {
                    if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                        msg = AppUtils.getString(R.string.failed_please_try_again);
                    } else {
                        msg = AppUtils.getString(R.string.state_no_network);
                    }
                }
                ToastUtils.showToastText(msg);
            }

            public void onBalance(int code, String msg, ResBalance data) {
                dismissLoading();
                paying = false;
                // orderId is saved before branching so both the billing confirmation and the
                // onResume inquiry can use it.
                orderId = data.getOrder_id();
                if (data.getCheckoutCounterType() == 2) {
                    // The "" prefix turns a null product id into the text "null" rather than
                    // passing null on.
                    launchInAppPurchase("" + androidProductId);
                } else {
                    if (!TextUtils.isEmpty(data.getPayUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.getPayUrl());
                        bundle.putDouble("price", price);
                        bundle.putString("androidProductId", androidProductId);
                        bundle.putString("order_id", data.getOrder_id());
                        bundle.putString("currency", currency);
                        bundle.putInt("dramaId",episode.getDramaId());
                        bundle.putInt("episodeId",episode.getEpisodeId());

                        Intent intent = new Intent(getActivity(), PlayWebviewActivity.class);
                        intent.putExtras(bundle);
                        RechargeDialog.this.startActivityForResult(intent, 2);
                    }
                }
            }
        });
    }

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }


    /**
     * Created lazily on first use and then reused, so show and dismiss always act on the same
     * dialog.
     */
    public LoadingDialog loadingDialog;
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds. Clearing the
        // sheet container's background lets the layout's own background show.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Tracks player_18 with the episode ids; it is called from onDestroy.
     */
    public final void reportPlayerView() {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("key", "player_18");
        eventParams.put("date", String.valueOf(System.currentTimeMillis()));
        eventParams.put("dramaId", String.valueOf(episode.getDramaId()));
        eventParams.put("episodeId", String.valueOf(episode.getEpisodeId()));
        BuriedTracker.getInstance().track(eventParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.reportPlayerView();

        AdManager adManager = AdManager.getInstance();
        adManager.release();

        // Example: with adEligible true and a stored count of 2, the callback fires and 3 is
        // stored. From 0, nothing fires and 1 is stored. A recharge stores 0.
        if (adEligible) {
            int closeCount = (int) SharedPrefs.get("showAd", 0);
            if (closeCallback != null && closeCount >= 2) {
                closeCallback.onClosed(adEligible);
            }
            closeCount++;
            SharedPrefs.put("showAd", closeCount);
        } else {
            SharedPrefs.put("showAd", 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // player_19 is tracked only when the application reports being in the background, not when
        // the dialog is stopped by another screen of the app.
        if (CCApplication.getInstance().isInBackground()) {
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("key", "player_19");
            eventParams.put("date", String.valueOf(System.currentTimeMillis()));
            eventParams.put("dramaId", String.valueOf(episode.getDramaId()));
            eventParams.put("episodeId", String.valueOf(episode.getEpisodeId()));
            BuriedTracker.getInstance().track(eventParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs again on every resume while orderId is set, including after returning from the
        // store or the payment page.
        if (!TextUtils.isEmpty(this.orderId)) {
            queryPaymentInquiry(this.orderId);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        // Routing dialog dismissal to dismissAllowingStateLoss removes the fragment even if the
        // host has already saved its state.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RechargeDialog.this.dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both StoreActivity and PlayWebviewActivity are started with request code 2, so an OK
        // result from either clears adEligible.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                adEligible = false;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for the bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }


    public void setCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    /**
     * In the code shown it is called only while adEligible is true, so the argument passed is
     * always true.
     */
    public interface CloseCallback {
        void onClosed(boolean adEligible);
    }

}
