/*
 * Robolectric tests of the My List tab (page 2 of MainActivity) and of PlayRecordActivity against
 * the test backend store. Tests seed the store user's collected and records maps, either through
 * api calls or directly, then wait for the adapter counts to change. The paging tests clone drama
 * 1 under ids 101 to 135, 35 entries in all, which gives a first page of 30 and a second page of
 * 5. The last test stops the server so the first load fails.
 */
package com.dalnelia.goshort;

import static com.dalnelia.goshort.WalletTest.animate;
import static com.dalnelia.goshort.WalletTest.api;
import static com.dalnelia.goshort.WalletTest.guest;
import static com.dalnelia.goshort.WalletTest.rows;
import static com.dalnelia.goshort.WalletTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import adapter.EpisodeAdapter;
import app.foryou.MyListFragment;
import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;
import com.dalnelia.goshort.views.playrecord.PlayRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J5: the My List tab (collected dramas, player, delete); J19: the playback history; paging, empty and error states. */
public class MyListTest extends AppTestBase {

    /**
     * Moving the view pager to page 2 and settling lets the My List fragment load before the
     * fragment is returned.
     */
    static MyListFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.viewpager.setCurrentItem(2);
        settle();
        return (MyListFragment) main.fragments.get(2);
    }

    /**
     * Renders the adapter view at the given position with no view to recycle and joins its texts
     * with '|'.
     */
    static String row(MyListFragment tab, int position) {
        StringBuilder out = new StringBuilder();
        texts(tab.adapter.getView(position, null, tab.binding.gridView), out);
        return out.toString();
    }

    @Test
    public void myListShowsCollectedDramasOpensThePlayerAndDeletesAll() {
        Store.User user = guest();
        api("collect", "dramaId", "1", "status", "1");
        MyListFragment tab = openTab();
        waitFor(() -> tab.items.size() == 1);
        // Drama 2 is collected after the tab has loaded, and notifyRefreshLists makes the tab
        // reload. The later one, Moonlit Alpha, is listed first, and state type 5 is the state the
        // tab holds with items.
        api("collect", "dramaId", "2", "status", "1");
        CCApplication.getInstance().notifyRefreshLists();
        waitFor(() -> tab.items.size() == 2);
        assertEquals(5, tab.binding.stateLayout.getStateType());
        assertTrue(row(tab, 0), row(tab, 0).startsWith("Moonlit Alpha|"));

        // Position 1 holds drama 1, so the player intent must carry dramaId 1.
        tab.binding.gridView.performItemClick(null, 1, 1);
        Intent player = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(PlayerVerticalActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("dramaId", 0));
        tab.binding.playRecordIcon.performClick();
        assertEquals(PlayRecordActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // The more icon enters edit mode. The checkbox then selects both items, and the delete
        // removes them from the store as well.
        tab.binding.moreIcon.performClick();
        tab.binding.checkbox.performClick();
        assertEquals("Delete (2)", tab.binding.yesButton.getText().toString());
        tab.binding.yesButton.performClick();
        waitFor(() -> tab.items.isEmpty());
        assertTrue(user.collected.isEmpty());
    }

    @Test
    public void historyListsWatchedDramasDeletesAndAddsToMyList() {
        Store.User user = guest();
        api("savePlayback", "dramaId", "1", "episodeId", "103", "playPosition", "5000");
        api("savePlayback", "dramaId", "2", "episodeId", "201", "playPosition", "0");
        // Lowers the second value of drama 1's record by 1000 so the two records no longer tie,
        // and drama 2 lists first as the next assertion expects.
        user.records.get(1)[1] -= 1000;
        PlayRecordActivity history = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        waitFor(() -> history.adapter.getItemCount() == 2);
        assertEquals("Moonlit Alpha|EP.1 / EP.12|The Secret Bride|EP.3 / EP.10|", rows(history.binding.recycleView));

        // Position 1 is The Secret Bride (drama 1). Its collect button must set the banner's
        // isCollect to 1 and add key 1 to the store's collected map.
        EpisodeAdapter.RecordHolder bride = (EpisodeAdapter.RecordHolder) history.binding.recycleView.findViewHolderForAdapterPosition(1);
        bride.collect.performClick();
        waitFor(() -> history.banners.get(1).getIsCollect() == 1);
        assertTrue(user.collected.containsKey(1));
        rows(history.binding.recycleView);
        history.binding.recycleView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, shadowOf(history).getNextStartedActivity().getIntExtra("dramaId", 0));

        // The title's right icon enters edit mode. Checking position 0 (drama 2) and deleting it
        // leaves drama 1 as the only record, in the list and in the store.
        history.binding.title.getImRight().performClick();
        rows(history.binding.recycleView);
        ((EpisodeAdapter.RecordHolder) history.binding.recycleView.findViewHolderForAdapterPosition(0)).checkbox.performClick();
        assertEquals("Delete (1)", history.binding.btYes.getText().toString());
        history.binding.btYes.performClick();
        waitFor(() -> history.adapter.getItemCount() == 1);
        assertEquals("The Secret Bride|EP.3 / EP.10|", rows(history.binding.recycleView));
        assertEquals("[1]", user.records.keySet().toString());
    }

    @Test
    public void myListPagesByThirtyAndShowsTheEmptyState() {
        Store.User user = guest();
        // 35 collected clones give a first page of 30. Loading more adds the remaining 5 and shows
        // the "No More Data" footer.
        for (int id = 101; id <= 135; id++) {
            TestApp.server.store().catalogue.dramas().add(TestApp.server.store().catalogue.drama(1).clone().fluentPut("id", id));
            user.collected.put(id, (long) id);
        }
        MyListFragment tab = openTab();
        waitFor(() -> tab.items.size() == 30);
        tab.binding.refreshLayout.autoLoadMore();
        animate();
        waitFor(() -> tab.items.size() == 35);
        StringBuilder footer = new StringBuilder();
        texts(tab.binding.footer, footer);
        assertTrue(footer.toString(), footer.toString().contains("No More Data"));

        // After the store is emptied, a refresh must clear the list and show state 4, the empty
        // state.
        user.collected.clear();
        animate();
        tab.binding.refreshLayout.autoRefresh();
        animate();
        waitFor(() -> tab.items.isEmpty());
        assertEquals(4, tab.binding.stateLayout.getStateType());
    }

    @Test
    public void historyLoadsItsNextPageOnce() {
        Store.User user = guest();
        for (int id = 101; id <= 135; id++) {
            TestApp.server.store().catalogue.dramas().add(TestApp.server.store().catalogue.drama(1).clone().fluentPut("id", id));
            // Each record's second value grows with its id, so the 35 history entries have a
            // stable order.
            user.records.put(id, new long[]{103, id});
        }
        PlayRecordActivity history = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        waitFor(() -> history.adapter.getItemCount() == 30);
        history.presenter.loadRecords(false);
        // Two load-more calls are made back to back. The count must end at 35, not 40, so the
        // second call must not add the next page again while the first is in flight.
        history.presenter.loadRecords(false); // a second load-more before the first answers
        waitFor(() -> !history.presenter.loading);
        settle();
        assertEquals(35, history.adapter.getItemCount());
    }

    @Test
    public void myListShowsTheErrorStateWhenTheBackendCannotBeReached() {
        guest();
        // With the server stopped before the tab opens, the first load fails and the state layout
        // goes to type 2.
        TestApp.server.stop();
        MyListFragment tab = openTab();
        waitFor(() -> tab.binding.stateLayout.getStateType() == 2);
    }
}
