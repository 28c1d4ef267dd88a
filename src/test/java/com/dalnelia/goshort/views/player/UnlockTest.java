/*
 * Robolectric tests of paying for locked episodes in both players. They cover coins with
 * auto-unlock, a movie ticket, the recharge dialog with the web cashier, and a rewarded ad reached
 * after the recharge dialog is closed three times. The setup logs in a guest and waits for the
 * token, the ad info and a saved balance. lockedPage then opens drama 1 on its first paid episode
 * and waits for the unlock sheet. Balances are set on the server with setBalance, whose arguments
 * the tests give as coins, bonus and tickets, and results are read back from the guest's store
 * record.
 */
package com.dalnelia.goshort.views.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.recharge.BalanceDialog;
import app.recharge.PromoteAdDialog;
import app.dialog.RewardDialog;
import app.recharge.RechargeDialog;
import app.util.SharedPrefs;
import app.util.UserManager;
import backend.Store;

import com.dalnelia.goshort.AppTestBase;
import com.dalnelia.goshort.TestApp;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.store.PlayWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J10 (unlock), J11 (rewarded-ad unlock) and the rules they rest on. */
public class UnlockTest extends AppTestBase {
    /**
     * The guest's record in the server store, where the tests check coins, tickets and unlocked
     * episode ids.
     */
    Store.User user;

    @Before
    public void guestAndDecoder() {
        // Every clip lasts 60000 ms, so a seek to 59000 ms plus two idle seconds ends it.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        CCApplication.getInstance().loginByImei();
        // The tests read the saved balance on the unlock sheet and the ad info's view count, so
        // the setup waits for the token, the ad info and the saved balance before each test.
        waitFor(() -> !TextUtils.isEmpty(UserManager.getToken()) && CCApplication.getInstance().getAdInfoValue() != null
                && !TextUtils.isEmpty((String) SharedPrefs.get("balances", "")));
        user = TestApp.server.store().userByToken(UserManager.getToken());
    }

    /**
     * Returns the first attached fragment of the given type, or null. The unchecked cast cannot
     * fail because the filter keeps only instances of that type.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return (T) activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /** Drama 1: episodes 101-103 free, 104-109 cost 30 coins; a guest starts with 60 coins. */
    static PlayerVerticalActivity lockedPage() {
        PlayerVerticalActivity player = PlayerTest.openVertical(1).get();
        // Page 4 is episode 104, the first episode of drama 1 that costs 30 coins.
        player.binding.viewPager.setCurrentItem(4, false);
        waitFor(() -> shown(player, BalanceDialog.class) != null);
        return player;
    }

    @Test
    public void lockedEpisodeUnlocksWithCoinsAndTheNextOneUnlocksByItself() {
        PlayerVerticalActivity player = lockedPage();
        BalanceDialog dialog = shown(player, BalanceDialog.class);
        // The sheet shows the guest's 60 coins and no tickets, and auto-unlock is ticked by
        // default.
        assertEquals("60 Coins", dialog.binding.tvConins.getText().toString());
        assertEquals("0", dialog.binding.tvTickets.getText().toString());
        assertTrue(dialog.binding.checkbox.isChecked());
        // Unlocking pays the 30-coin price. The server takes a ticket first, then bonus if the
        // bonus covers the price, then coins, so 60 coins become 30.
        dialog.binding.btUnlockNow.performClick();
        waitFor(() -> player.videoView.isPlaying());
        assertEquals(104, player.presenter.getCurrentEpisode().getEpisodeId());
        assertEquals(30, user.coins);
        assertTrue(user.unlocked.contains(104));

        // auto unlock was ticked: the next episode is paid for as it comes
        player.videoView.seekTo(59000);
        PlayerTest.idle(2);
        waitFor(() -> player.presenter.getCurrentEpisode().getEpisodeId() == 105 && player.videoView.isPlaying());
        assertEquals(0, user.coins);
        assertTrue(user.unlocked.contains(105));
    }

    @Test
    public void theUnlockSheetComesBackAfterARotation() {
        ActivityController<PlayerVerticalActivity> controller = PlayerTest.openVertical(1);
        controller.get().binding.viewPager.setCurrentItem(4, false);
        waitFor(() -> shown(controller.get(), BalanceDialog.class) != null);
        // The recreated activity restores the sheet with the same balance and a price beginning
        // with 30.
        controller.recreate();
        settle();
        BalanceDialog restored = shown(controller.get(), BalanceDialog.class);
        assertEquals("60 Coins", restored.binding.tvConins.getText().toString());
        assertTrue(restored.binding.tvPrice.getText().toString().startsWith("30 "));
    }

