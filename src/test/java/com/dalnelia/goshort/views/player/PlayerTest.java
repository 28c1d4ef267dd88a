package com.dalnelia.goshort.views.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.dialog.EpisodeSelectDialog;
import app.recharge.BalanceDialog;
import app.recharge.PromoteVideoFragment;
import app.util.SharedPrefs;
import app.util.ToastUtils;
import app.util.UserManager;
import backend.Store;

import com.dalnelia.goshort.AppTestBase;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.TestApp;
import com.dalnelia.goshort.greendao.service.TrailerService;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.builder.PostBuilder;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J7 (vertical player), J8 (single-view player), J9 (report) and the rules they rest on. */
public class PlayerTest extends AppTestBase {
    /**
     * The server-side record of the guest logged in by the setup. Tests read its likes, collected,
     * positions, records and bonus to see which calls reached the server.
     */
    Store.User user;

    @Before
    public void guestAndDecoder() {
        // the device's decoder: every video is a one-minute clip
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // ToastUtils.toast is static and outlives a single test, so each test sets it back to null
        // first.
        ToastUtils.toast = null;
        // Logs in as a guest, then waits for a non-empty token before looking up the guest's
        // server record by that token.
        CCApplication.getInstance().loginByImei();
        waitFor(() -> !TextUtils.isEmpty(UserManager.getToken()));
        user = TestApp.server.store().userByToken(UserManager.getToken());
    }

