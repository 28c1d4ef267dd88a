/*
 * Plays one drama's episodes and trailer in a single video view and handles likes, favourites,
 * sharing, reporting, episode picking and paid or ad-based unlocking around it. initViews builds
 * the episode list from the local database, with an optional trailer at index 0, and loadEpisodes
 * then replaces it with server data; playCurrentEpisode is the single point that switches the view
 * to currentEpisode. Unlocking runs through checkBalanceAndUnlock, which either shows
 * BalanceDialog or a recharge dialog, and a completed rewarded ad unlocks pendingEpisode instead.
 * Player state callbacks drive analytics events, a persisted watch-time reward task and automatic
 * advance or unlock at the end of an episode.
 */
package com.dalnelia.goshort.views.player;

import app.util.AppUtils;
import app.util.NumberFormatUtils;
import app.util.SharedPrefs;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.bumptech.glide.Glide;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.greendao.service.EpisodeService;
import com.dalnelia.goshort.greendao.service.TrailerService;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.bean.BeanCollect;
import com.dalnelia.goshort.http.bean.BeanDramaEpisode;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.BeanMovieViewing;
import com.dalnelia.goshort.http.bean.BeanTrailer;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResMyHelp;
import com.dalnelia.goshort.http.bean.ResReceiveRewards;
import com.dalnelia.goshort.http.bean.ResRechargePackage;
import com.dalnelia.goshort.http.bean.ResUnlockEpisodes;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.AdUnlockEpisodesModel;
import com.dalnelia.goshort.mvp.model.CheckBalanceModel;
import com.dalnelia.goshort.mvp.model.CollectModel;
import com.dalnelia.goshort.mvp.model.LikeModel;
import com.dalnelia.goshort.mvp.model.QueryEpisodesModel;
import com.dalnelia.goshort.mvp.model.ReceiveRewardsModel;
import com.dalnelia.goshort.mvp.model.RechargePackageModel;
import com.dalnelia.goshort.mvp.model.SavePlaybackModel;
import com.dalnelia.goshort.mvp.model.UnlockEpisodesModel;
import com.dalnelia.goshort.views.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsEvents;
import analytics.BuriedTracker;

import app.binding.PlayerActivityBinding;

import app.dialog.BannerShareSheet;
import app.dialog.EpisodeSelectDialog;
import app.dialog.ReportDialog;

import app.recharge.BalanceDialog;
import app.recharge.PromoteAdDialog;
import app.recharge.PromoteVideoFragment;
import app.recharge.RechargeDialog;

import preload.PreloadManager;
import app.player.RenderFactory;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

import help.ShareDialog2;

