/*
 * Tests the wallet's three history lists: unlocked episodes, transactions and bonus. guest() logs
 * in and returns the server's Store.User, whose lists the tests fill directly. Other tests reuse
 * the helpers here: api() calls the server's Api in process, rows() and texts() flatten laid-out
 * rows into bar-separated text, and animate() advances the main looper. The paging tests check the
 * page sizes, that a load-more issued while another is running adds no extra page, and that a
 * failed refresh keeps the list and its position.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.UserManager;
import backend.Api;
import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.dalnelia.goshort.http.builder.PostBuilder;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.my.mywallet.BonusHistoryActivity;
import com.dalnelia.goshort.views.my.mywallet.EpisodesUnlockedActivity;
import com.dalnelia.goshort.views.my.mywallet.TransactionHistoryActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J18: the wallet's history lists from the stand-in's state; their paging and empty states. */
public class WalletTest extends AppTestBase {

    /** A guest token for this device, as the app fetches it. */
    static Store.User guest() {
        // Login is asynchronous, so the user is looked up only after the token is set; the
        // returned object is the server's live record.
        CCApplication.getInstance().loginByImei();
        waitFor(() -> !TextUtils.isEmpty(UserManager.getToken()));
        return TestApp.server.store().userByToken(UserManager.getToken());
    }

    /** Calls the stand-in as another screen of the app would (the player's unlock, the store's recharge). */
    static Object api(String path, String... keyValues) {
        Map<String, String> p = new HashMap<>();
        // The current token is added first, so a "token" pair in keyValues would replace it.
        p.put("token", UserManager.getToken());
        // Pairs are read two at a time; an odd count throws ArrayIndexOutOfBoundsException on the
        // missing value.
        for (int i = 0; i < keyValues.length; i += 2) p.put(keyValues[i], keyValues[i + 1]);
        // Goes straight to the server's Api on its Store, not over HTTP.
        return new Api(TestApp.server.store()).call(path, p);
    }

    /** The texts of the list's rows as laid out on screen. */
    static String rows(RecyclerView list) {
        // An exact 720 by 4000 measure and layout makes the RecyclerView create rows for the items
        // without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i), out);
        return out.toString();
    }

