/*
 * Robolectric tests that drive the home tab of MainActivity against the test backend's catalogue.
 * open() builds the activity and waits for the home fragment's first load to settle. The tests
 * then read the rendered rows, tap cards and buttons, and check the intents that were started.
 * Some tests edit the catalogue's "home" JSON, or point the API base property at an unreachable
 * port, before a refresh or a retry, which steers what the next load returns. The nested Calendars
 * provider stores calendar inserts per table so the remind-me test can read the event back. The
 * main and controller fields are set by open() and are shared within one test.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeAdapter;
import app.home.HomeFragment;
import app.util.EventBus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnelia.goshort.greendao.service.PlayRecordService;
import com.dalnelia.goshort.http.builder.PostBuilder;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;
import com.dalnelia.goshort.views.tab.rewards.EarnRewardsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J3: the home feed from the catalogue, its taps, its refresh, its states and continue watching. */
public class HomeTest extends AppTestBase {
    /**
     * Set by open(). Tests use main to read started intents and controller to move the activity
     * through its lifecycle.
     */
    MainActivity main;
    ActivityController<MainActivity> controller;

    /**
     * setup() takes the activity through create, start and resume. Fragment 0 is the home tab. The
     * wait ends once the state type leaves 1, so callers see the state the first load ended in,
     * for example 2 with the error view showing or 4 with the empty view showing.
     */
    HomeFragment open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        waitFor(() -> home.binding.stateLayout.getStateType() != 1);
        return home;
    }

    /**
     * Returns the JSON object the store serves for the home feed. Tests change its keys in place
     * so that the next home request returns the edited lists.
     */
    static JSONObject home() {
        return TestApp.server.store().catalogue.data.getJSONObject("home");
    }

    @Test
    public void feedShowsTheSectionsAndATapOpensThePlayer() {
        WalletTest.guest();
        HomeFragment home = open();
        String rows = WalletTest.rows(home.binding.recycleView);
        // rows joins the texts of the list with '|', so each contains check fixes both the titles
        // in a section and their order.
        assertTrue(rows, rows.contains("New releases|My Boss Next Door|4.8K|Married by Monday|3.9K|Revenge in Silk|"));
        assertTrue(rows, rows.contains("Coming soon|The Last Heir|"));
        assertTrue(rows, rows.contains("Remind me|Most trending|Moonlit Alpha|"));
        assertTrue(rows, rows.contains("Romance|The Secret Bride|Married by Monday|My Boss Next Door|Fantasy|Moonlit Alpha|Revenge|"));
        // Adapter position 0 is the banner holder, and the catalogue gives it three banners.
        assertEquals(3, ((HomeAdapter.BannerViewHolder) home.binding.recycleView.findViewHolderForAdapterPosition(0)).bannerList.size());

        // Position 2 is the New releases section. Its child 1 is the second card, Married by
        // Monday according to the row text above, and the expected dramaId for that card is 4.
        RecyclerView newReleases = home.binding.recycleView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recycleView);
        newReleases.getChildAt(1).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerVerticalActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(4, player.getIntExtra("dramaId", 0));

        home.binding.ivRewards.performClick();
        assertEquals(EarnRewardsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's calendar as the test holds it: the rows inserted, per table. */
    public static class Calendars extends ContentProvider {
        /**
         * Keyed by the last path segment of the URI, so CalendarContract.Events.CONTENT_URI fills
         * "events". Each list holds the inserted ContentValues objects in the order they arrived.
         */
        final Map<String, List<ContentValues>> tables = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the projection, selection and sort order. It returns only the _id,
            // account_type and title columns of the named table, and a table that was never
            // inserted into gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "account_type", "title"});
            for (ContentValues row : tables.getOrDefault(uri.getLastPathSegment(), new ArrayList<>())) {
                cursor.addRow(new Object[]{row.get("_id"), row.get("account_type"), row.get("title")});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The _id is the 1-based position in its table: the first insert into "events" gets
            // _id 1 and returns .../events/1. The stored ContentValues object itself receives the
            // _id, so a later query sees it.
            List<ContentValues> table = tables.computeIfAbsent(uri.getLastPathSegment(), name -> new ArrayList<>());
            table.add(values);
            values.put("_id", table.size());
            return ContentUris.withAppendedId(uri, table.size());
        }

        /**
         * Delete and update change nothing and always report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void remindMeAddsTheLaunchToTheCalendarInTheDevicesZone() {
        // Grants both calendar permissions up front. setupContentProvider then registers Calendars
        // under the calendar authority, so the app's inserts land in calendar.tables.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Calendars calendar = Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);
        HomeFragment home = open();
        // Position 3 is the Coming soon section, and its child 0 is The Last Heir.
        RecyclerView upcoming = home.binding.recycleView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recycleView);
        upcoming.getChildAt(0).findViewById(R.id.tv_remind_me).performClick();
        settle();
        ContentValues event = calendar.tables.get("events").get(0);
        assertEquals("The Last Heir", event.getAsString(CalendarContract.Events.TITLE));
        // The event must carry the JVM's default zone ID, not a fixed zone.
        assertEquals(TimeZone.getDefault().getID(), event.getAsString(CalendarContract.Events.EVENT_TIMEZONE));
        // The holder is looked up again instead of reusing upcoming, so the label is read from the
        // view now bound at position 3.
        upcoming = home.binding.recycleView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recycleView);
        assertEquals("Reminder added", ((TextView) upcoming.getChildAt(0).findViewById(R.id.tv_remind_me)).getText().toString());
    }

    @Test
    public void pullToRefreshAndTheRefreshEventReload() {
        HomeFragment home = open();
        // A list holding only drama 1 makes the next load show The Secret Bride alone under New
        // releases.
        home().put("newReleaseList", new JSONArray().fluentAdd(1));
        home.binding.refreshLayout.autoRefresh();
        // Runs the refresh layout's animation so that autoRefresh reaches its refresh callback.
        WalletTest.animate();
        waitFor(() -> home.presenter.homeData.getNewReleaseList().size() == 1);
        assertTrue(WalletTest.rows(home.binding.recycleView).contains("New releases|The Secret Bride|"));

        home().put("newReleaseList", new JSONArray().fluentAdd(2));
        // The refreshHome bus event reloads the feed with no pull gesture. The wait keys on drama
        // 2 replacing drama 1.
        EventBus.with("refreshHome").post(true);
        waitFor(() -> home.presenter.homeData.getNewReleaseList().get(0).getDramaId() == 2);
        assertTrue(WalletTest.rows(home.binding.recycleView).contains("New releases|Moonlit Alpha|"));
    }

    @Test
    public void failedPullShowsTheFailedToast() {
        HomeFragment home = open();
        // Nothing answers on port 1 of the loopback address, so the pull's request fails and the
        // app shows the failed toast.
        System.setProperty(PostBuilder.API_BASE_PROPERTY, "http://127.0.0.1:1");
        home.binding.refreshLayout.autoRefresh();
        WalletTest.animate();
        waitFor(() -> main.getString(R.string.failed_please_try_again).equals(LoginTest.toastText()));
    }

    @Test
    public void failedLoadShowsTheErrorStateAndAnEmptyFeedTheEmptyState() {
        // With the home entry gone the first load fails, which gives state 2 and the error view.
        JSONObject feed = (JSONObject) TestApp.server.store().catalogue.data.remove("home");
        HomeFragment home = open();
        assertEquals(2, home.binding.stateLayout.getStateType());
        assertEquals(View.VISIBLE, home.binding.stateLayout.errorView.getVisibility());

        // Keeps every key of the feed but empties each list. Tapping the error view retries, and
        // the retry ends in state 4 with the empty view.
        for (String key : feed.keySet()) feed.put(key, new JSONArray());
        TestApp.server.store().catalogue.data.put("home", feed);
        home.binding.stateLayout.errorView.performClick();
        waitFor(() -> home.binding.stateLayout.getStateType() != 1);
        assertEquals(4, home.binding.stateLayout.getStateType());
        assertEquals(View.VISIBLE, home.binding.stateLayout.emptyView.getVisibility());
    }

    @Test
    public void continueWatchingShowsTheLocalRecordsThenTheServerOnes() {
        WalletTest.guest();
        // One server record (drama 1, episode 103) and one local record for drama 3 are saved.
        // Right after opening, only the local record is listed, at EP.2 of 20.
        WalletTest.api("savePlayback", "dramaId", "1", "episodeId", "103", "playPosition", "0");
        BeanHomeBanner local = new BeanHomeBanner();
        local.setDramaId(3);
        local.setDramaTitle("Revenge in Silk");
        local.setCurrentPlayEpisodeCount("1");
        local.setTotalEpisodeCount(20);
        new PlayRecordService().addDrama(local.getBeanPlayRecord());
        local.setCurrentPlayEpisodeCount("2");
        new PlayRecordService().addDrama(local.getBeanPlayRecord()); // watched on: the record keeps the newer episode

        HomeFragment home = open();
        assertTrue(WalletTest.rows(home.binding.recycleView).contains("Continue watching|Revenge in Silk|EP.2| / EP.20|New releases"));

        // The refreshPlayRecord event fetches the server records, after which drama 1 leads the
        // list.
        EventBus.with("refreshPlayRecord").post(true);
        waitFor(() -> home.presenter.homeData.getContinueWatchingList().get(0).getDramaId() == 1);
        assertTrue(WalletTest.rows(home.binding.recycleView).contains("Continue watching|The Secret Bride|EP.3|"));
    }

    @Test
    public void continueWatchingReloadsWhenHomeComesBackFromThePlayer() {
        WalletTest.guest();
        HomeFragment home = open();
        // The home tab is stopped before the record is saved and resumed afterwards. The list only
        // fills if home reloads continue watching on its way back to the foreground.
        controller.pause().stop(); // the player covers the main screen and saves the record
        WalletTest.api("savePlayback", "dramaId", "1", "episodeId", "103", "playPosition", "0");
        controller.restart().start().resume();
        waitFor(() -> !home.presenter.homeData.getContinueWatchingList().isEmpty());
        assertTrue(WalletTest.rows(home.binding.recycleView).contains("Continue watching|The Secret Bride|EP.3|"));
    }
}
