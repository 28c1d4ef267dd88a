/*
 * Plays a drama's episodes in a vertical ViewPager where every page shares one VideoView, which
 * playEpisodeAt moves into the selected page's container and starts from the episode's saved
 * position. EpisodePlayerPresenter holds the episode list, the current episode and the banner, and
 * reports back through the EpisodeView callbacks here when episodes load, unlock or need a cover.
 * An episode whose isUnlock is 1 is paused as soon as it plays and routed through auto-unlock, a
 * balance check, a recharge sheet or a rewarded ad; setting it to 2 makes it playable. A
 * watch-time task kept as JSON in SharedPrefs is advanced once per second by playHandler while
 * playing and claimed through the presenter once it reaches its target. Most user actions are also
 * sent to BuriedTracker as maps keyed by an event name plus drama, episode and position values.
 */
package com.dalnelia.goshort.views.player;

import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import app.binding.PlayerVerticalActivityBinding;
import app.dialog.BannerShareSheet;
import app.dialog.EpisodeSelectDialog;
import app.dialog.ReportDialog;
import app.dialog.ReviewDialog;
import app.presenter.EpisodePlayerPresenter;
import app.recharge.BalanceDialog;
import app.recharge.PromoteAdDialog;
import app.recharge.PromoteVideoFragment;
import app.recharge.RechargeDialog;

import analytics.BuriedTracker;

