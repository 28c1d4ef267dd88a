/*
 * Tests the For You tab of MainActivity against the test server. Each test starts as a guest, with
 * every media source reported as 60 s long so that the shadow player can prepare any trailer.
 * openTab waits for the feed's first page and then for playback, and page() finds a page's view
 * holder by its adapter position. swipeUp sends a half-screen drag through the refresh layout. The
 * tests check that the like, My List, list and share buttons reach the server or the player, that
 * failures roll back, that results from the player update the page it was opened from, and that
 * paging stops at the end.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.BannerShareSheet;
import app.foryou.ForyouFragment;
import app.home.TikTokAdapter;
import app.util.NumberFormatUtils;
import app.util.SharedPrefs;
import app.util.ToastUtils;
import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.dalnelia.goshort.http.builder.PostBuilder;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;
import com.facebook.FacebookActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J4 (the For You feed) and J23 (sharing a drama's link), and the rules they rest on. */
public class ForYouTest extends AppTestBase {
    Store.User user;
    MainActivity main;
    ForyouFragment foryou;

    @Before
    public void guestAndDecoder() {
        // MediaInfo gives 60000 ms of duration and no preparation delay for every data source.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Each test starts with no toast held by ToastUtils.
        ToastUtils.toast = null;
        user = WalletTest.guest();
    }

