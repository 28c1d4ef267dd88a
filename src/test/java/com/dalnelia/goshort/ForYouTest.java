package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.dialog.BannerShareSheet;
import app.foryou.ForyouFragment;
import app.home.TikTokAdapter;
import app.util.ToastUtils;
import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.dalnelia.goshort.http.builder.PostBuilder;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J4 (the For You feed) and J23 (sharing a drama's link), and the rules they rest on. */
public class ForYouTest extends AppTestBase {
    Store.User user;
    MainActivity main;
    ForyouFragment foryou;

    @Before
    public void guestAndDecoder() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ToastUtils.toast = null;
        user = WalletTest.guest();
    }

    /** The main screen with the For You tab chosen once the feed's first page is in. */
    void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        foryou = (ForyouFragment) main.fragments.get(1);
        waitFor(() -> foryou.items.size() > 0);
        main.binding.viewpager.setCurrentItem(1);
        waitFor(() -> foryou.videoView.isPlaying());
    }

    TikTokAdapter.TikTokViewHolder page(int position) {
        for (int i = 0; i < foryou.viewPager.getChildCount(); i++) {
            TikTokAdapter.TikTokViewHolder holder = (TikTokAdapter.TikTokViewHolder) foryou.viewPager.getChildAt(i).getTag();
            if (holder.position == position) return holder;
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void tabPlaysTheFirstTrailerAndItsButtonsReachTheBackendAndThePlayer() {
        openTab();
        assertEquals(7, foryou.items.size());
        assertEquals(9011, foryou.currentBanner.getTrailerInfo().getTrailerId());
        assertSame(foryou.videoView, page(0).container.getChildAt(0));

        page(0).likeView.performClick();
        page(0).collectView.performClick();
        waitFor(() -> user.likes.contains(9011) && user.collected.containsKey(1));
        assertEquals(1, foryou.items.get(0).getIsCollect());

        page(0).listView.performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerVerticalActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("dramaId", 0));
        assertEquals(9011, player.getIntExtra("trailerId", 0));
        assertTrue(player.getBooleanExtra("openEpisode", false));
    }

    @Test
    public void shareSheetCopiesTheLinkAndHandsTheOtherTargetsTheirIntents() {
        openTab();
        page(0).shareView.performClick();
        settle();
        BannerShareSheet sheet = (BannerShareSheet) foryou.getChildFragmentManager().getFragments().get(0);
        sheet.binding.copyLink.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.dramashare.example/share/1/9011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        sheet.binding.shareMessages.performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("I'm watching The Secret Bride https://www.dramashare.example/share/1/9011", sms.getStringExtra("sms_body"));
    }

    @Test
    public void feedLoadsPageAfterPageUntilTheEnd() {
        // twelve trailers: a page of ten, then one of two
        for (int k = 0; k < 5; k++) {
            TestApp.server.store().catalogue.drama(2).getJSONArray("trailers")
                    .add(new JSONObject().fluentPut("id", 9030 + k).fluentPut("title", "Teaser " + k).fluentPut("description", "A teaser"));
        }
        openTab();
        assertEquals(10, foryou.items.size());
        foryou.viewPager.setCurrentItem(7, false);
        waitFor(() -> foryou.items.size() == 12 && foryou.videoView.isPlaying());
        assertFalse(foryou.hasMore);

        foryou.viewPager.setCurrentItem(11, false);
        foryou.mBinding.refreshLayout.autoLoadMore();
        WalletTest.animate();
        waitFor(() -> main.getString(R.string.stay_tuned_for_more_content).equals(LoginTest.toastText()));
        assertEquals(12, foryou.items.size());
    }
}