import preload.PreloadManager;
import contract.EpisodeView;
import app.player.PlayerUtils;
import app.player.RenderFactory;
import help.ShareDialog2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.bumptech.glide.Glide;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.BeanMovieViewing;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResMyHelp;
import com.dalnelia.goshort.http.bean.ResReceiveRewards;
import com.dalnelia.goshort.http.bean.ResRechargePackage;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.StandardVideoVerticalController;
import xyz.doikki.videocontroller.component.VerticalVodControlView;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayerVerticalActivity extends BaseActivity<EpisodePlayerPresenter>
        implements EpisodeView, ViewPager.OnPageChangeListener, VideoView.OnReplayListener,
        StandardVideoController.OnLongPressListener, MaxRewardedAdListener, PromoteAdDialog.OnViewAdListener,
        VideoPagerAdapter.PlayerListener, VerticalVodControlView.ProgressListener {

    /**
     * The single player shared by every page; playEpisodeAt releases it, detaches it and adds it
     * to the page being played.
     */
    VideoView videoView;
    PlayerVerticalActivityBinding binding;
    PreloadManager preloadManager;
    StandardVideoVerticalController verticalController;
    VideoPagerAdapter adapter;
    RechargeDialog unlockDialog;
    BalanceDialog balanceDialog;
    /**
     * Read from the intent; when true the episode list is opened once the first episode load has
     * finished.
     */
    boolean openEpisode = false;
    /**
     * Watch-task progress, re-read from SharedPrefs each time playback starts; while null the
     * one-second tick is never scheduled.
     */
    private BeanMovieViewing movieViewing;
    MaxRewardedAd rewardedAd;
    /**
     * Consecutive rewarded-ad load failures, reset to 0 on a successful load and used as the
     * backoff exponent in onAdLoadFailed.
     */
    private int adRetryCount;
    /**
     * Intent value, -1 when absent; passed with trailerId to loadFromHistory.
     */
    private int dramaId;
    /**
     * Requested episode, -1 when absent; only consulted on the first episode load.
     */
    private int episodeId;
    private int trailerId;
    /**
     * Page index captured when a drag starts, so onPageScrolled can tell the drag direction.
     */
    private int lastScrollPosition;
    private boolean scrollingBack;
    /**
     * Last play state the listener acted on; only PLAYING, PAUSED and PLAYBACK_COMPLETED are ever
     * stored, and PAUSED is not stored for locked episodes.
     */
    private int playState = VideoView.STATE_IDLE;

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        StatusBarUtils.setStatusBarMode(this, false, true);
        binding = PlayerVerticalActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * EpisodeView callback that re-sends the presenter's current banner and episode list to the
     * adapter after the presenter's data changes.
     */
    @Override
    public void refreshAdapter() {
        adapter.setDrama(presenter.getBanner());
        adapter.setEpisodes(presenter.getEpisodes());
    }

    @Override
    public void initViews() {
        preloadManager = PreloadManager.getInstance(this);
        // Keeps up to four pages on each side attached, so playEpisodeAt can usually find the view
        // holder of a neighbouring page among the pager's children.
        binding.viewPager.setOffscreenPageLimit(4);
        adapter = new VideoPagerAdapter(presenter.getEpisodes());
        adapter.setListener(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Page changes are what start playback: onPageSelected calls playEpisodeAt.
        binding.viewPager.setOnPageChangeListener(this);

        videoView = new VideoView(this);
        videoView.setRenderViewFactory(RenderFactory.create());
        verticalController = new StandardVideoVerticalController(this);
        verticalController.setOnLongPressListener(this);
        verticalController.setDoubleTapTogglePlayEnabled(true);
        verticalController.setCanChangePosition(false);
        verticalController.addDefaultControlComponent("");
        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        videoView.setOnReplayListener(this);
        // Requests recharge packages with no episode up front; checkUnlock opens the recharge
        // dialog at once only when getRechargePackage() is non-null, and otherwise requests them
        // again for the episode.
        presenter.loadRechargePackages(null, false);
        videoView.setVideoController(verticalController);
        // Only creates and loads an ad when the app's ad info enables ads; otherwise rewardedAd
        // stays null.
        loadRewardedAd();
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case VideoView.STATE_PLAYING: {
                        // A locked episode is paused the moment it starts, so only its cover and
                        // the unlock flow show; everything else in this branch runs only for
                        // playable episodes.
                        if (presenter.getCurrentEpisode().getIsUnlock() == 1) {
                            videoView.pause();
                        } else {
                            // player_14 is logged only on a PAUSED-to-PLAYING transition, so the
                            // first start of an episode after loading or completing is not logged.
                            if (PlayerVerticalActivity.this.playState == VideoView.STATE_PAUSED) {
                                Map<String, String> map = new HashMap<>();
                                map.put("key", "player_14");
                                map.put("date", String.valueOf(System.currentTimeMillis()));
                                map.put("dramaId", String.valueOf(presenter.getCurrentEpisode().getDramaId()));
                                map.put("episodeId", String.valueOf(presenter.getCurrentEpisode().getEpisodeId()));
                                map.put("content", "" + videoView.getCurrentPosition());
                                BuriedTracker.getInstance().track(map);
                            }
                            PlayerVerticalActivity.this.playState = VideoView.STATE_PLAYING;
                            // Reloading from SharedPrefs here picks up progress that
                            // saveMovieViewing stored on pause or completion.
                            String movieViewingJson = (String) SharedPrefs.get("movieViewing", "");
                            movieViewing = FastJsonTools.parseObject(movieViewingJson, BeanMovieViewing.class);
                            if (movieViewing != null) {
                                binding.movieWatchingTask.setVisibility(View.VISIBLE);
                                long alreadyWatchedTime = movieViewing.getAlreadyWatchedTime();
                                long duration = movieViewing.getWatchTime();
                                binding.progress.SetMax((int) duration);
                                binding.progress.SetCurrent((int) alreadyWatchedTime);
                                // At or past the target the reward is claimed at once; otherwise
                                // any pending tick is removed before scheduling a new one, so only
                                // one one-second tick chain runs. E.g. watchTime 60000 with 59000
                                // watched needs one tick before the claim.
                                if (alreadyWatchedTime >= duration) {
                                    presenter.receiveReward(movieViewing.getId());
                                } else {
                                    playHandler.removeMessages(2);
                                    playHandler.sendEmptyMessageDelayed(2, 1000L);
                                }
                            }
                        }
                        break;
                    }
                    case VideoView.STATE_PAUSED: {
                        // Locked episodes return here without touching playState or saving, so the
                        // pause forced by the PLAYING branch leaves the stored state unchanged.
                        if (presenter.getCurrentEpisode().getIsUnlock() == 1) {
                            return;
                        }
                        PlayerVerticalActivity.this.playState = VideoView.STATE_PAUSED;
                        // Message 1 runs 500 ms later and picks the background or foreground pause
                        // event at that moment.
                        playHandler.sendEmptyMessageDelayed(1, 500L);
                        saveMovieViewing();
                        break;
                    }
                    case VideoView.STATE_PLAYBACK_COMPLETED: {
                        saveMovieViewing();
                        // Counts completions up to 3: at 0 or 1 it only increments, at 2 it shows
                        // ReviewDialog and stores 3, and from 3 on nothing changes, so the dialog
                        // appears at most once, on the third completion.
                        int goodReviews = (int) SharedPrefs.get("goodReviews", 0);
                        if (goodReviews == 2) {
                            ReviewDialog dialog = new ReviewDialog(getContext());
                            dialog.show();
                            SharedPrefs.put("goodReviews", goodReviews + 1);
                        } else if (goodReviews < 2) {
                            SharedPrefs.put("goodReviews", goodReviews + 1);
                        }
                        PlayerVerticalActivity.this.playState = VideoView.STATE_PLAYBACK_COMPLETED;
                        presenter.reportNextDrama(presenter.getCurrentEpisode());
                        // While the presenter reports an unlock in progress, playback stays on the
                        // finished episode instead of advancing.
                        if (presenter.isUnlocking()) return;
                        final Episode next = presenter.getNextEpisode();
                        if (next != null) {
                            presenter.setCurrentEpisode(next);
                            presenter.updatePlayRecord();
                            // Moving to the next page fires onPageSelected, which plays the new
                            // episode through playEpisodeAt.
                            binding.viewPager.setCurrentItem(
                                    presenter.indexOfEpisode(next.getEpisodeId()), false);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
        // Runs after the adapter, player and listener are set up, since the presenter answers
        // through onEpisodesLoaded and refreshAdapter, which use them.
        presenter.loadFromHistory(dramaId, trailerId);
        CCApplication.getInstance().refreshBalance();
        CCApplication.getInstance().loadAdInfo();
        CCApplication.getInstance().loadDramaTrailers();
    }

    @Override
    public EpisodePlayerPresenter createPresenter() {
        return new EpisodePlayerPresenter();
    }

    @Override
    public void handleIntentExtras(Bundle extras) {
        // All ids default to -1 when the extra is missing.
        openEpisode = extras.getBoolean("openEpisode", false);
        dramaId = extras.getInt("dramaId", -1);
        episodeId = extras.getInt("episodeId", -1);
        trailerId = extras.getInt("trailerId", -1);
    }

    /**
     * Creates the rewarded ad only when ad info exists and its adStatus is 1; showRewardedAd
     * applies the same check and also checks rewardedAd for null and readiness.
     */
    public void loadRewardedAd() {
        if (CCApplication.getInstance().getAdInfoValue() != null && CCApplication.getInstance().getAdInfoValue().getAdStatus() == 1) {
            rewardedAd = MaxRewardedAd.getInstance(CCApplication.getInstance().getAdInfoValue().getAdUnitID(), this);
            rewardedAd.setListener(this);
            rewardedAd.loadAd();
        }
    }

    // 1: report the pause event; 2: advance the watch-task timer once per second while playing
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Runs 500 ms after a pause and uses CCApplication.isInBackground() at that time
                // to choose player_13 (background) or player_12 (foreground); any exception from
                // the lookups is caught and only printed.
                case 1 -> {
                    try {
                        if (CCApplication.getInstance().isInBackground()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("key", "player_13");
                            map.put("date", String.valueOf(System.currentTimeMillis()));
                            map.put("dramaId", String.valueOf(presenter.getBanner().getDramaId()));
                            map.put("episodeId", String.valueOf(presenter.getCurrentEpisode().getEpisodeId()));
                            map.put("content", "" + videoView.getCurrentPosition());
                            BuriedTracker.getInstance().track(map);
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("key", "player_12");
                            map.put("date", String.valueOf(System.currentTimeMillis()));
                            map.put("dramaId", String.valueOf(presenter.getBanner().getDramaId()));
                            map.put("episodeId", String.valueOf(presenter.getCurrentEpisode().getEpisodeId()));
                            map.put("content", "" + videoView.getCurrentPosition());
                            BuriedTracker.getInstance().track(map);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                case 2 -> {
                    // Each tick adds 1000 ms and reschedules only while playState is PLAYING, so a
                    // pause ends the chain and the next STATE_PLAYING restarts it. E.g. watchTime
                    // 5000 with 3000 watched: tick one makes 4000, tick two 5000, tick three saves
                    // and claims the reward.
                    long currentWatch = movieViewing.getAlreadyWatchedTime();
                    long duration = movieViewing.getWatchTime();
                    binding.progress.SetCurrent((int) currentWatch);
                    if (currentWatch >= duration) {
                        saveMovieViewing();
                        presenter.receiveReward(movieViewing.getId());
                    } else {
                        if (PlayerVerticalActivity.this.playState == VideoView.STATE_PLAYING) {
                            movieViewing.setAlreadyWatchedTime(currentWatch + 1000L);
                            playHandler.sendEmptyMessageDelayed(2, 1000L);
                        }
                    }
                }
            }
        }
    };
    /**
     * Last selected page, compared with the new one in onPageSelected to label the move as next or
     * back.
     */
    private int lastSelectedPage;
    /**
     * Page currently hosting the video, -1 until something has played; onPageSelected ignores
     * re-selection of it, and it anchors preloading.
     */
    private int currentPage = -1;

    /**
     * Persists the task as JSON; when the task is null nothing is written, so the value emptied by
     * onRewardsReceived stays empty.
     */
    private void saveMovieViewing() {
        if (movieViewing != null) {
            SharedPrefs.put("movieViewing", JSON.toJSONString(movieViewing));
        }
    }

    private void handleExitRequest() {
        // Offers the recommendation sheet at most once per 1800 seconds and only if trailers
        // exist. E.g. last shown at 1,000,000,000 ms and now 1,002,000,000 ms gives 1,002,000 -
        // 1,000,000 = 2000 ≥ 1800, so it is shown; with the default 0 the first exit always counts
        // as expired.
        long recommendedTime = (long) SharedPrefs.get("recommendedTime", 0L);
        boolean isExpired = (System.currentTimeMillis() / 1000 - recommendedTime / 1000) >= 1800;
        if (isExpired) {
            List<BeanHomeBanner> trailers = CCApplication.getInstance().getDramaTrailers();
            if (trailers.size() > 0) {
                videoView.pause();
                showRecommendDialog();
            } else {
                finishWithResult();
            }
        } else {
            finishWithResult();
        }
    }

    /**
     * Stamps the show time so handleExitRequest waits another 1800 seconds before offering it
     * again; the caller has already paused the video.
     */
    private void showRecommendDialog() {
        PromoteVideoFragment fragment = new PromoteVideoFragment(CCApplication.getInstance().getDramaTrailers());
        fragment.show(getSupportFragmentManager(), fragment.getTag());
        SharedPrefs.put("recommendedTime", System.currentTimeMillis());
    }

    /**
     * Logs player_2 and reports the episode, ignoring any exception so exit still proceeds; like
     * and collect state is returned as RESULT_OK only when both the episode and banner exist,
     * otherwise the activity finishes without setting a result.
     */
    private void finishWithResult() {
        Episode currentEpisode = presenter.getCurrentEpisode();
        BeanHomeBanner banner = presenter.getBanner();
        if (currentEpisode != null) {
            try {
                presenter.reportNextDrama(currentEpisode);
                Map<String, String> map = new HashMap<>();
                map.put("key", "player_2");
                map.put("date", String.valueOf(System.currentTimeMillis()));
                map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
                map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
                map.put("content", String.valueOf(videoView.getCurrentPosition()));
                BuriedTracker.getInstance().track(map);
            } catch (Exception ignored) {
            }
        }
        if (currentEpisode != null && banner != null) {
            Intent intent = new Intent();
            intent.putExtra("isLike", currentEpisode.getIsLike());
            intent.putExtra("likeCount", currentEpisode.getLikeCount());
            intent.putExtra("isCollect", banner.getIsCollect());
            intent.putExtra("collectCount", banner.getCollectCount());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Gives the player the first chance to handle back before the default behaviour.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses go to the exit flow and are consumed, so the recommendation sheet can
        // appear before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExitRequest();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The page showing when a drag begins is the reference for the scroll direction.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastScrollPosition = binding.viewPager.getCurrentItem();
        }
        // Preloading around currentPage is paused while the pager moves and resumed when it
        // settles, both in the last detected direction.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            preloadManager.resumePreload(currentPage, scrollingBack);
        } else {
            preloadManager.pausePreload(currentPage, scrollingBack);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the page to the left of the offset, so dragging back from page 5
        // reports 4, giving scrollingBack true; the unchanged position is skipped so it keeps the
        // last real direction.
        if (position == lastScrollPosition)
            return;
        scrollingBack = position < lastScrollPosition;
    }

    @Override
    public void onPageSelected(int position) {
        // Re-selecting the page already hosting the video does nothing.
        if (position == currentPage)
            return;
        // Logged before playEpisodeAt, so getCurrentEpisode() is still the episode being left: a
        // higher index logs foryou_11 with next, anything else foryou_12 with back.
        if (lastSelectedPage < position && presenter.getCurrentEpisode() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("key", "foryou_11");
            map.put("date", String.valueOf(System.currentTimeMillis()));
            map.put("dramaId", String.valueOf(presenter.getCurrentEpisode().getDramaId()));
            map.put("content", "" + videoView.getCurrentPosition());
            map.put("nextDramaId", String.valueOf(presenter.getEpisodes().get(position).getDramaId()));
            map.put("order", "next");
            BuriedTracker.getInstance().track(map);
        } else if (presenter.getCurrentEpisode() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("key", "foryou_12");
            map.put("date", String.valueOf(System.currentTimeMillis()));
            map.put("dramaId", String.valueOf(presenter.getCurrentEpisode().getDramaId()));
            map.put("content", "" + videoView.getCurrentPosition());
            map.put("nextDramaId", String.valueOf(presenter.getEpisodes().get(position).getDramaId()));
            map.put("order", "back");
            BuriedTracker.getInstance().track(map);
        }
        lastSelectedPage = position;
        playEpisodeAt(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            // Stores the position so it can be restored later.
            presenter.savePlayPosition(videoView.getCurrentPosition());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when AppUtils.isPlaybackBlocked does not report true.
        if (videoView != null && !AppUtils.isPlaybackBlocked(this)) {
            videoView.resume();
        }
    }

    @Override
    public void onProgress(int duration, int position) {
        // Called with each progress update from the page's control view.
        presenter.setNextDramaId(position);
        // 20 seconds before the end, auto-unlock the next episode if enabled
        int leftTime = (duration - position) / 1000;
        if (leftTime == 20) {
            Episode next = presenter.getNextEpisode();
            if (next != null && next.getIsUnlock() == 1) {
                if (presenter.getBanner().getAutoUnlock() == 1) {
                    presenter.unlockEpisode(next, presenter.getBanner().getAutoUnlock(), false);
                }
            }
        }
    }

    @Override
    public void onEpisodesLoaded(boolean first) {
        // Episode selection only happens on the first load; later loads only hide the cover.
        if (first) {
            presenter.reportNextDrama(presenter.getCurrentEpisode());
            // Picks, in order: the requested episode if it has isUnlock 2, the banner's last
            // played episode, or the first episode in the list.
            Episode targetEpisode = presenter.findEpisodeById(episodeId);
            if (targetEpisode != null && targetEpisode.getIsUnlock() == 2) {
                presenter.setCurrentEpisode(targetEpisode);
                binding.viewPager.setCurrentItem(
                        presenter.indexOfEpisode(targetEpisode.getEpisodeId()), false);
            } else {
                Episode lastPlay = presenter.findEpisodeById(presenter.getBanner().getCurrentPlayEpisodeId());
                if (lastPlay != null) {
                    presenter.setCurrentEpisode(lastPlay);
                    binding.viewPager.setCurrentItem(
                            presenter.indexOfEpisode(lastPlay.getEpisodeId()), false);
                } else {
                    Episode next = presenter.getEpisodes().get(0);
                    presenter.setCurrentEpisode(next);
                    binding.viewPager.setCurrentItem(
                            presenter.indexOfEpisode(next.getEpisodeId()), false);
                }
            }
            // setCurrentItem on the item already showing fires no onPageSelected, e.g. index 0 on
            // first load while currentPage is -1, so playback is started directly here.
            if (currentPage != binding.viewPager.getCurrentItem()) {
                playEpisodeAt(binding.viewPager.getCurrentItem());
            }
            if (openEpisode) {
                onListClick(1);
            }
        }
        // Hides the cover that showCover displays once episodes arrive.
        binding.ivThumb.setVisibility(View.GONE);
    }

    @Override
    public void onEpisodeUnlockedByAd(Episode episode) {
        playEpisodeAt(presenter.indexOfEpisode(episode.getEpisodeId()));
    }

    @Override
    public void showCover(String cover) {
        binding.ivThumb.setVisibility(View.VISIBLE);
        Glide.with(this).load(cover).into(binding.ivThumb);
    }

    /**
     * Only one balance dialog at a time; a second request while it is showing is dropped.
     */
    public void showBalanceDialog(ResBalance balance, Episode episode) {
        if (balanceDialog != null && balanceDialog.getDialog() != null
                && balanceDialog.getDialog().isShowing()) {
            return;
        }
        balanceDialog = new BalanceDialog(this, balance, presenter.getBanner(), episode);
        balanceDialog.setListener(new BalanceDialog.UnlockDialogListener() {
            // A chosen package moves the user from the balance dialog to the recharge dialog for
            // the same episode.
            @Override
            public void onRechargePackage(ResRechargePackage rechargePackage) {
                presenter.setRechargePackage(rechargePackage);
                showUnlockDialog(episode);
            }

            @Override
            public void onHelpTasks(ResMyHelp info) {
                ShareDialog2 dialog = new ShareDialog2(PlayerVerticalActivity.this, info);
                dialog.show(getSupportFragmentManager(), dialog.getTag());
            }

            @Override
            public void onEpisodeUnlocked(int episodeId, int autoUnlock) {
                presenter.getBanner().setAutoUnlock(autoUnlock);
                if (episode.getEpisodeId() == episodeId) {
                    episode.setIsUnlock(2);
                    presenter.saveEpisode(episode);
                    presenter.reportNextDrama(presenter.getCurrentEpisode());
                    presenter.setCurrentEpisode(episode);
                    int index = presenter.indexOfEpisode(episode.getEpisodeId());
                    // If the pager already shows that page, setCurrentItem would fire nothing, so
                    // it is played directly; otherwise the page change triggers playback.
                    if (binding.viewPager.getCurrentItem() == index) {
                        playEpisodeAt(index);
                    } else {
                        binding.viewPager.setCurrentItem(index, false);
                    }
                }
            }
        });
        balanceDialog.show(getSupportFragmentManager(), balanceDialog.getTag());
    }

    /**
     * Clears the task everywhere (memory, pending tick, SharedPrefs, task view) and refreshes the
     * balance after the reward is granted.
     */
    @Override
    public void onRewardsReceived(ResReceiveRewards rewards) {
        movieViewing = null;
        playHandler.removeMessages(2);
        SharedPrefs.put("movieViewing", "");
        binding.movieWatchingTask.setVisibility(View.GONE);
        CCApplication.getInstance().refreshBalance();
    }

    @Override
    public void checkUnlock(Episode episode) {
        // Uses the cached balance under balances. The balance is short only when coins and bonus
        // are each below the price and there are no tickets: price 60, coins 50, bonus 40, tickets
        // 0 goes to recharge; coins 70 goes to the balance dialog.
        String balanceJson = (String) SharedPrefs.get("balances", "");
        if (!TextUtils.isEmpty(balanceJson)) {
            ResBalance balance = FastJsonTools.parseObject(balanceJson, ResBalance.class);
            if (balance.getCoins() < episode.getPrice() && balance.getBonus() < episode.getPrice() && balance.getTickets() <= 0) {
                if (presenter.getRechargePackage() != null) {
                    ToastUtils.showToast(R.string.insufficient_balance);
                    showUnlockDialog(episode);
                } else {
                    presenter.loadRechargePackages(episode, true);
                }
            } else {
                showBalanceDialog(balance, episode);
            }
        } else {
            // With no cached balance a logged-out user, with an empty token, gets no dialog;
            // otherwise the presenter fetches the balance for this episode.
            if (TextUtils.isEmpty(UserManager.getToken())) {
                return;
            }
            presenter.checkBalance(episode);
        }
    }

    @Override
    public int getTrailerId() {
        return trailerId;
    }

    /**
     * The page index is ignored; the unlock flow always targets the current episode.
     */
    @Override
    public void onUnlockClick(int index) {
        checkUnlock(presenter.getCurrentEpisode());
    }

    @Override
    public void onListClick(int index) {
        if (presenter.getBanner() == null) {
            return;
        }
        // Trailers occupy one list entry, so 31 entries with trailers count as 30. The selector
        // opens only when that matches the banner's updated episode count; otherwise the list is
        // reloaded and a loading toast is shown.
        final int episodeCount = presenter.getEpisodes().size() - (presenter.getTrailers().size() > 0 ? 1 : 0);
        if (episodeCount > 0 &&
                episodeCount == presenter.getBanner().getUpdateEpisodeCount()) {
            showEpisodeSelector();
        } else {
            presenter.loadEpisodes(presenter.getBanner().getDramaId(), false);
            ToastUtils.showToast(R.string.episodes_loading);
        }
        // Logged in both branches, so a current episode must exist.
        Map<String, String> map = new HashMap<>();
        map.put("key", "player_5");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(presenter.getCurrentEpisode().getDramaId()));
        map.put("episodeId", String.valueOf(presenter.getCurrentEpisode().getEpisodeId()));
        BuriedTracker.getInstance().track(map);
    }

    @Override
    public void reportEpisodeEvent() {
        Map<String, String> map = new HashMap<>();
        map.put("key", "player_15");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(presenter.getCurrentEpisode().getDramaId()));
        map.put("episodeId", String.valueOf(presenter.getCurrentEpisode().getEpisodeId()));
        BuriedTracker.getInstance().track(map);
    }

    @Override
    public void onSeekChanged(long oldPosition, long newPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("key", "player_16");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(presenter.getCurrentEpisode().getDramaId()));
        map.put("episodeId", String.valueOf(presenter.getCurrentEpisode().getEpisodeId()));
        map.put("content", String.valueOf(oldPosition));
        map.put("nextDramaId", String.valueOf(newPosition));
        BuriedTracker.getInstance().track(map);
    }

    @Override
    public void showUnlockDialog(Episode episode) {
        // Skips while a recharge dialog is visible; closing it passes its flag to showRewardedAd,
        // which may offer an ad.
        if (unlockDialog != null && unlockDialog.isVisible()) return;
        unlockDialog = new RechargeDialog(this, presenter.getRechargePackage());
        unlockDialog.setEpisode(episode);
        unlockDialog.setCloseCallback(this::showRewardedAd);
        unlockDialog.show(getSupportFragmentManager(), unlockDialog.getTag());
    }

    @Override
    public void onBackClick() {
        handleExitRequest();
    }

    @Override
    public void onMoreClick() {
        ReportDialog dialog = new ReportDialog(this);
        dialog.setListener(new ReportDialog.ReportClickListener() {
            @Override
            public void onClick(View view) {
                // episodeId is added only when there is a current episode.
                Bundle extras = new Bundle();
                extras.putInt("dramaId", presenter.getBanner().getDramaId());
                if (presenter.getCurrentEpisode() != null) {
                    extras.putInt("episodeId", presenter.getCurrentEpisode().getEpisodeId());
                }
                extras.putString("dramaTitle", presenter.getBanner().getDramaTitle());
                Intent intent = new Intent(PlayerVerticalActivity.this, ReportAvtivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void onShareClick(int index) {
        if (presenter.getBanner() == null) {
            return;
        }
        BannerShareSheet sheet = new BannerShareSheet(this);
        sheet.setBanner(presenter.getBanner());
        sheet.show(getSupportFragmentManager(), sheet.getTag());
        // Logged only after the banner check passes.
        Map<String, String> map = new HashMap<>();
        map.put("key", "player_6");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(presenter.getCurrentEpisode().getDramaId()));
        map.put("episodeId", String.valueOf(presenter.getCurrentEpisode().getEpisodeId()));
        BuriedTracker.getInstance().track(map);
    }

    @Override
    public void showInfoDialog() {
        if (presenter.getBanner() == null) {
            return;
        }
        BannerShareSheet sheet = new BannerShareSheet(this);
        sheet.setBanner(presenter.getBanner());
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    @Override
    public void onEpisodeUnlocked(Episode episode, boolean isCurrentEpisode) {
        // Playback restarts only when the unlocked episode is the one being shown.
        if (isCurrentEpisode) {
            playEpisodeAt(presenter.indexOfEpisode(episode.getEpisodeId()));
        }
    }

    public final void playEpisodeAt(int playIndex) {
        // Nothing to play while the adapter is empty.
        if (adapter.getCount() == 0) {
            return;
        }
        // Searches only the pager's attached children for the holder of playIndex; if that page
        // has no view yet, nothing is played and currentPage is unchanged.
        int childCount = binding.viewPager.getChildCount();
        for (int j = 0; j < childCount; j++) {
            final View itemView = binding.viewPager.getChildAt(j);
            VideoPagerAdapter.VideoViewHolder holder = (VideoPagerAdapter.VideoViewHolder) itemView.getTag();
            if (holder.position != playIndex) {
                continue;
            }
            currentPage = holder.position;
            // Releasing before detaching stops the old episode before the same player is attached
            // to the new page.
            videoView.release();
            PlayerUtils.removeViewFromParent(videoView);
            final Episode episode = presenter.getEpisodes().get(playIndex);
            presenter.setCurrentEpisode(episode);
            final String videoUrl = preloadManager.getPlayUrl(episode.getVideoDownloadUrl());
            // Starts from the stored play time of the episode instead of from zero.
            videoView.skipPositionWhenPlay((int) episode.getCurrentEpisodePlayTime());
            videoView.setUrl(videoUrl);
            VerticalVodControlView controller = holder.controlView;
            if (controller != null) {
                // Lets the page's control view drive onProgress, where next-episode auto-unlock
                // happens.
                controller.setOnProgressListener(this);
            }
            verticalController.addControlComponent(controller, true);
            // Index 0 puts the video beneath the page's other children.
            holder.container.addView(videoView, 0);
            // A locked episode blocks swiping on to the next page and is unlocked automatically
            // when the banner's autoUnlock is 1, else through checkUnlock; a playable one unblocks
            // paging and clears its blur. The video starts in both cases, and the PLAYING listener
            // pauses locked ones.
            if (episode.getIsUnlock() == 1) {
                binding.viewPager.setNextPageLocked(true);
                if (presenter.getBanner().getAutoUnlock() == 1) {
                    presenter.unlockEpisode(episode, presenter.getBanner().getAutoUnlock(), true);
                } else {
                    checkUnlock(episode);
                }
            } else {
                binding.viewPager.setNextPageLocked(false);
                holder.controlView.releaseBlur();
            }
            videoView.start();
            break;
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A successful load resets the backoff.
        adRetryCount = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        adRetryCount++;
        // Backoff of 2^min(6, failures) seconds: 1 failure waits 2 s, 3 wait 8 s, and 6 or more
        // cap at 64 s.
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adRetryCount)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd();
            }
        }, retryDelay);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Reloads so another ad can be ready for the next offer.
        rewardedAd.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // A shown ad is used up once hidden, so a fresh one is loaded.
        rewardedAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    /**
     * Offers the promotion dialog only if ads are enabled, fewer ads have been viewed than the
     * total allowed, show is true and an ad is loaded and ready; otherwise it only logs.
     */
    public final void showRewardedAd(boolean show) {
        if (CCApplication.getInstance().getAdInfoValue() != null && CCApplication.getInstance().getAdInfoValue().getAdStatus() == 1) {
            if (CCApplication.getInstance().getAdInfoValue().getAdsViewed() < CCApplication.getInstance().getAdInfoValue().getTotalAds() && show) {
                if (rewardedAd != null && rewardedAd.isReady()) {
                    PromoteAdDialog fragment = new PromoteAdDialog(presenter.getBanner().getCoverImgUrl());
                    fragment.setListener(this);
                    fragment.show(getSupportFragmentManager(), fragment.getTag());
                } else {
                    Log.e("wy", "isNoReady");
                }
            }
        }
    }

    @Override
    public void onViewAd(View view) {
        // Shows the ad from the promotion dialog only if it is still ready.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The reward unlocks whichever episode is current when it arrives.
        Episode episode = presenter.getCurrentEpisode();
        if (episode != null) {
            presenter.unlockEpisodeWithAd(episode);
        }
    }

    private void showEpisodeSelector() {
        // Episodes are scanned in list order and the first locked one ends the scan: a pick at or
        // before it is played, any later pick gets the unlock-in-order toast. E.g. 1–5 playable
        // and 6 locked: choosing 4 plays it, 6 plays it, 8 shows the toast.
        EpisodeSelectDialog dialog = EpisodeSelectDialog.create(this);
        dialog.setSelectedEpisodeId(presenter.getCurrentEpisode().getEpisodeId());
        dialog.showEpisodes(presenter.getBanner(), presenter.getEpisodes());
        dialog.setListener(episodeId -> {
            final List<Episode> episodes = presenter.getEpisodes();
            for (int i = 0; i < episodes.size(); i++) {
                final Episode episode = episodes.get(i);
                if (episode.getIsUnlock() == 1) {
                    if (episodeId == episode.getEpisodeId()) {
                        presenter.reportNextDrama(presenter.getCurrentEpisode());
                        presenter.setCurrentEpisode(episode);
                        // The page change triggers playback through onPageSelected.
                        binding.viewPager.setCurrentItem(presenter.indexOfEpisode(episodeId), false);
                    } else {
                        ToastUtils.showToast(R.string.please_unlock_in_order);
                    }
                    break;
                } else {
                    if (episodeId == episode.getEpisodeId()) {
                        presenter.reportNextDrama(presenter.getCurrentEpisode());
                        presenter.setCurrentEpisode(episode);
                        binding.viewPager.setCurrentItem(presenter.indexOfEpisode(episodeId), false);
                        break;
                    }
                }
            }
        });
        dialog.show();
    }
}