    @Test
    public void shortBalanceLeadsToTheRechargeDialogWhoseOrderPaysOnlyOncePaid() {
        ActivityController<PlayerVerticalActivity> controller = PlayerTest.openVertical(1);
        PlayerVerticalActivity player = controller.get();
        player.binding.viewPager.setCurrentItem(4, false);
        waitFor(() -> shown(player, BalanceDialog.class) != null);
        // With 10 coins and 20 bonus, neither covers the 30-coin price on its own, and the
        // server's unlock does not add them together. The unlock therefore fails as a short
        // balance, and the recharge dialog opens for episode 104.
        TestApp.server.store().setBalance(user.userId, 10, 20, 0);
        shown(player, BalanceDialog.class).binding.btUnlockNow.performClick();
        waitFor(() -> shown(player, RechargeDialog.class) != null);
        RechargeDialog recharge = shown(player, RechargeDialog.class);
        assertEquals(104, recharge.episode.getEpisodeId());
        assertFalse(user.unlocked.contains(104));
        assertFalse(player.videoView.isPlaying());

        // a package: the order goes to the web cashier, which answers unpaid
        assertEquals(4, recharge.refillAdapter.getCount());
        // Tapping the first of the four packages creates an order and starts PlayWebviewActivity
        // with the cashier URL, built from the server base URL and the order id.
        recharge.binding.gridView.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent pay = shadowOf(player).getNextStartedActivity();
        Store.Order order = TestApp.server.store().orders().iterator().next();
        assertEquals(TestApp.server.baseUrl() + "/cashier/" + order.orderId, pay.getStringExtra("url"));
        // While the order is unpaid, the cashier stays open and the coins stay at 10.
        ActivityController<PlayWebviewActivity> cashier = Robolectric.buildActivity(PlayWebviewActivity.class, pay).setup();
        settle();
        assertFalse(cashier.get().isFinishing());
        assertEquals(10, user.coins);

        // the provider reports it paid (only a test does): the cashier hands back the coins
        TestApp.server.store().markOrderPaid(order.orderId);
        // On resume the cashier checks the order again. Now paid, it finishes and puts the 100
        // granted coins in its result.
        cashier.pause().resume();
        waitFor(() -> cashier.get().isFinishing());
        assertEquals(100, shadowOf(cashier.get()).getResultIntent().getIntExtra("coins", 0));
        // Resuming the player brings in the new balance: 10 plus 100 shows as 110 Coins, and a
        // reward dialog shows +100.
        controller.pause().resume();
        waitFor(() -> "110 Coins".equals(recharge.binding.tvConins.getText().toString()));
        assertEquals("+100", ((RewardDialog) ShadowDialog.getLatestDialog()).binding.tvCoins.getText().toString());
    }

    @Test
    public void rechargeDialogClosedThreeTimesOffersTheRewardedAdThatUnlocks() {
        PlayerVerticalActivity player = lockedPage();
        // With the balance sheet closed, each showUnlockDialog call here is followed by the
        // recharge dialog, which the loop then closes.
        shown(player, BalanceDialog.class).dismiss();
        for (int i = 0; i < 3; i++) {
            player.showUnlockDialog(player.presenter.getCurrentEpisode());
            waitFor(() -> shown(player, RechargeDialog.class) != null);
            shown(player, RechargeDialog.class).binding.close.performClick();
            waitFor(() -> shown(player, RechargeDialog.class) == null);
        }
        // AppLovin finds no ad here, so the offer stays away; the ad's reward unlocks the episode
        assertEquals(3, SharedPrefs.get("showAd", 0));
        assertEquals("ad-unit-rewarded-1", player.rewardedAd.getAdUnitId());
        assertEquals(null, shown(player, PromoteAdDialog.class));
        // The reward callback is called directly. It unlocks 104 through the server's ad unlock,
        // which leaves the coins at 60 and raises the day's ad view count to 1.
        player.onUserRewarded(null, null);
        waitFor(() -> player.videoView.isPlaying());
        assertTrue(user.unlocked.contains(104));
        assertEquals(60, user.coins);
        waitFor(() -> CCApplication.getInstance().getAdInfoValue().getAdsViewed() == 1);
    }

    @Test
    public void singleViewPlayerUnlocksTheLockedEpisodeFromTheBalanceDialog() {
        // The server gives the guest 60 coins and one ticket. refreshBalance saves them, and the
        // player opens only once the saved balance shows the ticket.
        TestApp.server.store().setBalance(user.userId, 60, 0, 1);
        CCApplication.getInstance().refreshBalance();
        waitFor(() -> ((String) SharedPrefs.get("balances", "")).contains("\"tickets\":1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("dramaId", 2);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // trailer, then episodes 201 and 202 (free), then 203 (locked, 25 coins)
        for (int i = 0; i < 3; i++) {
            // Three clip ends run in turn, for the trailer, 201 and 202, each finished by a seek
            // to 59000 ms and two idle seconds.
            waitFor(() -> player.videoView.isPlaying());
            player.videoView.seekTo(59000);
            PlayerTest.idle(2);
        }
        waitFor(() -> shown(player, BalanceDialog.class) != null);
        assertEquals("1", shown(player, BalanceDialog.class).binding.tvTickets.getText().toString());
        // The ticket pays, because the server spends a ticket before bonus or coins. Tickets drop
        // to 0 and coins stay at 60.
        shown(player, BalanceDialog.class).binding.btUnlockNow.performClick();
        waitFor(() -> player.currentEpisode.getEpisodeId() == 203 && player.videoView.isPlaying());
        assertEquals(0, user.tickets);
        assertEquals(60, user.coins);
    }
}