public class PlayerActivity extends BaseActivity<VideoView> implements View.OnClickListener, VodControlView.TitleListener, BaseVideoView.OnStateChangeListener, VideoView.OnReplayListener, VodControlView.ProgressListener, StandardVideoController.OnLongPressListener, MaxRewardedAdListener, PromoteAdDialog.OnViewAdListener {
    /**
     * Shared interpolators; only OVERSHOOT_INTERPOLATOR is used here, by playBounce, and its
     * tension of 4 makes the icon grow past full size before it settles.
     */
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4f);
    /**
     * Watch-time reward task read from the "movieViewing" preference each time playback starts;
     * progressHandler advances it and saveMovieViewingState writes it back, so progress carries
     * across sessions.
     */
    public BeanMovieViewing movieViewing;
    public AnimatorSet animatorSet;
    public MaxRewardedAd rewardedAd;
    /**
     * Consecutive rewarded-ad load failures, used as the exponent in onAdLoadFailed and reset to
     * zero once an ad loads.
     */
    public int adRetryCount;
    public PlayerActivityBinding binding;
    public EpisodeService episodeService;
    public TrailerService trailerService;
    public DramaService dramaService;
    public StandardVideoController videoController;
    public RechargeDialog rechargeDialog;
    /**
     * The three ids arrive from readExtras and default to -1 when missing, so every check against
     * them tests for a value above zero.
     */
    public int dramaIdParam;
    public int episodeIdParam;
    public int trailerIdParam;
    public BeanHomeBanner drama;
    /**
     * The episode being played; a trailer turned into an Episode can also sit here, and most
     * analytics calls read its ids without a null check.
     */
    public Episode currentEpisode;
    /**
     * Episode a rewarded ad should unlock; showRechargeDialog sets it and onUserRewarded consumes
     * it.
     */
    public Episode pendingEpisode;
    /**
     * Ordered episode list; when the drama has a trailer, its Episode form is inserted at index 0,
     * so positions here count the trailer as well.
     */
    public List<Episode> episodes = new ArrayList<>();
    public List<BeanTrailer> trailers = new ArrayList<>();
    /**
     * Despite the name, onProgress stores the latest playback position in milliseconds here;
     * reportEpisodeProgress sends it once and then clears it to 0.
     */
    public long pendingNextDramaId;
    /**
     * Set from the "openEpisode" extra; the episode picker is opened as soon as an episode is
     * known, either in initViews or after the first server load.
     */
    public boolean openEpisodeOnStart = false;
    public CollectModel collectModel;
    public CheckBalanceModel checkBalanceModel;
    public LikeModel likeModel;
    public SavePlaybackModel savePlaybackModel;
    public BalanceDialog unlockDialog;
    public ResRechargePackage rechargePackage;
    /**
     * True while a loadEpisodes request is in flight, so onListClick shows a toast instead of
     * starting a second request.
     */
    public boolean loadingEpisodes = false;
    /**
     * True while an UnlockEpisodesModel request runs; onProgress and the completion handler both
     * check it so the same next episode is not unlocked twice.
     */
    public boolean unlocking = false;
    public ImageView thumbView;
    public TitleView titleView;
    public TextView likeView;
    /**
     * Like count as shown on screen, changed optimistically on tap and reverted by updateLike on
     * failure; the episode's own count is only changed once the server confirms.
     */
    public int likeCount = 0;
    public TextView collectView;
    public TextView listView;
    public TextView shareView;
    /**
     * Last state seen by onPlayStateChanged; progressHandler only counts time while it is
     * STATE_PLAYING, and the resume event is sent only when it moves from STATE_PAUSED to playing.
     */
    public int playState = VideoView.STATE_IDLE;

    /**
     * Sends the pause analytics event; onPlayStateChanged posts to it 500 ms after a pause, so
     * isInBackground is read half a second later rather than at the moment of pausing, and
     * "player_13" is sent when the app is then in the background, otherwise "player_12".
     */
    public Handler reportHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The catch covers calls on a null currentEpisode or a released player, so a late
            // message cannot crash the activity.
            try {
                if (CCApplication.getInstance().isInBackground()) {
                    Map map = new HashMap();
                    map.put("key", "player_13");
                    map.put("date", String.valueOf(System.currentTimeMillis()));
                    map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
                    map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
                    map.put("content", videoView.getCurrentPosition() + "");
                    BuriedTracker.getInstance().track(map);
                } else {
                    Map map = new HashMap();
                    map.put("key", "player_12");
                    map.put("date", String.valueOf(System.currentTimeMillis()));
                    map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
                    map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
                    map.put("content", videoView.getCurrentPosition() + "");
                    BuriedTracker.getInstance().track(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Ticks once a second while playing and adds 1000 ms to the task's watched time. For example,
     * with watchTime 60000 and 58000 already watched, two ticks bring it to 60000, and the next
     * message saves the task and claims the reward without scheduling another tick.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long already = movieViewing.getAlreadyWatchedTime();
            long watchTime = movieViewing.getWatchTime();
            binding.progress.SetCurrent((int) already);
            // The bar is updated before the comparison, so the final value is drawn even on the
            // tick that finishes the task.
            if (already >= watchTime) {
                saveMovieViewingState();
                claimRewards(movieViewing.getId());
            } else if (playState == VideoView.STATE_PLAYING) {
                movieViewing.setAlreadyWatchedTime(already + 1000);
                progressHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    public View createContentView() {
        binding = PlayerActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void readExtras(Bundle extras) {
        openEpisodeOnStart = extras.getBoolean("openEpisode", false);

        dramaIdParam = extras.getInt("dramaId", -1);
        episodeIdParam = extras.getInt("episodeId", -1);
        trailerIdParam = extras.getInt("trailerId", -1);
    }

    @Override
    public void initViews() {
        super.initViews();
        episodeService = new EpisodeService();
        trailerService = new TrailerService();
        dramaService = new DramaService();
        // A drama not yet in the local database leaves drama null, which sends the code down the
        // branch that loads from the server with a spinner and picks the episode there.
        drama = dramaService.findByDramaId(dramaIdParam);

        if (drama != null) {
            episodes.addAll(episodeService.findAllDramaEpisodes(drama.getDramaId()));
            trailers.addAll(trailerService.findAllDramaTrailer(drama.getDramaId()));
            // Resumes the episode stored as the drama's current one; this can be null if that
            // episode is not stored locally.
            currentEpisode = episodeService.findEpisode(drama.getDramaId(), drama.getCurrentPlayEpisodeId());

            Episode dramaTrailer = findTrailerEpisode(trailers);
            if (dramaTrailer != null) {
                // A trailer id in the intent, or no stored episode to resume, makes the trailer
                // the first thing played; otherwise the trailer is only listed at index 0.
                if (trailerIdParam > 0 || currentEpisode == null) {
                    currentEpisode = dramaTrailer;
                }
                episodes.add(0, dramaTrailer);
            }
            // Refreshes quietly in the background; with showLoading false the callback replaces
            // the lists but keeps playing the episode chosen here.
            loadEpisodes(false);
        } else {
            loadEpisodes(true);
        }

        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        StatusBarUtils.setStatusBarMode(this, false, true);
        binding.ivBack.setOnClickListener(this);
        binding.ivCreateMore.setOnClickListener(this);

        // The player has to be built before playCurrentEpisode runs, and loadEpisodes' callback
        // also plays through it.
        videoView = binding.player;
        videoView.setRenderViewFactory(RenderFactory.create());
        videoView.addOnStateChangeListener(this);
        videoView.setOnReplayListener(this);
        videoController = new StandardVideoController(this);
        videoController.setOnLongPressListener(this);
        videoController.setEnableOrientation(false);
        PrepareView prepareView = new PrepareView(this);
        prepareView.setClickStart();
        thumbView = prepareView.findViewById(R.id.thumb);
        videoController.addControlComponent(prepareView);
        videoController.addControlComponent(new CompleteView(this));
        videoController.addControlComponent(new ErrorView(this));
        videoController.setDoubleTapTogglePlayEnabled(true);
        titleView = new TitleView(this);
        videoController.addControlComponent(titleView);
        GestureView gestureView = new GestureView(this);
        videoController.addControlComponent(gestureView);
        // Seeking from the controller's drag gesture is turned off for this player.
        videoController.setCanChangePosition(false);
        videoController.addDefaultControlComponent("\u7f13\u5b58", false);

        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        videoView.setVideoController(videoController);
        VodControlView vodControl = videoController.getVodControlView();
        // The like, favourite, list and share views come from the control bar; playCurrentEpisode
        // and refreshTitleAndCollect write to them without null checks, so they rely on this bar
        // being present.
        if (vodControl != null) {
            likeView = vodControl.getTvLike();
            collectView = vodControl.getTvCollect();
            listView = vodControl.getTvList();
            shareView = vodControl.getTvShare();
        }

        // Does nothing when drama or currentEpisode is still null; the server callback then calls
        // it again once an episode is chosen.
        playCurrentEpisode();
        refreshTitleAndCollect();

        // a drama not seen before has no episode yet: the picker opens once its episodes load
        if (openEpisodeOnStart && currentEpisode != null) {
            showEpisodePicker();
        }
        CCApplication.getInstance().refreshBalance();
        CCApplication.getInstance().loadAdInfo();
        CCApplication.getInstance().loadDramaTrailers();

        // The "player_1" open event is only sent when an episode is already known locally; a first
        // visit that waits for the server does not send it from here.
        if (currentEpisode != null) {
            Map map = new HashMap();
            map.put("key", "player_1");
            map.put("date", String.valueOf(System.currentTimeMillis()));
            map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
            map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
            BuriedTracker.getInstance().track(map);
            AnalyticsEvents.logPlayEpisode(currentEpisode.getDramaId());
        }
        // Fetches recharge packages silently so that an insufficient balance can later show the
        // recharge dialog without a second request.
        loadRechargePackage(null, false);
        loadRewardedAd();
    }

    /**
     * Creates and loads the rewarded ad only when the app's ad info exists and has adStatus 1;
     * otherwise rewardedAd stays null.
     */
    public void loadRewardedAd() {
        if (CCApplication.getInstance().getAdInfoValue() != null && CCApplication.getInstance().getAdInfoValue().getAdStatus() == 1) {
            rewardedAd = MaxRewardedAd.getInstance(CCApplication.getInstance().getAdInfoValue().getAdUnitID(), this);
            rewardedAd.setListener(this);
            rewardedAd.loadAd();
        }
    }

    @Override
    public void onViewAd(View view) {
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    /**
     * Switches playback to currentEpisode: stops the previous stream, shows the cover as the
     * thumbnail, plays through PreloadManager's URL starting from the episode's saved position,
     * and records the episode on the drama.
     */
    public final void playCurrentEpisode() {
        if (drama == null || currentEpisode == null) {
            return;
        }
        videoView.release();
        Glide.with(this).load(drama.getCoverImgUrl()).into(thumbView);
        String url = PreloadManager.getInstance(this).getPlayUrl(currentEpisode.getVideoDownloadUrl());
        videoView.setUrl(url);
        // Resumes from the episode's stored play time, cast to int milliseconds for the player.
        videoView.skipPositionWhenPlay((int) currentEpisode.getCurrentEpisodePlayTime());
        videoView.start();
        // Updating the drama object here is what later lets refreshes and the database resume this
        // episode.
        drama.setCurrentPlayEpisodeCount(currentEpisode.getEpisodeCount() + "");
        drama.setCurrentPlayEpisodeId(currentEpisode.getEpisodeId());
        VodControlView vodControl = videoController.getVodControlView();
        if (vodControl != null) {
            vodControl.setOnProgressListener(this);
            vodControl.setTitle(currentEpisode.getEpisodeTitle());
            vodControl.setOnTitleListener(this);
        }
        likeCount = currentEpisode.getLikeCount();
        likeView.setText(NumberFormatUtils.formatCount(likeCount));
        if (currentEpisode.getIsLike() == 1) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_like, null), null, null);
        } else {
            likeView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_like_none, null), null, null);
        }
        // Preloads the next episode in list order; a free-to-paid change, current isFree 1 and
        // next isFree 2, fires the paid-next event.
        Episode next = findNextEpisode();
        if (next != null) {
            PreloadManager.getInstance(this).addPreloadTask(next.getVideoDownloadUrl(), next.getEpisodeId());
            if (currentEpisode.getIsFree() == 1 && next.getIsFree() == 2) {
                AnalyticsEvents.trackNextEpisodePaid(next.getDramaId(), next.getEpisodeId());
            }
        }

        // Milestone events use list positions 2, 4 and 9; when a trailer sits at index 0 these
        // positions are one episode earlier in the drama.
        for (int i = 0; i < episodes.size(); i++) {
            if (currentEpisode.getEpisodeId() == episodes.get(i).getEpisodeId()) {
                if (i == 2) {
                    AnalyticsEvents.trackThirdEpisodePlayed(currentEpisode.getDramaId(), currentEpisode.getEpisodeId());
                }
                if (i == 4) {
                    AnalyticsEvents.trackFifthEpisodePlayed(currentEpisode.getDramaId(), currentEpisode.getEpisodeId());
                }
                if (i == 9) {
                    AnalyticsEvents.trackTenthEpisodePlayed(currentEpisode.getDramaId(), currentEpisode.getEpisodeId());
                }
            }
        }
    }

    /**
     * Finds the current episode by id and returns the entry after it; returns null when the
     * current one is last or not in the list. For example, with ids [t, 11, 12] and current 12,
     * the loop matches at index 2, size-1 is not greater than 2, so null is returned.
     */
    public final Episode findNextEpisode() {
        for (int i = 0; i < episodes.size(); i++) {
            if (currentEpisode.getEpisodeId() == episodes.get(i).getEpisodeId()) {
                if (episodes.size() - 1 > i) {
                    return episodes.get(i + 1);
                }
            }
        }
        return null;
    }

    /**
     * Requests the drama's episodes and trailers, stores them in the local database and rebuilds
     * both lists; only with showLoading set does it also choose and play an episode.
     */
    public final void loadEpisodes(boolean showLoading) {
        QueryEpisodesModel model = new QueryEpisodesModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        if (drama != null) {
            params.put("dramaId", String.valueOf(drama.getDramaId()));
        } else {
            // Before any drama is known, the raw id from the intent is sent.
            params.put("dramaId", dramaIdParam + "");
        }
        model.params = params;
        loadingEpisodes = true;
        if (showLoading) {
            showLoading();
        }
        model.execute(new Callback<BeanDramaEpisode>() {
            @Override
            public void onSuccess(int code, String msg, BeanDramaEpisode data) {
                loadingEpisodes = false;
                BeanHomeBanner beanHomeBanner = new BeanHomeBanner();
                // The server response replaces the local drama object, so fields changed locally
                // earlier, such as the current episode id, now come from the server.
                drama = beanHomeBanner.getDrama(data);
                // The lists are cleared rather than merged, so the server's order and unlock
                // states win; the trailer is then put back at index 0.
                trailers.clear();
                episodes.clear();
                episodes.addAll(data.getEpisodeList());
                episodeService.addEpisodes(data.getEpisodeList());
                trailerService.addTrailer(data.getTrailerList());
                Episode dramaTrailer = findTrailerEpisode(data.getTrailerList());
                if (dramaTrailer != null) {
                    trailers.addAll(data.getTrailerList());
                    episodes.add(0, dramaTrailer);
                }
                if (showLoading) {
                    dismissLoading();
                    Episode playEpisode = null;
                    Episode pointEpisode = null;
                    // Scans once for two candidates: the drama's current play episode, and the
                    // episode named in the intent if it is already unlocked (isUnlock 2). The loop
                    // stops early once both are found, or once the play episode is found and no
                    // episode id was given.
                    for (int i = 0; i < episodes.size(); i++) {
                        if (playEpisode == null) {
                            if (episodes.get(i).getEpisodeId() == drama.getCurrentPlayEpisodeId()) {
                                playEpisode = episodes.get(i);
                            }
                        }
                        if (pointEpisode == null && episodeIdParam > 0 && episodeIdParam == episodes.get(i).getEpisodeId()) {
                            if (episodes.get(i).getIsUnlock() == 2) {
                                pointEpisode = episodes.get(i);
                            }
                        }
                        if (playEpisode != null && pointEpisode != null) {
                            break;
                        }
                        if (playEpisode != null && episodeIdParam < 0) {
                            break;
                        }
                    }
                    // Reports the previous episode's last position before currentEpisode is
                    // replaced.
                    reportEpisodeProgress(currentEpisode);
                    // Priority is the requested unlocked episode, then the drama's resume point,
                    // then the first entry, which is the trailer when one exists.
                    if (pointEpisode != null && pointEpisode.getIsUnlock() == 2) {
                        currentEpisode = pointEpisode;
                    } else if (playEpisode != null) {
                        currentEpisode = playEpisode;
                    } else if (episodes.size() > 0) {
                        currentEpisode = episodes.get(0);
                    }
                    playCurrentEpisode();
                    refreshTitleAndCollect();
                    if (openEpisodeOnStart && currentEpisode != null) {
                        showEpisodePicker();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                loadingEpisodes = false;
                if (showLoading) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Turns one trailer into an Episode so it can sit in the episode list: the one matching
     * trailerIdParam when that is set, otherwise the first. Returns null for a null or empty list,
     * or when no trailer matches the requested id.
     */
    public final Episode findTrailerEpisode(List<BeanTrailer> trailers) {
        if (trailers != null && trailers.size() > 0) {
            BeanTrailer trailer = null;
            if (trailerIdParam > 0) {
                for (int i = 0; i < trailers.size(); i++) {
                    if (trailers.get(i).getTrailerId() == trailerIdParam) {
                        trailer = trailers.get(i);
                        break;
                    }
                }
            } else {
                trailer = trailers.get(0);
            }
            if (trailer != null) {
                Episode ep = new Episode();
                ep.getEpisode(trailer);
                return ep;
            }
        }
        return null;
    }

    /**
     * Persists the watch-time task as JSON under "movieViewing"; the next STATE_PLAYING reads it
     * back from there.
     */
    public final void saveMovieViewingState() {
        if (movieViewing != null) {
            SharedPrefs.put("movieViewing", JSON.toJSONString(movieViewing));
        }
    }

    /**
     * Asks the server to pay out the watch-time task with the given id and shows the bonus in a
     * toast; failures are silent, and the task is claimed again the next time playback starts if
     * it is still saved as complete.
     */
    public final void claimRewards(int movieViewingId) {
        ReceiveRewardsModel receiveRewardsModel = new ReceiveRewardsModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("id", movieViewingId + "");
        receiveRewardsModel.params = params;
        receiveRewardsModel.execute(new Callback<ResReceiveRewards>() {
            @Override
            public void onSuccess(int code, String msg, ResReceiveRewards data) {
                ToastUtils.showToastText(AppUtils.getString(R.string.congratulations_on_getting) + " +" + data.getBonus() + AppUtils.getString(R.string.bonus));
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Shows the drama title and favourite count and picks the filled or empty favourite icon from
     * isCollect (1 filled, otherwise empty); does nothing until a drama is known.
     */
    public final void refreshTitleAndCollect() {
        if (drama == null) {
            return;
        }
        titleView.setTitle(drama.getDramaTitle());
        collectView.setText(NumberFormatUtils.formatCount(drama.getCollectCount()));
        if (drama.getIsCollect() == 1) {
            collectView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_collect, null), null, null);
        } else {
            collectView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null), null, null);
        }
    }

    @Override
    public void onLikeClick() {
        if (currentEpisode == null) {
            return;
        }
        if (currentEpisode.getIsLike() == 2) {
            likeCount = likeCount + 1;
            likeView.setText(NumberFormatUtils.formatCount(likeCount));
            likeView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_like, null), null, null);
            currentEpisode.setIsLike(1);
            playBounce(likeView);
            updateLike(1);
        } else {
            likeCount = likeCount - 1;
            likeView.setText(NumberFormatUtils.formatCount(likeCount));
            likeView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_like_none, null), null, null);
            currentEpisode.setIsLike(2);
            updateLike(2);
        }
    }

    /**
     * Logs the like event, cancels any in-flight like request so only the latest tap counts, and
     * sends the new status (1 like, 2 unlike).
     */
    public final void updateLike(int status) {
        Map map = new HashMap();
        map.put("key", "player_3");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
        map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
        map.put("content", String.valueOf(status));
        BuriedTracker.getInstance().track(map);
        if (likeModel != null) {
            likeModel.cancel();
        }
        likeModel = new LikeModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
        params.put("status", String.valueOf(status));
        likeModel.params = params;
        likeModel.execute(new Callback<BeanCollect>() {
            @Override
            public void onSuccess(int code, String msg, BeanCollect data) {
                // On success the episode's own count is moved by one in the requested direction
                // and the server's status is stored, then the episode is saved locally.
                if (status == 2) {
                    currentEpisode.setLikeCount(currentEpisode.getLikeCount() - 1);
                } else {
                    currentEpisode.setLikeCount(currentEpisode.getLikeCount() + 1);
                }
                currentEpisode.setIsLike(data.getLikeStatus());
                episodeService.addEpisode(currentEpisode);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures whose message names a cancel or a closed socket come from the cancel
                // above and are ignored, since a newer request now owns the state.
                if (!TextUtils.isEmpty(msg) && (msg.contains("Canceled") || msg.contains("Socket closed"))) {
                    return;
                }
                // Undoes the optimistic change: a failed unlike (2) restores liked and adds one
                // back, a failed like removes it.
                if (status == 2) {
                    likeCount = likeCount + 1;
                    currentEpisode.setIsLike(1);
                    likeView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_like, null), null, null);
                    likeView.setText(NumberFormatUtils.formatCount(likeCount));
                } else {
                    likeCount = likeCount - 1;
                    currentEpisode.setIsLike(2);
                    likeView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_like_none, null), null, null);
                    likeView.setText(NumberFormatUtils.formatCount(likeCount));
                }
                ToastUtils.showToast(R.string.like_failed);
            }
        });
    }

    @Override
    public void onCollectClick() {
        if (drama == null) {
            return;
        }
        if (drama.getIsCollect() == 2) {
            drama.setCollectCount(drama.getCollectCount() + 1);
            collectView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_collect, null), null, null);
            drama.setIsCollect(1);
            playBounce(collectView);
            updateCollect(1);
        } else {
            drama.setCollectCount(drama.getCollectCount() > 0 ? drama.getCollectCount() - 1 : 0);
            collectView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null), null, null);
            drama.setIsCollect(2);
            updateCollect(2);
        }
        dramaService.addDrama(drama);
        collectView.setText(NumberFormatUtils.formatCount(drama.getCollectCount()));
    }

    /**
     * Like updateLike but for the drama's favourite: logs, cancels the previous request, sends
     * status 1 or 2, and on success stores the server status and asks the app to refresh its
     * lists.
     */
    public final void updateCollect(int status) {
        Map map = new HashMap();
        map.put("key", "player_4");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
        map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
        map.put("content", String.valueOf(status));
        BuriedTracker.getInstance().track(map);
        if (collectModel != null) {
            collectModel.cancel();
        }
        collectModel = new CollectModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", String.valueOf(drama.getDramaId()));
        params.put("status", String.valueOf(status));
        collectModel.params = params;
        collectModel.execute(new Callback<BeanCollect>() {
            @Override
            public void onSuccess(int code, String msg, BeanCollect data) {
                drama.setIsCollect(data.getCollectStatus());
                dramaService.addDrama(drama);
                CCApplication.getInstance().notifyRefreshLists();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Cancelled requests are ignored for the same reason as in updateLike.
                if (!TextUtils.isEmpty(msg) && (msg.contains("Canceled") || msg.contains("Socket closed"))) {
                    return;
                }
                // A failed removal (2) puts the favourite back with one added, a failed add
                // removes it again with the count floored at zero, and the reverted drama is
                // saved.
                if (status == 2) {
                    drama.setCollectCount(drama.getCollectCount() + 1);
                    drama.setIsCollect(1);
                    collectView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_collect, null), null, null);
                } else {
                    drama.setCollectCount(drama.getCollectCount() > 0 ? drama.getCollectCount() - 1 : 0);
                    drama.setIsCollect(2);
                    collectView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null), null, null);
                }
                collectView.setText(NumberFormatUtils.formatCount(drama.getCollectCount()));
                dramaService.addDrama(drama);
                ToastUtils.showToast(R.string.collection_failed);
            }
        });
    }

    @Override
    public void onListClick() {
        if (drama == null) {
            return;
        }
        int episodeSize = episodes.size();
        // The trailer entry is not counted. For example, 21 entries with a trailer give 20, and
        // with getUpdateEpisodeCount 20 the picker opens; 15 loaded episodes start a reload
        // instead.
        if (trailers.size() > 0) {
            episodeSize = episodes.size() - 1;
        }
        if (episodeSize > 0 && episodeSize == drama.getUpdateEpisodeCount()) {
            showEpisodePicker();
        } else {
            if (loadingEpisodes) {
                ToastUtils.showToast(R.string.episodes_loading);
                return;
            }
            loadEpisodes(false);
            ToastUtils.showToast(R.string.episodes_loading);
        }
        // This event reads currentEpisode without a null check, so it needs an episode to be set.
        Map map = new HashMap();
        map.put("key", "player_5");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
        map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
        BuriedTracker.getInstance().track(map);
    }

    @Override
    public void onShareClick() {
        if (drama == null) {
            return;
        }
        BannerShareSheet shareDialog = new BannerShareSheet(this);
        shareDialog.setBanner(drama);
        shareDialog.show(getSupportFragmentManager(), shareDialog.getTag());
        Map map = new HashMap();
        map.put("key", "player_6");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
        map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
        BuriedTracker.getInstance().track(map);
    }

    /**
     * Shows the episode dialog with the current episode marked and reacts to the chosen id; needs
     * both drama and currentEpisode to be set.
     */
    public final void showEpisodePicker() {
        EpisodeSelectDialog dialog = EpisodeSelectDialog.create(this);
        dialog.setSelectedEpisodeId(currentEpisode.getEpisodeId());
        dialog.showEpisodes(drama, episodes);
        dialog.setListener(new EpisodeSelectDialog.OnEpisodeSelectedListener() {
            @Override
            public void onEpisodeSelected(int episodeId) {
                // Walks the list in order and stops at the first locked episode (isUnlock 1). If
                // that is the chosen one it goes to the unlock flow; if the choice lies beyond it,
                // the user is told to unlock in order. For example, with episodes 1-3 unlocked and
                // 4 locked, picking 3 plays it, picking 4 starts unlocking, and picking 6 only
                // shows the toast.
                for (int i = 0; i < episodes.size(); i++) {
                    Episode episode = episodes.get(i);
                    if (episode.getIsUnlock() == 1) {
                        if (episodeId == episodes.get(i).getEpisodeId()) {
                            checkBalanceAndUnlock(episode);
                        } else {
                            ToastUtils.showToast(R.string.please_unlock_in_order);
                        }
                        break;
                    }
                    if (episodeId == episodes.get(i).getEpisodeId()) {
                        reportEpisodeProgress(currentEpisode);
                        currentEpisode = episodes.get(i);
                        playCurrentEpisode();
                        break;
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Gets a balance and passes it to handleBalanceResult: the cached "balances" JSON first,
     * otherwise a server request whose result is cached; with no cache and no token nothing
     * happens.
     */
    public final void checkBalanceAndUnlock(Episode episode) {
        String balanceStr = (String) SharedPrefs.get("balances", "");
        if (!TextUtils.isEmpty(balanceStr)) {
            ResBalance balance = FastJsonTools.parseObject(balanceStr, ResBalance.class);
            handleBalanceResult(balance, episode);
        } else if (TextUtils.isEmpty(UserManager.getToken())) {
        } else {
            checkBalanceModel = new CheckBalanceModel();
            Map<String, String> params = new HashMap<>();
            params.put("token", UserManager.getToken());
            checkBalanceModel.params = params;
            checkBalanceModel.execute(new Callback<ResBalance>() {
                @Override
                public void onSuccess(int code, String msg, ResBalance resBalance) {
                    SharedPrefs.put("balances", JSON.toJSONString(resBalance));
                    handleBalanceResult(resBalance, episode);
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    /**
     * The balance is short only when coins and bonus are each below the price and there are no
     * tickets. For example, price 50 with coins 30, bonus 60 and no tickets still counts as
     * enough, because bonus covers it.
     */
    private void handleBalanceResult(ResBalance balance, Episode episode) {
        if (balance.getCoins() < episode.getPrice() && balance.getBonus() < episode.getPrice() && balance.getTickets() <= 0) {
            // With packages already loaded the recharge dialog opens at once; otherwise
            // loadRechargePackage fetches them and opens it itself.
            if (rechargePackage != null) {
                ToastUtils.showToast(R.string.insufficient_balance);
                showRechargeDialog(rechargePackage, episode);
            } else {
                loadRechargePackage(episode, true);
            }
        } else {
            // Stops a second BalanceDialog from stacking on one that is still showing.
            if (unlockDialog != null) {
                Dialog dialog = unlockDialog.getDialog();
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
            }
            unlockDialog = new BalanceDialog(this, balance, drama, episode);
            unlockDialog.setListener(new BalanceDialog.UnlockDialogListener() {
                @Override
                public void onHelpTasks(ResMyHelp resMyHelp) {
                    ShareDialog2 dialog = new ShareDialog2(PlayerActivity.this, resMyHelp);
                    dialog.show(getSupportFragmentManager(), dialog.getTag());
                }

                @Override
                public void onRechargePackage(ResRechargePackage resRecharge) {
                    showRechargeDialog(resRecharge, episode);
                }

                @Override
                public void onEpisodeUnlocked(int episodeId, int autoUnlock) {
                    drama.setAutoUnlock(autoUnlock);
                    for (int i = 0; i < episodes.size(); i++) {
                        Episode episode = (Episode) episodes.get(i);
                        if (episode.getEpisodeId() == episodeId) {
                            episode.setIsUnlock(2);
                            episodeService.addEpisode(episode);
                            reportEpisodeProgress(currentEpisode);
                            currentEpisode = episode;
                            playCurrentEpisode();
                            break;
                        }
                    }
                }
            });
            unlockDialog.show(getSupportFragmentManager(), unlockDialog.getTag());
        }
    }

    /**
     * Offers a rewarded ad after the recharge dialog closes only when ads are on (adStatus 1),
     * fewer ads have been viewed than the total allowed, the flag passed in is true, and an ad is
     * ready to show.
     */
    public final void showRewardAdIfNeeded(boolean lastUnlockSuccess) {
        if (CCApplication.getInstance().getAdInfoValue() != null && CCApplication.getInstance().getAdInfoValue().getAdStatus() == 1) {
            if (CCApplication.getInstance().getAdInfoValue().getAdsViewed() < CCApplication.getInstance().getAdInfoValue().getTotalAds() && lastUnlockSuccess) {
                if (rewardedAd == null || !rewardedAd.isReady()) {
                    Log.e("wy", "isNoReady");
                    return;
                }
                PromoteAdDialog promoteAdDialog = new PromoteAdDialog(drama.getCoverImgUrl());
                promoteAdDialog.setListener(this);
                promoteAdDialog.show(getSupportFragmentManager(), promoteAdDialog.getTag());
            }
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        Log.e("wy", "Rewarded user: " + maxReward.getAmount() + " " + maxReward.getLabel());
        if (pendingEpisode != null) {
            unlockEpisodeWithAd(pendingEpisode);
        }
    }

    /**
     * Unlocks the episode with the ad-based endpoint behind a spinner; on success it plays that
     * episode and reloads the app's ad info, which holds the viewed-ad count.
     */
    public final void unlockEpisodeWithAd(Episode episode) {
        AdUnlockEpisodesModel model = new AdUnlockEpisodesModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", episode.getDramaId() + "");
        params.put("episodeId", episode.getEpisodeId() + "");
        model.params = params;
        showLoading();
        model.execute(new Callback<ResUnlockEpisodes>() {
            @Override
            public void onSuccess(int code, String msg, ResUnlockEpisodes data) {
                dismissLoading();
                episode.setIsUnlock(2);
                episodeService.addEpisode(episode);
                reportEpisodeProgress(currentEpisode);
                currentEpisode = episode;
                playCurrentEpisode();
                CCApplication.getInstance().loadAdInfo();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onProgress(int duration, int position) {
        pendingNextDramaId = position;
        if (unlocking) {
            return;
        }
        // Within the last 10 seconds, auto-unlock the next episode in the background
        if (duration - position <= 10000) {
            Episode next = findNextEpisode();
            if (next != null && next.getIsUnlock() == 1 && drama.getAutoUnlock() == 1) {
                // exit is false, so this only marks the episode unlocked and keeps playing the
                // current one; the completion handler later moves on to it.
                unlockEpisode(next, drama.getAutoUnlock(), false);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onBackClick() {
        exitWithRecommendation();
    }

    @Override
    public void showInfoDialog() {
        if (drama == null) {
            return;
        }
        BannerShareSheet shareDialog = new BannerShareSheet(this);
        shareDialog.setBanner(drama);
        shareDialog.show(getSupportFragmentManager(), shareDialog.getTag());
    }

    @Override
    public void onMoreClick() {
        ReportDialog reportDialog = new ReportDialog(this);
        reportDialog.setListener(new ReportDialog.ReportClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("dramaId", drama.getDramaId());
                if (currentEpisode != null) {
                    bundle.putInt("episodeId", currentEpisode.getEpisodeId());
                }
                bundle.putString("dramaTitle", drama.getDramaTitle());
                Intent intent = new Intent(PlayerActivity.this, ReportAvtivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        reportDialog.show();
    }

    /**
     * Unlocks through the paid endpoint and sets unlocking until the reply arrives. With exit true
     * the episode is played once unlocked; with exit false it is only marked unlocked and saved.
     */
    public final void unlockEpisode(Episode episode, int autoUnlock, boolean exit) {
        UnlockEpisodesModel model = new UnlockEpisodesModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", episode.getDramaId() + "");
        params.put("episodeId", episode.getEpisodeId() + "");
        params.put("autoUnlock", autoUnlock + "");
        unlocking = true;
        model.params = params;
        model.execute(new Callback<ResUnlockEpisodes>() {
            @Override
            public void onSuccess(int code, String msg, ResUnlockEpisodes data) {
                unlocking = false;
                // The unlock response is stored as the cached "balances" JSON that
                // checkBalanceAndUnlock reads next time.
                SharedPrefs.put("balances", JSON.toJSONString(data));
                episode.setIsUnlock(2);
                episodeService.addEpisode(episode);
                if (exit) {
                    reportEpisodeProgress(currentEpisode);
                    currentEpisode = episode;
                    playCurrentEpisode();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                unlocking = false;
                // On failure only a call with exit set falls back to the balance check, which
                // shows the unlock or recharge dialog; background calls just clear the flag.
                if (code == -10442) {
                    if (exit) {
                        checkBalanceAndUnlock(episode);
                    }
                } else if (exit) {
                    checkBalanceAndUnlock(episode);
                }
            }
        });
    }

    /**
     * Always records the episode for a later ad unlock, even when an already visible recharge
     * dialog stops a second one from opening.
     */
    public final void showRechargeDialog(ResRechargePackage resRechargePackage, Episode episode) {
        pendingEpisode = episode;
        if (rechargeDialog != null && rechargeDialog.isVisible()) {
            return;
        }
        rechargeDialog = new RechargeDialog(this, resRechargePackage);
        rechargeDialog.setEpisode(episode);
        // When the dialog closes, its result decides whether a rewarded ad is offered.
        rechargeDialog.setCloseCallback(unlocked -> {
            showRewardAdIfNeeded(unlocked);
        });
        rechargeDialog.show(getSupportFragmentManager(), rechargeDialog.getTag());
    }

    /**
     * Fetches recharge packages and caches them in rechargePackage. With showPopup true it shows
     * the spinner, then the insufficient-balance toast and the recharge dialog for the episode, or
     * an error toast on failure.
     */
    public final void loadRechargePackage(Episode episode, boolean showPopup) {
        RechargePackageModel model = new RechargePackageModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        model.params = params;
        if (showPopup) {
            showLoading();
        }
        model.execute(new Callback<ResRechargePackage>() {
            @Override
            public void onSuccess(int code, String msg, ResRechargePackage resRechargePackage) {
                dismissLoading();
                rechargePackage = resRechargePackage;
                if (showPopup) {
                    ToastUtils.showToast(R.string.insufficient_balance);
                    showRechargeDialog(rechargePackage, episode);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                if (showPopup) {
                    // An empty error message is replaced by a generic retry text when the network
                    // is up, or a no-network text when it is not.
                    if (TextUtils.isEmpty(msg)) {
                        if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                            msg = AppUtils.getString(R.string.failed_please_try_again);
                        } else {
                            msg = AppUtils.getString(R.string.state_no_network);
                        }
                    }
                    ToastUtils.showToastText(msg);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        savePlaybackProgress();
    }

    /**
     * Writes the current position to the drama's local play record and then to the server; errors
     * from the local write are swallowed so the server call still goes out, and the server reply
     * is ignored.
     */
    public final void savePlaybackProgress() {
        if (currentEpisode == null) {
            return;
        }
        try {
            dramaService.updateDramaPlayRecord(currentEpisode.getDramaId(), currentEpisode.getEpisodeId(),
                    currentEpisode.getEpisodeCount(), videoView.getCurrentPosition());
        } catch (Exception e) {
        }
        savePlaybackModel = new SavePlaybackModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("playPosition", videoView.getCurrentPosition() + "");
        params.put("dramaId", currentEpisode.getDramaId() + "");
        params.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
        savePlaybackModel.params = params;
        savePlaybackModel.execute(new Callback<BaseBean>() {
            @Override
            public void onSuccess(int code, String msg, BaseBean baseBean) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        Log.e("wy", "playState=" + playState);
        switch (playState) {
            case VideoView.STATE_PLAYING:
                // The resume event is sent only when the previous state was paused, not on the
                // first start.
                if (this.playState == VideoView.STATE_PAUSED) {
                    Map map = new HashMap();
                    map.put("key", "player_14");
                    map.put("date", String.valueOf(System.currentTimeMillis()));
                    map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
                    map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
                    map.put("content", videoView.getCurrentPosition() + "");
                    BuriedTracker.getInstance().track(map);
                }
                this.playState = VideoView.STATE_PLAYING;
                String playTaskStr = (String) SharedPrefs.get("movieViewing", "");
                // The task is read fresh from preferences on each start; without a saved task it
                // stays null and the task bar stays hidden.
                movieViewing = FastJsonTools.parseObject(playTaskStr, BeanMovieViewing.class);
                if (movieViewing != null) {
                    binding.movieWatchingTask.setVisibility(View.VISIBLE);
                    long already = movieViewing.getAlreadyWatchedTime();
                    long watchTime = movieViewing.getWatchTime();
                    binding.progress.SetMax((int) watchTime);
                    binding.progress.SetCurrent((int) already);
                    // A task that is already complete is claimed immediately instead of starting
                    // the counter.
                    if (already >= watchTime) {
                        claimRewards(movieViewing.getId());
                    } else {
                        progressHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                break;
            case VideoView.STATE_PAUSED:
                this.playState = VideoView.STATE_PAUSED;
                // Pausing stops progressHandler, since it only reposts while the state is playing,
                // and the watched time so far is saved.
                reportHandler.sendEmptyMessageDelayed(1, 500);
                saveMovieViewingState();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                this.playState = VideoView.STATE_PLAYBACK_COMPLETED;
                reportEpisodeProgress(currentEpisode);
                // While a background unlock is still running the completion is not acted on, so
                // the same episode is not unlocked twice.
                if (unlocking) {
                    return;
                }
                Episode next = findNextEpisode();
                if (next != null) {
                    // A locked next episode goes through the paid endpoint, switching to it on
                    // success, when the drama has autoUnlock 1; otherwise the balance check shows
                    // the unlock choice. An unlocked next episode plays straight away and becomes
                    // the drama's play record.
                    if (next.getIsUnlock() == 1) {
                        if (drama.getAutoUnlock() == 1) {
                            unlockEpisode(next, drama.getAutoUnlock(), true);
                        } else {
                            checkBalanceAndUnlock(next);
                        }
                    } else {
                        currentEpisode = next;
                        playCurrentEpisode();
                        dramaService.updateDramaPlayRecord(currentEpisode.getDramaId(),
                                currentEpisode.getEpisodeId(), currentEpisode.getEpisodeCount());
                    }
                }
                saveMovieViewingState();
                break;
        }
    }

    /**
     * Sends the progress event for the given episode only when a position is pending, then clears
     * it, so several calls in a row send at most one event until onProgress records a new
     * position.
     */
    public final void reportEpisodeProgress(Episode episode) {
        if (episode != null && pendingNextDramaId > 0) {
            Map map = new HashMap();
            map.put("key", "player_17");
            map.put("date", String.valueOf(System.currentTimeMillis()));
            map.put("content", String.valueOf(episode.getCurrentEpisodePlayTime()));
            map.put("dramaId", String.valueOf(episode.getDramaId()));
            map.put("episodeId", String.valueOf(episode.getEpisodeId()));
            map.put("nextDramaId", String.valueOf(pendingNextDramaId));
            BuriedTracker.getInstance().track(map);
            pendingNextDramaId = 0;
        }
    }

    // Shows the recommendation dialog at most once every 30 minutes before leaving
    public final void exitWithRecommendation() {
        // The comparison is in whole seconds, so 30 * 60 is 1800 s. For example, a last showing
        // 1900 s ago passes, 600 s ago goes straight to exit. With no stored time the default 0
        // makes the difference large, so the first exit shows the dialog if trailers are
        // available.
        long recommendedTime = (long) SharedPrefs.get("recommendedTime", 0L);
        if ((System.currentTimeMillis() / 1000) - (recommendedTime / 1000) >= 30 * 60 && CCApplication.getInstance().getDramaTrailers().size() > 0) {
            // Playback is paused while the dialog shows, and the activity is not finished on this
            // path.
            videoView.pause();
            showRecommendDialog();
        } else {
            exitPlayer();
        }
    }

    public final void exitPlayer() {
        // Exit analytics are wrapped so a null episode or released player cannot block leaving the
        // screen.
        try {
            reportEpisodeProgress(currentEpisode);
            Map map = new HashMap();
            map.put("key", "player_2");
            map.put("date", String.valueOf(System.currentTimeMillis()));
            map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
            map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
            map.put("content", String.valueOf(videoView.getCurrentPosition()));
            BuriedTracker.getInstance().track(map);
        } catch (Exception e) {
        }
        if (currentEpisode == null || drama == null) {
            finish();
            return;
        }
        // Returns the final like and favourite state so the screen that opened the player can
        // update its item.
        Intent data = new Intent();
        data.putExtra("isLike", currentEpisode.getIsLike());
        data.putExtra("likeCount", currentEpisode.getLikeCount());
        data.putExtra("isCollect", drama.getIsCollect());
        data.putExtra("collectCount", drama.getCollectCount());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Shows the trailer recommendation and stores the current time as the start of the next
     * 30-minute wait.
     */
    public final void showRecommendDialog() {
        PromoteVideoFragment promoteVideoFragment = new PromoteVideoFragment(CCApplication.getInstance().getDramaTrailers());
        promoteVideoFragment.show(getSupportFragmentManager(), promoteVideoFragment.getTag());
        SharedPrefs.put("recommendedTime", System.currentTimeMillis());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and consumed, so leaving always goes through the recommendation
        // check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithRecommendation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            exitWithRecommendation();
        }
    }

    /**
     * Scales the view from 0.2 to full size on both axes over 550 ms with the overshoot
     * interpolator; each call replaces animatorSet with a new set.
     */
    public void playBounce(View target) {
        animatorSet = new AnimatorSet();
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(target, ImageView.SCALE_Y, 0.2f, 1f);
        bounceAnimY.setDuration(550);
        bounceAnimY.setStartDelay(0);
        bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);
        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(target, ImageView.SCALE_X, 0.2f, 1f);
        bounceAnimX.setDuration(550);
        bounceAnimX.setStartDelay(0);
        bounceAnimX.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animatorSet.playTogether(bounceAnimY, bounceAnimX);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    @Override
    public void reportEpisodeEvent() {
        Map map = new HashMap();
        map.put("key", "player_15");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
        map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
        BuriedTracker.getInstance().track(map);
    }

    @Override
    public void onSeekChanged(long oldPosition, long newPosition) {
        Map map = new HashMap();
        map.put("key", "player_16");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(currentEpisode.getDramaId()));
        map.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
        map.put("content", String.valueOf(oldPosition));
        map.put("nextDramaId", String.valueOf(newPosition));
        BuriedTracker.getInstance().track(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        adRetryCount = 0;
        Log.e("wy", "onAdLoaded=" + ad.getSize());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.e("wy", "onAdLoadFailed=" + adUnitId);
        // Retry with exponential backoff, capped at 64 seconds
        int retryAttempt = ++adRetryCount;
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        rewardedAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.e("wy", "onAdDisplayed");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.e("wy", "onAdClicked");
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        rewardedAd.loadAd();
        Log.e("wy", "onAdHidden");
    }
}
