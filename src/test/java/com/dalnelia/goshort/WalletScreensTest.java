/*
 * Checks the wallet page and the auto-unlock list against a guest user on TestApp.server. The
 * wallet test waits for the balance pref before opening MyWalletActivity, then clicks each entry
 * and matches it to the screen it starts. The auto-unlock test unlocks two dramas through the
 * server Api, then turns each one off from its row. It checks the server's and the local
 * database's auto-unlock values and that the list shrinks to nothing.
 */
package com.dalnelia.goshort;

import static com.dalnelia.goshort.WalletTest.api;
import static com.dalnelia.goshort.WalletTest.guest;
import static com.dalnelia.goshort.WalletTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.SharedPrefs;
import backend.Store;

import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.my.mywallet.AutoUnlockActivity;
import com.dalnelia.goshort.views.my.mywallet.BonusHistoryActivity;
import com.dalnelia.goshort.views.my.mywallet.EpisodesUnlockedActivity;
import com.dalnelia.goshort.views.my.mywallet.MyWalletActivity;
import com.dalnelia.goshort.views.my.mywallet.TransactionHistoryActivity;
import com.dalnelia.goshort.views.store.StoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J18: the wallet page and the auto-unlock list. MyWalletActivity opens StoreActivity and AutoUnlockActivity
 * opens PlayerVerticalActivity: this file compiles once those do (pom testExcludes until then).
 */
public class WalletScreensTest extends AppTestBase {

    @Test
    public void walletShowsTheBalanceAndOpensItsScreens() {
        guest();
        // The wallet shows the balance saved in prefs, so it is refreshed and awaited before the
        // page opens.
        CCApplication.getInstance().refreshBalance();
        waitFor(() -> !TextUtils.isEmpty((String) SharedPrefs.get("balances", "")));
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The total 60 is the 60 coins plus 0 bonus shown below it.
        assertEquals("60", wallet.binding.tvTotalBalance.getText().toString());
        assertEquals("Coins 60", wallet.binding.tvConis.getText().toString());
        assertEquals("Bonus 0", wallet.binding.tvBonus.getText().toString());

        View[] entries = {wallet.binding.btRefiill, wallet.binding.tvTransactionHistory, wallet.binding.tvEpisodesUnlocked,
                wallet.binding.tvEpisodesOnAutoUnlock, wallet.binding.tvBonusHistory};
        // Parallel to entries: the i-th entry must open the i-th screen.
        Class<?>[] screens = {StoreActivity.class, TransactionHistoryActivity.class, EpisodesUnlockedActivity.class,
                AutoUnlockActivity.class, BonusHistoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            // Each read consumes the started intent, so every pass sees only the activity its own
            // click started.
            assertEquals(screens[i].getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Looks only at rows currently laid out as children, clicks the first whose title matches, and
     * throws AssertionError if none does.
     */
    static void turnOff(AutoUnlockActivity screen, String title) {
        for (int i = 0; i < screen.binding.recyclerView.getChildCount(); i++) {
            View row = screen.binding.recyclerView.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                row.findViewById(R.id.tv_close).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void autoUnlockOffRemovesTheDrama() {
        Store.User user = guest();
        TestApp.server.store().setBalance(user.userId, 200, 0, 0);
        // Both unlocks ask for auto-unlock value 1; each costs coins from the balance set above.
        api("unlockEpisodes", "dramaId", "1", "episodeId", "104", "autoUnlock", "1");
        api("unlockEpisodes", "dramaId", "2", "episodeId", "203", "autoUnlock", "1");

        AutoUnlockActivity screen = Robolectric.buildActivity(AutoUnlockActivity.class).setup().get();
        waitFor(() -> screen.adapter.getItemCount() == 2);
        // Every TextView in a row adds its text and a bar, buttons included, in on-screen order.
        assertEquals("The Secret Bride|Bought 1 episodes, spent 30 coins|Turn off|Moonlit Alpha|Bought 1 episodes, spent 25 coins|Turn off|",
                rows(screen.binding.recyclerView));

        turnOff(screen, "The Secret Bride");
        waitFor(() -> screen.adapter.getItemCount() == 1);
        // Turning off drama 1 changes its value from 1 to 2, while drama 2 keeps 1.
        assertEquals(2, (int) user.autoUnlock.get(1));
        assertEquals(1, (int) user.autoUnlock.get(2));
        // The local database record for the drama is updated as well as the server.
        assertEquals(2, new DramaService().findByDramaId(1).getAutoUnlock());

        turnOff(screen, "Moonlit Alpha"); // its row moved up without being bound again
        waitFor(() -> screen.adapter.getItemCount() == 0);
        assertEquals(2, (int) user.autoUnlock.get(2));
        // State type 4 is what the layout shows once the last row is gone.
        assertEquals(4, screen.binding.stateLayout.getStateType());
    }
}
