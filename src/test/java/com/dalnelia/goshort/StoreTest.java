/*
 * Drives the store and premium-pack screens against TestApp.server, whose Store state the tests
 * read and change directly. store() opens StoreActivity and waits for its packages. Purchases are
 * fed straight into the activities' billing listeners, and coins are credited only after the test
 * marks the order paid on the server. The cashier page, PlayWebviewActivity, returns its result
 * through an intent, which the premium test hands back to PremiumPackActivity itself.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.BonusDialog2;
import app.dialog.CheckInDialog;
import app.dialog.MessageDialog;
import app.dialog.RewardDialog;
import app.dialog.TwoButtonDialog;
import app.util.EventBus;
import backend.Store;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dalnelia.goshort.views.store.PlayWebviewActivity;
import com.dalnelia.goshort.views.store.PremiumPackActivity;
import com.dalnelia.goshort.views.store.StoreActivity;

import java.io.Serializable;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J12 (store, Google Play) and J13 (premium pack and its daily check-in). */
public class StoreTest extends AppTestBase {

    /**
     * Shared by the tests here. The package list loads asynchronously, so callers get the activity
     * only once refillAdapter is set.
     */
    static StoreActivity store() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        waitFor(() -> store.refillAdapter != null);
        return store;
    }

    @Test
    public void storeListsThePackagesAndCreditsAGooglePlayPurchaseOnlyOnceVerified() throws Exception {
        Store.User user = WalletTest.guest();
        TestApp.server.store().setCheckoutCounterType(2);
        StoreActivity store = store();
        assertEquals(4, store.refillAdapter.getCount());
        assertEquals("First recharge offer", store.binding.tvDiscountTitle.getText().toString());
        assertEquals(View.VISIBLE, store.binding.banner.getVisibility());
        // A grid whose layout height equals its measured height shows all four packages without
        // scrolling.
        assertEquals(store.binding.gridView.getMeasuredHeight(), store.binding.gridView.getLayoutParams().height); // the grid shows every package

        // Google Play cannot be reached here: the store says so
        store.binding.gridView.performItemClick(null, 1, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        // The click at position 1 created an order and stored its id in store.orderId; that order
        // carries recharge id 2.
        Store.Order order = TestApp.server.store().order(store.orderId);
        assertEquals(2, order.rechargeId);

        // a purchase Google Play reports, not verified by the server: nothing is granted
        Purchase purchase = new Purchase("{\"productId\":\"coins_300\",\"purchaseToken\":\"token-1\",\"purchaseState\":1}", "");
        // Response code 0 is the Play Billing library's OK code, so only the server's check can
        // refuse the purchase.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        store.billingListener.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        settle();
        // 60 is the guest's starting balance, unchanged because the order is not yet paid.
        assertEquals(60, user.coins);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        assertEquals("The purchase could not be verified", LoginTest.toastText());

        // once paid (only a test does this) the same purchase is credited
        TestApp.server.store().markOrderPaid(order.orderId);
        // The same purchase is replayed; only the server-side order state differs from the first
        // attempt.
        store.billingListener.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        // 60 + 300 = 360; the wait ends once the balance text is refreshed.
        waitFor(() -> "Coins 360".equals(store.binding.tvConis.getText().toString()));
        assertEquals("+300", ((RewardDialog) ShadowDialog.getLatestDialog()).binding.tvCoins.getText().toString());
    }

    @Test
    public void theCashierPageAloneReportsARechargeAndAClosedStoreStopsListening() throws Exception {
        WalletTest.guest();
        // The cashier address lives under the server's base URL, the page that rechargeSuccess is
        // accepted from below.
        String cashierUrl = TestApp.server.baseUrl() + "/cashier/order-1";
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), PlayWebviewActivity.class).putExtra("url", cashierUrl);
        PlayWebviewActivity cashier = Robolectric.buildActivity(PlayWebviewActivity.class, pay).setup().get();
        // an unfinished Google Play purchase is offered again; the server cannot verify it and says so
        cashier.billingListener.onPurchaseComplete(new Purchase("{\"productId\":\"coins_300\",\"purchaseToken\":\"token-2\",\"purchaseState\":1}", ""));
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).binding.btYes.performClick();
        waitFor(() -> "The purchase could not be verified".equals(LoginTest.toastText()));
        cashier.binding.webView.loadUrl("https://www.example.com/help"); // the cashier links to another site
        // This fires the WebViewClient page-load callbacks, so the activity learns which page is
        // current.
        shadowOf(cashier.binding.webView).performSuccessfulPageLoadClientCallbacks();
        settle();
        // Reported from the foreign page, the recharge is ignored and the cashier stays open.
        cashier.new JsBridge().rechargeSuccess(300, 0);
        assertFalse(cashier.isFinishing());
        cashier.binding.webView.loadUrl(cashierUrl);
        shadowOf(cashier.binding.webView).performSuccessfulPageLoadClientCallbacks();
        settle();
        cashier.new JsBridge().rechargeSuccess(300, 0);
        assertTrue(cashier.isFinishing());
        // Back on the cashier page the report finishes the activity with the 300 coins in its
        // result.
        assertEquals(300, shadowOf(cashier).getResultIntent().getIntExtra("coins", 0));

        // Running the store through destroy must unregister its "updateStore" observer.
        Robolectric.buildActivity(StoreActivity.class).setup().pause().stop().destroy();
        assertFalse(EventBus.with("updateStore").hasObservers());
    }

    @Test
    public void premiumPackIsBoughtInTheCashierThenChecksInDaily() {
        Store.User user = WalletTest.guest();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PremiumPackActivity.class)
                .putExtra("rechargePackage", (Serializable) store().premiumPacks.get(0));
        PremiumPackActivity premium = Robolectric.buildActivity(PremiumPackActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, premium.binding.layoutNoBuy.getVisibility());
        premium.binding.btPrice.performClick();
        // The cashier is started only after an order is created asynchronously, so the test waits
        // for the started activity.
        waitFor(() -> shadowOf(premium).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(premium).getNextStartedActivityForResult().intent;
        ActivityController<PlayWebviewActivity> cashier = Robolectric.buildActivity(PlayWebviewActivity.class, pay).setup();
        settle();
        assertFalse(cashier.get().isFinishing());
        // Opening the cashier alone grants nothing.
        assertTrue(user.premium.isEmpty());

        TestApp.server.store().markOrderPaid(pay.getStringExtra("order_id"));
        // The order is marked paid first; the pause and resume then make the cashier look at it
        // again and finish.
        cashier.pause().resume();
        waitFor(() -> cashier.get().isFinishing());
        // The test delivers the cashier's result to the premium screen itself, as it would arrive
        // on return.
        shadowOf(premium).receiveResult(pay, Activity.RESULT_OK, shadowOf(cashier.get()).getResultIntent());
        waitFor(() -> premium.binding.layoutYesBuy.getVisibility() == View.VISIBLE);
        ((BonusDialog2) ShadowDialog.getLatestDialog()).binding.btOk.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog);
        // 560 is the guest's 60 coins plus the 500 the paid pack credits, with 100 bonus beside
        // it.
        assertEquals(560, user.coins);
        assertEquals(100, user.bonus);

        // the next day the pack offers its check-in when opened
        TestApp.server.store().addDays(1);
        // The pack is reloaded from a new store so the intent carries its state after the day
        // change.
        open.putExtra("rechargePackage", (Serializable) store().premiumPacks.get(0));
        Robolectric.buildActivity(PremiumPackActivity.class, open).setup();
        CheckInDialog checkIn = (CheckInDialog) ShadowDialog.getLatestDialog();
        checkIn.binding.btClaim.performClick();
        // The claim adds another 100 bonus (100 to 200) and hides the claim button.
        waitFor(() -> user.bonus == 200 && checkIn.binding.btClaim.getVisibility() == View.GONE);
    }
}