    /** The main screen with the For You tab chosen once the feed's first page is in. */
    void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 1 is the For You tab, matching tab 1 and pager item 1 used below.
        foryou = (ForyouFragment) main.fragments.get(1);
        // The tab is selected only once items exist, and the method returns only after playback
        // has started.
        waitFor(() -> foryou.items.size() > 0);
        main.binding.viewpager.setCurrentItem(1);
        waitFor(() -> foryou.videoView.isPlaying());
    }

    TikTokAdapter.TikTokViewHolder page(int position) {
        for (int i = 0; i < foryou.viewPager.getChildCount(); i++) {
            // Each child's tag holds its holder; pages are matched by the holder's position rather
            // than by the child's index.
            TikTokAdapter.TikTokViewHolder holder = (TikTokAdapter.TikTokViewHolder) foryou.viewPager.getChildAt(i).getTag();
            if (holder.position == position) return holder;
        }
        throw new AssertionError("no page " + position);
    }

    /** A finger drags the feed up by half the screen. */
    void swipeUp() {
        View view = foryou.mBinding.refreshLayout;
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 1000 down to 400 in 50 px steps, 16 ms apart: 600 px of a 1280 px
        // screen (640 dp at xhdpi), about half.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 1000, 0));
        for (int y = 950; y >= 400; y -= 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, 360, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 360, 400, 0));
    }

    @Test
    public void tabPlaysTheFirstTrailerAndItsButtonsReachTheBackendAndThePlayer() {
        openTab();
        assertEquals(7, foryou.items.size());
        assertEquals(9011, foryou.currentBanner.getTrailerInfo().getTrailerId());
        assertSame(foryou.videoView, page(0).container.getChildAt(0));
        assertEquals("The Secret Bride - Trailer", page(0).titleView.getText().toString());
        assertEquals("A wedding nobody expected.", page(0).introView.getText().toString());

        page(0).likeView.performClick();
        page(0).collectView.performClick();
        // Both requests are asynchronous; the test waits until the server records trailer 9011 as
        // liked and drama 1 in My List.
        waitFor(() -> user.likes.contains(9011) && user.collected.containsKey(1));
        assertEquals(1, foryou.items.get(0).getIsCollect());

        page(0).listView.performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerVerticalActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("dramaId", 0));
        assertEquals(9011, player.getIntExtra("trailerId", 0));
        // The list button opens the player on the page's drama and trailer, with the episode list
        // open.
        assertTrue(player.getBooleanExtra("openEpisode", false));
    }

    @Test
    public void pickingTheTabSendsTheEntryEvent() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomTabLayout.getTabAt(1).select();
        // The server must record a buried event with key foryou_1 for this user.
        waitFor(() -> TestApp.server.store().buried().stream().anyMatch(e -> "foryou_1".equals(e.get("key")) && user.userId.equals(e.get("userId"))));
    }

    @Test
    public void shareSheetsCopyTheLinkAndOpenTheFacebookShareDialog() {
        openTab();
        page(0).shareView.performClick();
        settle();
        BannerShareSheet sheet = (BannerShareSheet) foryou.getChildFragmentManager().getFragments().get(0);
        sheet.binding.copyLink.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.dramashare.example/share/1/9011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the player's share: Facebook's dialog (INTERNET is granted at install)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Intent open = new Intent(main, PlayerVerticalActivity.class).putExtra("dramaId", 2);
        ActivityController<PlayerVerticalActivity> controller = Robolectric.buildActivity(PlayerVerticalActivity.class, open).setup();
        PlayerVerticalActivity player = controller.get();
        waitFor(() -> player.presenter.getBanner() != null && player.findViewById(R.id.tv_share) != null);
        player.findViewById(R.id.tv_share).performClick();
        settle();
        // The player holds other fragments too, so the sheet is found by its type.
        sheet = (BannerShareSheet) player.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BannerShareSheet).findFirst().get();
        sheet.binding.shareFacebook.performClick();
        Intent facebook = shadowOf(player).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        assertTrue(facebook.getExtras().toString().contains("link=https://www.dramashare.example/share/2"));

        // After recreation the restored sheet still copies drama 2's link.
        controller.recreate(); // a rotation brings the sheet back with its drama
        settle();
        sheet = (BannerShareSheet) controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BannerShareSheet).findFirst().get();
        sheet.binding.copyLink.performClick();
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://www.dramashare.example/share/2"));
    }

    @Test
    public void likeAndMyListGoBackWithAToastWhenTheyFail() {
        openTab();
        TikTokAdapter.TikTokViewHolder page = page(0);
        String likes = page.likeView.getText().toString(), collects = page.collectView.getText().toString();
        // Later requests go to a loopback port where nothing listens, so like and collect fail.
        System.setProperty(PostBuilder.API_BASE_PROPERTY, "http://127.0.0.1:1");
        page.likeView.performClick();
        waitFor(() -> main.getString(R.string.like_failed).equals(LoginTest.toastText()));
        // After the failure, both the count text and the item's state are back to their values
        // before the click.
        assertEquals(likes, page.likeView.getText().toString());
        assertEquals(2, foryou.items.get(0).getTrailerInfo().getIsLike());
        page.collectView.performClick();
        waitFor(() -> main.getString(R.string.collection_failed).equals(LoginTest.toastText()));
        assertEquals(collects, page.collectView.getText().toString());
        assertEquals(2, foryou.items.get(0).getIsCollect());
    }

    @Test
    public void whatTheUserDoesInThePlayerShowsOnThePageItWasOpenedFrom() {
        openTab();
        foryou.viewPager.setCurrentItem(1, false);
        // Switching without animation; currentBanner follows the pager only once the page is
        // shown.
        waitFor(() -> foryou.currentBanner == foryou.items.get(1));
        String firstPage = page(0).likeView.getText().toString();
        int likes = foryou.items.get(1).getTrailerInfo().getLikeCount(), collects = foryou.items.get(1).getCollectCount();
        page(1).listView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();

        // the trailer liked and the drama added to My List while in the player
        WalletTest.api("like", "episodeId", "9021", "status", "1");
        WalletTest.api("collect", "dramaId", "2", "status", "1");
        PlayerVerticalActivity player = Robolectric.buildActivity(PlayerVerticalActivity.class, open).setup().get();
        // the player's episodes as the stand-in answers them (not the trailer it starts with)
        waitFor(() -> player.presenter.getCurrentEpisode() != null && player.presenter.getCurrentEpisode().getLikeCount() == likes + 1);
        assertEquals(9021, player.presenter.getCurrentEpisode().getEpisodeId());
        SharedPrefs.put("recommendedTime", System.currentTimeMillis());
        player.onBackClick();
        // The player's result intent is handed to main as if the player had returned.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(player).getResultIntent());

        assertEquals(NumberFormatUtils.formatCount(likes + 1), page(1).likeView.getText().toString());
        assertEquals(NumberFormatUtils.formatCount(collects + 1), page(1).collectView.getText().toString());
        assertEquals(1, foryou.items.get(1).getIsCollect());
        // Only the page the player was opened from takes the player's changes; page 0 keeps its
        // text.
        assertEquals(firstPage, page(0).likeView.getText().toString());
    }

    @Test
    public void feedLoadsPageAfterPageUntilTheEnd() {
        // twelve trailers: a page of ten, then one of two
        for (int k = 0; k < 5; k++) {
            TestApp.server.store().catalogue.drama(2).getJSONArray("trailers")
                    .add(new JSONObject().fluentPut("id", 9070 + k).fluentPut("title", "Teaser " + k).fluentPut("description", "A teaser"));
        }
        openTab();
        assertEquals(10, foryou.items.size());
        // Moving near the end of the first page loads the second; afterwards the feed has 12 items
        // and hasMore is false.
        foryou.viewPager.setCurrentItem(7, false);
        waitFor(() -> foryou.items.size() == 12 && foryou.videoView.isPlaying());
        assertFalse(foryou.hasMore);
        // inside the feed a swipe turns the page; on the last page it asks for more, and there is none
        swipeUp();
        // Inside the feed the swipe turns the pager from 7 to 8 and leaves the refresh layout
        // idle.
        assertEquals(8, foryou.viewPager.getCurrentItem());
        assertEquals(RefreshState.None, foryou.mBinding.refreshLayout.getState());
        foryou.viewPager.setCurrentItem(11, false);
        waitFor(() -> foryou.playingIndex == 11);
        swipeUp();
        WalletTest.animate();
        // On the last page the swipe asks for more; the server has none, so a toast appears and
        // the feed stays at 12.
        waitFor(() -> main.getString(R.string.stay_tuned_for_more_content).equals(LoginTest.toastText()));
        assertEquals(12, foryou.items.size());
    }
}