    /**
     * Starts the vertical player for a drama through a full Robolectric setup (create, start,
     * resume). It returns only once the presenter holds episodes and the video is playing, so
     * callers begin on the first page with playback running. It returns the controller rather than
     * the activity so tests can pause, destroy or recreate it.
     */
    static ActivityController<PlayerVerticalActivity> openVertical(int dramaId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerVerticalActivity.class).putExtra("dramaId", dramaId);
        ActivityController<PlayerVerticalActivity> controller = Robolectric.buildActivity(PlayerVerticalActivity.class, intent).setup();
        PlayerVerticalActivity player = controller.get();
        waitFor(() -> player.presenter.getEpisodes().size() > 0 && player.videoView.isPlaying());
        return controller;
    }

    /**
     * Returns the first PromoteVideoFragment among the activity's support fragments, or null when
     * none is attached.
     */
    static PromoteVideoFragment promoted(PlayerVerticalActivity player) {
        return (PromoteVideoFragment) player.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PromoteVideoFragment).findFirst().orElse(null);
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due in that time. The
     * tests use this as elapsed playback time; for example, a seek to 59000 ms followed by idle(2)
     * passes the 60000 ms end of a clip.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns the text in the custom text view of the most recent toast. If no toast has been
     * shown yet, getLatestToast gives null and this throws.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    /**
     * The ViewPager's children are not kept in page order, so the current page is found by the
     * position stored in each child's VideoViewHolder tag. Every child must carry such a tag, and
     * an AssertionError is thrown when no child matches the current item.
     */
    static View currentPage(PlayerVerticalActivity player) {
        for (int i = 0; i < player.binding.viewPager.getChildCount(); i++) {
            View page = player.binding.viewPager.getChildAt(i);
            if (((VideoPagerAdapter.VideoViewHolder) page.getTag()).position == player.binding.viewPager.getCurrentItem()) {
                return page;
            }
        }
        throw new AssertionError("no current page");
    }

    static <T extends View> T pageView(PlayerVerticalActivity player, int id) {
        return currentPage(player).findViewById(id);
    }

    @Test
    public void verticalPlayerPlaysTheDramaPageAfterPage() {
        PlayerVerticalActivity player = openVertical(1).get();
        // the trailer first, then the ten episodes, one per page
        assertEquals(11, player.adapter.getCount());
        assertEquals(0, player.binding.viewPager.getCurrentItem());
        // Page 0 plays the trailer (id 9011). Episode ids are the drama id times 100 plus the
        // episode number, so drama 1's first episode is 101 and sits on page 1.
        assertEquals(9011, player.presenter.getCurrentEpisode().getEpisodeId());

        // Seeking to 59000 ms of the 60000 ms clip and idling two seconds lets the clip finish,
        // and the player then turns to page 1 by itself.
        player.videoView.seekTo(59000);
        idle(2);
        assertEquals(1, player.binding.viewPager.getCurrentItem());
        assertEquals(101, player.presenter.getCurrentEpisode().getEpisodeId());
        waitFor(() -> player.videoView.isPlaying());

        // A jump with smoothScroll set to false lands directly on page 2. The title comes from the
        // server as "EP " plus the episode number, so episode 102 reads "EP 2".
        player.binding.viewPager.setCurrentItem(2, false);
        waitFor(() -> player.videoView.isPlaying());
        assertEquals(102, player.presenter.getCurrentEpisode().getEpisodeId());
        assertEquals("EP 2", ((TextView) pageView(player, R.id.iv_title)).getText().toString());
    }

    @Test
    public void lockedEpisodeShowsItsLockedStateAndDoesNotPlay() {
        PlayerVerticalActivity player = openVertical(1).get();
        // The locked page is opened only after a balance has been saved under "balances", the same
        // value UnlockTest's setup waits for.
        waitFor(() -> !TextUtils.isEmpty((String) SharedPrefs.get("balances", "")));
        // Page 4 is episode 104, the first paid episode of drama 1 (101-103 are free). It is
        // therefore shown locked: not playing, the pager marked as locked, and the BalanceDialog
        // offered.
        player.binding.viewPager.setCurrentItem(4, false);
        settle();
        assertEquals(104, player.presenter.getCurrentEpisode().getEpisodeId());
        assertFalse(player.videoView.isPlaying());
        assertTrue(player.binding.viewPager.nextPageLocked);
        assertTrue(player.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BalanceDialog));
    }

    @Test
    public void playPositionIsSavedOnPauseAndRestoredOnReturn() {
        // In drama 3, page 2 is episode 302. Twenty idle seconds then give it a play position of
        // about 20000 ms.
        ActivityController<PlayerVerticalActivity> first = openVertical(3);
        first.get().binding.viewPager.setCurrentItem(2, false);
        waitFor(() -> first.get().videoView.isPlaying());
        idle(20);
        // Tearing the activity down sends the position to the server, which keeps it in
        // user.positions. The test waits until at least 20000 ms is stored there before reopening.
        first.pause().stop().destroy();
        waitFor(() -> user.positions.getOrDefault(302, 0L) >= 20000);

        // A fresh player for the same drama resumes at the saved episode and page, and at the
        // saved position within it.
        PlayerVerticalActivity again = openVertical(3).get();
        assertEquals(302, again.presenter.getCurrentEpisode().getEpisodeId());
        assertEquals(2, again.binding.viewPager.getCurrentItem());
        assertTrue(again.videoView.getCurrentPosition() >= 20000);
        // the page of episode 2 shows at once, in place
        View page = currentPage(again);
        // Alpha 1 and no vertical offset mean the page stands in its resting state, with no
        // slide-in left to run.
        assertEquals(1f, page.getAlpha(), 0f);
        assertEquals(0f, page.getTranslationY(), 0f);
    }

    @Test
    public void likeAndMyListToggleAndUndoWithAToastWhenTheyFail() {
        PlayerVerticalActivity player = openVertical(1).get();
        TextView like = pageView(player, R.id.tv_like), collect = pageView(player, R.id.tv_collect);
        Episode trailer = player.presenter.getCurrentEpisode();
        BeanHomeBanner drama = player.presenter.getBanner();
        // The counts are read from the same trailer and banner objects the player holds, so
        // waitFor sees them change in place.
        int likes = trailer.getLikeCount(), collects = drama.getCollectCount();
        like.performClick();
        collect.performClick();
        // One tap each likes the trailer and adds drama 1 to My List. Both counters rise by one,
        // and the server records like 9011 and collected drama 1.
        waitFor(() -> trailer.getLikeCount() == likes + 1 && drama.getCollectCount() == collects + 1);
        assertTrue(user.likes.contains(9011) && user.collected.containsKey(1));
        // The trailer's like count starts at 120, so the liked label reads 121.
        assertEquals("121", like.getText().toString());
        // A second tap on collect removes the drama again, and its count returns to the starting
        // value.
        collect.performClick();
        waitFor(() -> drama.getCollectCount() == collects);
        assertFalse(user.collected.containsKey(1));

        // the backend cannot be reached: the toggles go back and say so
        System.setProperty(PostBuilder.API_BASE_PROPERTY, "http://127.0.0.1:1");
        // With the backend unreachable, the tap first unlikes on screen (120). The failed call
        // then restores the like (121, and isLike 1, meaning liked) and shows the like_failed
        // toast.
        like.performClick();
        assertEquals("120", like.getText().toString());
        waitFor(() -> "121".equals(like.getText().toString()));
        assertEquals(1, player.presenter.getCurrentEpisode().getIsLike());
        assertEquals(player.getString(R.string.like_failed), toastText());
        // The drama is not collected at this point, so the failed collect leaves isCollect at 2
        // (not collected) and shows collection_failed.
        collect.performClick();
        waitFor(() -> player.getString(R.string.collection_failed).equals(toastText()));
        assertEquals(2, player.presenter.getBanner().getIsCollect());
    }

    @Test
    public void singleViewPlayerPlaysTheDramaAndItsControlsWork() {
        // The same drama flow in PlayerActivity, which plays in a single video view instead of a
        // pager. Drama 2 starts with its trailer, 9021.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("dramaId", 2);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity player = controller.get();
        waitFor(() -> player.currentEpisode != null && player.videoView.isPlaying());
        assertEquals(9021, player.currentEpisode.getEpisodeId());

        // The trailer ends as it does in the vertical player, and episode 201 follows.
        player.videoView.seekTo(59000);
        idle(2);
        waitFor(() -> player.videoView.isPlaying());
        assertEquals(201, player.currentEpisode.getEpisodeId());

        player.likeView.performClick();
        player.collectView.performClick();
        waitFor(() -> user.likes.contains(201) && user.collected.containsKey(2));
        // Pausing saves the play record. The server keys records by drama id, so drama 2 appears
        // there.
        controller.pause();
        waitFor(() -> user.records.containsKey(2));
    }

    @Test
    public void singleViewPlayerOpensTheEpisodeListOnceANewDramasEpisodesLoad() {
        // The openEpisode extra asks for the episode list. The list shows up once the drama's
        // episodes have loaded, with one grid cell per loaded episode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("dramaId", 2).putExtra("openEpisode", true);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EpisodeSelectDialog);
        EpisodeSelectDialog list = (EpisodeSelectDialog) ShadowDialog.getLatestDialog();
        assertEquals(player.episodes.size(), list.binding.gridView.getAdapter().getCount());
        // A second dialog given an empty episode list shows no tabs.
        EpisodeSelectDialog empty = EpisodeSelectDialog.create(player);
        empty.showEpisodes(player.drama, new ArrayList<>()); // a drama with no episodes yet lists none
        assertEquals(0, empty.binding.tabLayout.getTabCount());
        list.binding.closeIcon.performClick();
        assertFalse(list.isShowing());
    }

    @Test
    public void singleViewPlayerLeftBeforeItsEpisodesLoadClosesWithoutAResult() {
        // The backend is unreachable from the start, so the drama's episodes never load.
        System.setProperty(PostBuilder.API_BASE_PROPERTY, "http://127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("dramaId", 2);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        settle();
        // Pausing and resuming with no episode loaded must not throw.
        controller.pause().resume();
        // recommendedTime is set to now before the back press. With it, the player finishes at
        // once with RESULT_CANCELED, whereas the last test shows a back press that opens a
        // recommendation and later finishes with RESULT_OK.
        SharedPrefs.put("recommendedTime", System.currentTimeMillis());
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void reportFromThePlayerMenuReachesTheBackendAndNeedsAReason() {
        PlayerVerticalActivity player = openVertical(1).get();
        // The more icon on the current page opens a menu dialog whose report button starts
        // ReportAvtivity for what is playing.
        pageView(player, R.id.iv_create_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_report).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(ReportAvtivity.class.getName(), next.getComponent().getClassName());

        ReportAvtivity report = Robolectric.buildActivity(ReportAvtivity.class, next).setup().get();
        // Submitting with no reason chosen only shows a toast; after the looper settles, the
        // server still holds no report.
        report.binding.btSubmit.performClick();
        assertEquals(report.getString(R.string.please_select_the_reason_for_reporting), toastText());
        settle();
        assertTrue(TestApp.server.store().reports().isEmpty());

        // The third reason row (index 2) is "Video does not play", which reaches the server as the
        // content parameter.
        report.binding.recycleView.getChildAt(2).performClick();
        report.binding.etEmail.setText("me@example.com");
        report.binding.btSubmit.performClick();
        // The activity finishes once the report is sent. The ids are drama 1 and its trailer 9011,
        // which was playing when the menu opened.
        waitFor(report::isFinishing);
        Map<String, String> sent = TestApp.server.store().reports().get(0);
        assertEquals("Video does not play", sent.get("content"));
        assertEquals("1", sent.get("dramaId"));
        assertEquals("9011", sent.get("episodeId"));
        assertEquals("me@example.com", sent.get("email"));
    }

    @Test
    public void movieWatchingRingCountsAcrossEpisodesAndClaimsTheRewardOnce() {
        // A saved movie-watching task asks for 90000 ms of watching, with none watched yet and 20
        // bonus on completion. It is stored before the player opens, and the ring is visible once
        // the player is up.
        SharedPrefs.put("movieViewing", "{\"id\":1,\"watchTime\":90000,\"alreadyWatchedTime\":0,\"bonus\":20}");
        int bonus = user.bonus;
        PlayerVerticalActivity player = openVertical(4).get();
        assertEquals(View.VISIBLE, player.binding.movieWatchingTask.getVisibility());
        // the trailer ends at 60 s and episode 1 plays on: the count goes on from where it was
        idle(70);
        assertEquals(401, player.presenter.getCurrentEpisode().getEpisodeId());
        // Another 25 s brings the total to 95 s, past the 90000 ms goal. The reward is claimed and
        // the server adds the task's 20 bonus.
        idle(25);
        waitFor(() -> user.bonus == bonus + 20);
        waitFor(() -> player.binding.movieWatchingTask.getVisibility() == View.GONE);
        // The default "x" tells a missing key apart from one set to an empty string; the claimed
        // task is stored as "".
        assertEquals("", SharedPrefs.get("movieViewing", "x"));
        // the unlock sheet's saved balance has the new bonus
        waitFor(() -> ((String) SharedPrefs.get("balances", "")).contains("\"bonus\":" + (bonus + 20)));
        // into episode 2 with the task claimed: no timer left running, nothing paid twice
        idle(60);
        // Another 60 s ends episode 401, which started at 60 s, so episode 402 plays. The
        // unchanged bonus shows there was no second claim.
        assertEquals(402, player.presenter.getCurrentEpisode().getEpisodeId());
        settle();
        assertEquals(bonus + 20, user.bonus);
    }

    @Test
    public void tapOnTheSingleViewPlayersMoreIconOpensTheReportMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("dramaId", 2);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor(() -> player.currentEpisode != null && player.videoView.isPlaying());
        // The controller overlay is shown and given a second before the icon's place on screen is
        // read.
        player.videoController.show();
        idle(1);
        View more = player.videoController.getVodControlView().findViewById(R.id.iv_create_more);
        assertTrue(more.isShown());
        int[] at = new int[2];
        more.getLocationInWindow(at);
        // The touch targets the centre of the icon in window coordinates. A DOWN and an UP 50 ms
        // apart, sent through dispatchTouchEvent, take the full touch path through the overlay,
        // which performClick would skip.
        float x = at[0] + more.getWidth() / 2f, y = at[1] + more.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_report));
    }

    @Test
    public void leavingThePlayerRecommendsDramasOnceInHalfAnHour() {
        ActivityController<PlayerVerticalActivity> controller = openVertical(5);
        // The back press comes only after the application holds drama trailers.
        waitFor(() -> CCApplication.getInstance().getDramaTrailers().size() > 0);
        // The back press does not leave the player; it shows a PromoteVideoFragment with dramas.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        int dramas = promoted(controller.get()).banners.size();
        controller.recreate(); // a rotation brings the recommendation back with its dramas
        settle();
        PlayerVerticalActivity player = controller.get();
        PromoteVideoFragment promote = promoted(player);
        assertNotNull(promote);
        assertEquals(dramas, promote.banners.size());
        assertFalse(player.isFinishing());

        // the first drama plays; a tap on the next one keeps no play position of the first
        idle(1);
        waitFor(() -> promote.videoView.isPlaying());
        // The first trailer is moved to 20000 ms. The next drama's trailer is saved first, so its
        // stored play time can be read after the switch.
        promote.videoView.seekTo(20000);
        BeanHomeBanner next = promote.banners.get(1);
        new TrailerService().addTrailer(next.getTrailerInfo());
        // Switching to item 1 must leave that trailer's stored play time at 0 rather than carrying
        // over the first trailer's 20000.
        promote.startPlayer(1);
        assertEquals(0, new TrailerService().findTrailer(next.getDramaId(), next.getTrailerInfo().getTrailerId()).getCurrentEpisodePlayTime());
        // Any activity start queued earlier is taken off, so the next read is the one from the
        // play button.
        shadowOf(player).getNextStartedActivity();
        promote.binding.btPlay.performClick();
        Intent open = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerVerticalActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getIntExtra("dramaId", 0) > 0);

        // With the recommendation dismissed, the back press finishes the player with RESULT_OK.
        promote.dismiss();
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }
}