    static void texts(View view, StringBuilder out) {
        // A TextView with empty text still adds its bar, so positions in the joined string stay
        // fixed.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Lets the refresh layout's animations run (they start the refresh and load-more listeners). */
    static void animate() {
        // Advances the main looper by two seconds of virtual time, running everything posted
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void historyListsShowTheUnlocksAndRechargesOfTheUser() {
        guest();
        api("unlockEpisodes", "dramaId", "1", "episodeId", "104", "autoUnlock", "1");
        // Recharge id 2 is the 300-coin package; marking its order paid produces the transaction
        // and bonus rows checked below.
        String order = ((JSONObject) api("rechargeConfirm", "rechargeId", "2")).getString("order_id");
        TestApp.server.store().markOrderPaid(order);

        EpisodesUnlockedActivity unlocked = Robolectric.buildActivity(EpisodesUnlockedActivity.class).setup().get();
        waitFor(() -> unlocked.adapter.getItemCount() == 1);
        assertEquals(5, unlocked.binding.stateLayout.getStateType());
        // The row text is the assertion's message, so a failure shows it. The date is matched only
        // as a three-letter month, a day and a four-digit year.
        assertTrue(rows(unlocked.binding.recycleView), rows(unlocked.binding.recycleView).matches("The Secret Bride\\|Episode 4\\|[A-Z][a-z]{2} \\d+, \\d{4}\\|-30 coins\\|"));

        TransactionHistoryActivity transactions = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        waitFor(() -> transactions.adapter.getItemCount() == 1);
        assertTrue(rows(transactions.binding.recycleView), rows(transactions.binding.recycleView).matches("300 Coins\\|[A-Z][a-z]{2} \\d+, \\d{4}\\|-2.99 USD\\|"));

        BonusHistoryActivity bonus = Robolectric.buildActivity(BonusHistoryActivity.class).setup().get();
        waitFor(() -> bonus.adapter.getItemCount() == 1);
        assertTrue(rows(bonus.binding.recycleView), rows(bonus.binding.recycleView).matches("Recharge bonus\\|.+\\|Expires on .+\\|\\+30 Bonus\\|"));
    }

    @Test
    public void historyLoadsEachPageOnceAndAFailedRefreshKeepsItsPlace() {
        Store.User user = guest();
        for (int i = 0; i < 65; i++) {
            user.unlockHistory.add(new JSONObject().fluentPut("title", "Drama " + i).fluentPut("episode", "1").fluentPut("bonusNumber", 30).fluentPut("consumptionDate", 0L));
            user.transactions.add(new JSONObject().fluentPut("id", "o" + i).fluentPut("coins", "100").fluentPut("rechargeAmount", "0.99 USD").fluentPut("rechargeDate", 0L));
        }
        EpisodesUnlockedActivity unlocked = Robolectric.buildActivity(EpisodesUnlockedActivity.class).setup().get();
        // The first page of unlocks holds 30 rows.
        waitFor(() -> unlocked.adapter.getItemCount() == 30);
        unlocked.presenter.loadData(false);
        // A second load-more sent before the first answers must add nothing: 65 rows with two
        // pages loaded would give 65, not the 60 asserted.
        unlocked.presenter.loadData(false); // a second load-more before the first answers
        waitFor(() -> !unlocked.presenter.loading);
        settle();
        assertEquals(60, unlocked.adapter.getItemCount());

        // a refresh that fails leaves the list as it is; the next load-more brings the last page
        System.setProperty(PostBuilder.API_BASE_PROPERTY, "http://127.0.0.1:1");
        unlocked.presenter.loadData(true);
        waitFor(() -> !unlocked.presenter.loading);
        System.setProperty(PostBuilder.API_BASE_PROPERTY, TestApp.server.baseUrl());
        unlocked.presenter.loadData(false);
        waitFor(() -> !unlocked.presenter.loading);
        // The load-more after the failed refresh asks for the third page, bringing the last 5 rows
        // (60 + 5 = 65).
        assertEquals(65, unlocked.adapter.getItemCount());

        TransactionHistoryActivity transactions = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        // Transactions page by 20, so the same double load-more must give 40, not 60.
        waitFor(() -> transactions.adapter.getItemCount() == 20);
        transactions.presenter.loadData(false);
        transactions.presenter.loadData(false);
        waitFor(() -> !transactions.presenter.loading);
        settle();
        assertEquals(40, transactions.adapter.getItemCount());
    }

    @Test
    public void historyPagesByTwentyUntilAShortPageAndShowsTheEmptyState() {
        Store.User user = guest();
        for (int i = 0; i < 25; i++) {
            user.bonusHistory.add(new JSONObject().fluentPut("title", "Check-in " + i).fluentPut("bonusNumber", "5").fluentPut("addDate", 0L).fluentPut("expiresDate", 0L));
        }
        BonusHistoryActivity bonus = Robolectric.buildActivity(BonusHistoryActivity.class).setup().get();
        waitFor(() -> bonus.adapter.getItemCount() == 20);
        // 25 rows load as a page of 20 and a short page of 5; the short page ends the list and the
        // footer shows "No More Data".
        bonus.binding.refreshLayout.autoLoadMore();
        animate();
        waitFor(() -> bonus.adapter.getItemCount() == 25);
        StringBuilder footer = new StringBuilder();
        texts(bonus.binding.classicsFooter, footer);
        assertTrue(footer.toString(), footer.toString().contains("No More Data"));

        user.bonusHistory.clear();
        // Running the animations before autoRefresh lets the load-more finish first, so the
        // refresh can start.
        animate();
        bonus.binding.refreshLayout.autoRefresh();
        animate();
        waitFor(() -> bonus.adapter.getItemCount() == 0);
        // With the server list cleared, a refresh empties the adapter and the layout goes to state
        // type 4.
        assertEquals(4, bonus.binding.stateLayout.getStateType());

        TransactionHistoryActivity transactions = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        // A user with no transactions reaches the same state type 4 straight from the first load.
        waitFor(() -> transactions.binding.stateLayout.getStateType() == 4);
    }
}
