/*
 * Drives the episode player screen. It holds the drama banner, the episode and trailer lists and
 * the episode now playing. It fills them first from local database services and then from the
 * server, and reports each result to an EpisodeView. Each successful server load rebuilds the
 * episode list, and when a trailer can be chosen it is wrapped as an Episode at index 0. Episodes
 * can be unlocked by balance or by ad, and each successful unlock is saved locally before the view
 * is told. Playback position goes to the local play record and to the server.
 */
package app.presenter;

import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.ToastUtils;
import app.util.UserManager;

import analytics.BuriedTracker;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.greendao.service.EpisodeService;
import com.dalnelia.goshort.greendao.service.TrailerService;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.bean.BeanDramaEpisode;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.BeanTrailer;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResReceiveRewards;
import com.dalnelia.goshort.http.bean.ResRechargePackage;
import com.dalnelia.goshort.http.bean.ResUnlockEpisodes;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.AdUnlockEpisodesModel;
import com.dalnelia.goshort.mvp.model.CheckBalanceModel;
import com.dalnelia.goshort.mvp.model.QueryEpisodesModel;
import com.dalnelia.goshort.mvp.model.ReceiveRewardsModel;
import com.dalnelia.goshort.mvp.model.RechargePackageModel;
import com.dalnelia.goshort.mvp.model.SavePlaybackModel;
import com.dalnelia.goshort.mvp.model.UnlockEpisodesModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BasePresenter;
import contract.EpisodeView;

public class EpisodePlayerPresenter extends BasePresenter {

    /**
     * Drama metadata for the screen. loadFromHistory sets it from the local store, and each
     * successful loadEpisodes replaces it.
     */
    public BeanHomeBanner banner;
    /**
     * Raw list of Episode objects. When a trailer is chosen it sits at index 0 ahead of the real
     * episodes, so any index the view uses counts it.
     */
    public List episodes = new ArrayList();
    /**
     * Trailer beans of the drama. After a server load it is refilled only when buildTrailerEpisode
     * produced an episode; otherwise it stays empty.
     */
    public List trailers = new ArrayList();
    /**
     * Episode now playing. getNextEpisode, savePlayPosition and updatePlayRecord read it, so it
     * must be set before they run.
     */
    public Episode currentEpisode;
    /**
     * True from the start of loadEpisodes until its callback returns, on success or on failure.
     */
    public boolean episodesLoading = false;
    /**
     * Guards unlockEpisode so that only one paid unlock request is in flight at a time. Both
     * callbacks clear it.
     */
    public boolean unlocking = false;

    public QueryEpisodesModel queryEpisodesModel = new QueryEpisodesModel();
    public UnlockEpisodesModel unlockEpisodesModel = new UnlockEpisodesModel();
    public CheckBalanceModel checkBalanceModel = new CheckBalanceModel();

    public RechargePackageModel rechargePackageModel = new RechargePackageModel();
    public AdUnlockEpisodesModel adUnlockEpisodesModel = new AdUnlockEpisodesModel();
    /**
     * Last packages fetched by loadRechargePackages, or set through setRechargePackage. It is null
     * until either happens.
     */
    public ResRechargePackage rechargePackage;
    public ReceiveRewardsModel receiveRewardsModel = new ReceiveRewardsModel();
    public SavePlaybackModel savePlaybackModel = new SavePlaybackModel();
    public EpisodeService episodeService = new EpisodeService();
    public TrailerService trailerService = new TrailerService();

    public DramaService dramaService = new DramaService();
    /**
     * Target drama for the next player_17 report. Zero means there is nothing to report, and
     * reportNextDrama sets it back to zero after sending.
     */
    public long nextDramaId;


    public BeanHomeBanner getBanner() {
        return banner;
    }

    /**
     * Scans the list and returns the first entry whose id matches. An id of zero or below, or an
     * id not in the list, gives null.
     */
    public Episode findEpisodeById(int episodeId) {
        if (episodeId <= 0) {
            return null;
        }
        Episode result = null;
        for (int i = 0; i < episodes.size(); i++) {
            if (((Episode) episodes.get(i)).getEpisodeId() == episodeId) {
                result = (Episode) episodes.get(i);
                break;
            }
        }
        return result;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    /**
     * Returns the position of the first match. It returns 0 both for ids of zero or below and for
     * ids not found, so a miss lands on the head of the list. For example, with a trailer at index
     * 0, episode id 7 stored at position 3 returns 3, while id 99 returns 0.
     */
    public int indexOfEpisode(int episodeId) {
        if (episodeId <= 0) {
            return 0;
        }
        int result = 0;
        for (int i = 0; i < episodes.size(); i++) {
            if (((Episode) episodes.get(i)).getEpisodeId() == episodeId) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Finds currentEpisode in the list by id and returns the entry after it. It gives null when
     * that entry is last or absent, and currentEpisode must be non-null. For example, with ids [5,
     * 6, 7], current 6 returns 7 and current 7 returns null.
     */
    public Episode getNextEpisode() {
        List episodeList = episodes;
        for (int i = 0; i < episodeList.size(); i++) {
            if (currentEpisode.getEpisodeId() == ((Episode) episodeList.get(i)).getEpisodeId()) {
                if (episodeList.size() - 1 > i) {
                    return (Episode) episodeList.get(i + 1);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public Episode getCurrentEpisode() {
        return currentEpisode;
    }

    // Wraps the trailer chosen by the view (or the first one) into an episode
    public final Episode buildTrailerEpisode(List<BeanTrailer> trailers) {
        // Null or empty input returns null before the view is read.
        if (trailers == null || trailers.size() <= 0) {
            return null;
        }
        BeanTrailer beanTrailer = null;
        // A positive trailer id from the view selects that trailer. If no trailer in the list
        // matches, nothing is built and the method returns null.
        if (((EpisodeView) view).getTrailerId() > 0) {
            for (int i = 0; i < trailers.size(); i++) {
                if (trailers.get(i).getTrailerId() == ((EpisodeView) view).getTrailerId()) {
                    beanTrailer = trailers.get(i);
                    break;
                }
            }
        } else {
            // With no requested trailer, the first trailer in the list is used.
            beanTrailer = trailers.get(0);
        }
        if (beanTrailer != null) {
            Episode episode = new Episode();
            // The chosen trailer is passed to getEpisode on a fresh Episode, and that Episode is
            // returned.
            episode.getEpisode(beanTrailer);
            return episode;
        } else {
            return null;
        }
    }

    public List getTrailers() {
        return trailers;
    }

    /**
     * Fills the screen from local storage before the network answers. Cached episodes and trailers
     * are appended to the lists, and the stored last-played episode becomes current. A trailer
     * episode goes to index 0 and becomes current when a trailer was requested (trailerId > 0) or
     * no stored episode exists. The cover is the current episode's, falling back to the banner's.
     * A server load with first=true follows whether or not the drama was cached.
     */
    public void loadFromHistory(int dramaId, int trailerId) {
        banner = dramaService.findByDramaId(dramaId);
        if (banner != null) {
            episodes.addAll(episodeService.findAllDramaEpisodes(banner.getDramaId()));
            trailers.addAll(trailerService.findAllDramaTrailer(banner.getDramaId()));
            currentEpisode = episodeService.findEpisode(banner.getDramaId(), banner.getCurrentPlayEpisodeId());
            Episode trailerEpisode = buildTrailerEpisode(trailers);
            if (trailerEpisode != null) {
                if (trailerId > 0 || currentEpisode == null) {
                    currentEpisode = trailerEpisode;
                }
                episodes.add(0, trailerEpisode);
            }
            if (currentEpisode != null) {
                ((EpisodeView) view).showCover(currentEpisode.getEpisodeCoverUrl());
            } else {
                ((EpisodeView) view).showCover(banner.getCoverImgUrl());
            }
        }
        loadEpisodes(dramaId, true);
    }

    public boolean isUnlocking() {
        return unlocking;
    }

    /**
     * Fetches the drama and its episodes by token and dramaId. When first is true a loading state
     * is shown, and first is passed back through onEpisodesLoaded so the view can tell the initial
     * load from a refresh.
     */
    public void loadEpisodes(int dramaId, final boolean first) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", "" + dramaId);

        // The request parameters sit on the model instance this presenter reuses, and each call
        // replaces them.
        queryEpisodesModel.params = params;
        episodesLoading = true;
        if (first) {
            ((EpisodeView) view).showLoading();
        }

        queryEpisodesModel.execute(new Callback<BeanDramaEpisode>() {

            @Override
            public void onSuccess(int code, String message, BeanDramaEpisode content) {
                ((EpisodeView) view).dismissLoading();
                episodesLoading = false;
                // The server data replaces the banner and rebuilds both lists from scratch,
                // dropping what loadFromHistory added. currentEpisode is not changed here.
                banner = new BeanHomeBanner().getDrama(content);
                trailers.clear();
                episodes.clear();
                episodes.addAll(content.getEpisodeList());
                // Episodes and trailers are also written to the local store, which is what a later
                // loadFromHistory reads.
                episodeService.addEpisodes(content.getEpisodeList());
                trailerService.addTrailer(content.getTrailerList());
                // The trailer is chosen from the server list, not from the cleared field. trailers
                // is refilled only when a trailer episode exists, which keeps the two lists in
                // step.
                Episode trailerEpisode = buildTrailerEpisode(content.getTrailerList());
                if (trailerEpisode != null) {
                    trailers.addAll(content.getTrailerList());
                    episodes.add(0, trailerEpisode);
                }

                ((EpisodeView) view).refreshAdapter();
                ((EpisodeView) view).onEpisodesLoaded(first);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure only clears the flag and the loading state; the lists keep their
                // previous content.
                episodesLoading = false;
                ((EpisodeView) view).dismissLoading();
            }
        });
    }


    /**
     * Refreshes the balance and caches the whole response as JSON under the balances preference
     * key. It then asks the view to decide on unlocking the given episode. A reply that arrives
     * after the view detaches is dropped, and failures have no effect.
     */
    public void checkBalance(final Episode episode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getToken());
        checkBalanceModel.params = params;
        checkBalanceModel.execute(new Callback<ResBalance>() {

            @Override
            public void onSuccess(int code, String message, ResBalance result) {
                if (!isViewAttached()) {
                    return;
                }
                SharedPrefs.put("balances", JSON.toJSONString(result));
                ((EpisodeView) view).checkUnlock(episode);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Claims reward rewardId and toasts the bonus. With a bonus of 5, the text is the
     * congratulation string, then " +5", then the bonus string. Failures have no effect.
     */
    public void receiveReward(int rewardId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getToken());
        params.put("id", "" + rewardId);
        receiveRewardsModel.params = params;
        receiveRewardsModel.execute(new Callback<ResReceiveRewards>() {

            @Override
            public void onSuccess(int code, String message, ResReceiveRewards result) {
                ((EpisodeView) view).onRewardsReceived(result);
                ToastUtils.showToastText(AppUtils.getString(R.string.congratulations_on_getting) + " +" + result.getBonus() + AppUtils.getString(R.string.bonus));
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Paid unlock of one episode, with autoUnlock sent as a decimal string. Because of the
     * unlocking flag, a call made while another unlock is pending returns without sending a
     * request or showing loading.
     */
    public void unlockEpisode(final Episode episode, int autoUnlock, final boolean notify) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", "" + episode.getDramaId());
        params.put("episodeId", "" + episode.getEpisodeId());
        params.put("autoUnlock", autoUnlock + "");
        if (unlocking) {
            return;
        }
        if (notify) {
            ((EpisodeView) view).showLoading();
        }
        // The flag is set before the request and cleared in both callbacks, so a second unlock can
        // start only after the first one answers.
        unlocking = true;
        unlockEpisodesModel.params = params;
        unlockEpisodesModel.execute(new Callback<ResUnlockEpisodes>() {

            @Override
            public void onSuccess(int code, String message, ResUnlockEpisodes result) {
                ((EpisodeView) view).dismissLoading();
                unlocking = false;
                // The unlock response is cached under the same balances key that checkBalance
                // writes.
                SharedPrefs.put("balances", JSON.toJSONString(result));
                // The unlock state is set to 2, the same value the ad flow writes, and the episode
                // is saved locally so the state outlives this screen.
                episode.setIsUnlock(2);
                episodeService.addEpisode(episode);
                ((EpisodeView) view).onEpisodeUnlocked(episode, notify);
            }

            @Override
            public void onFailure(int code, String message) {
                ((EpisodeView) view).dismissLoading();
                unlocking = false;
                // When notify is set, every failure code, -10442 included, sends the episode back
                // to the view's checkUnlock. Without notify, a failure has no visible effect.
                if (code == -10442) {
                    if (notify) {
                        ((EpisodeView) view).checkUnlock(episode);
                    }
                } else {
                    if (notify) {
                        ((EpisodeView) view).checkUnlock(episode);
                    }
                }
            }
        });
    }

    /**
     * Writes position first to the local drama play record, then sends it to the server with the
     * drama and episode ids, ignoring the reply. Any exception, such as a null currentEpisode, is
     * caught and dropped, and the steps after the point of failure do not run.
     */
    public void savePlayPosition(long position) {
        try {
            dramaService.updateDramaPlayRecord(currentEpisode.getDramaId(), currentEpisode.getEpisodeId(), currentEpisode.getEpisodeCount(), position);
            Map<String, String> params = new HashMap<>();
            params.put("token", UserManager.getToken());
            params.put("playPosition", "" + position);
            params.put("dramaId", "" + currentEpisode.getDramaId());
            params.put("episodeId", String.valueOf(currentEpisode.getEpisodeId()));
            savePlaybackModel.params = params;
            savePlaybackModel.execute(new Callback<BaseBean>() {
                @Override
                public void onSuccess(int code, String message, BaseBean result) {
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });
        } catch (Exception e) {
        }
    }

    public void setCurrentEpisode(Episode currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    /**
     * Updates the local play record without a position. Unlike savePlayPosition it catches
     * nothing, so currentEpisode must be set.
     */
    public void updatePlayRecord() {
        dramaService.updateDramaPlayRecord(currentEpisode.getDramaId(), currentEpisode.getEpisodeId(), currentEpisode.getEpisodeCount());
    }

    /**
     * Saves one episode to the local store through the same service the unlock flows use.
     */
    public void saveEpisode(Episode episode) {
        episodeService.addEpisode(episode);
    }

    /**
     * Sends a player_17 tracking event with the episode's play time, its drama and episode ids,
     * the current time in milliseconds and nextDramaId. It fires only when an episode is given and
     * nextDramaId is positive. It then resets nextDramaId to 0, so each setNextDramaId produces at
     * most one report.
     */
    public void reportNextDrama(Episode episode){
        if (episode != null && nextDramaId > 0){
            Map<String, String> params = new HashMap<>();
            params.put("key", "player_17");
            params.put("date", String.valueOf(System.currentTimeMillis()));
            params.put("content", String.valueOf(episode.getCurrentEpisodePlayTime()));
            params.put("dramaId", String.valueOf(episode.getDramaId()));
            params.put("episodeId", String.valueOf(episode.getEpisodeId()));
            params.put("nextDramaId", String.valueOf(nextDramaId));
            BuriedTracker.getInstance().track(params);
            nextDramaId = 0;
        }
    }

    public void setNextDramaId(long nextDramaId){
        this.nextDramaId = nextDramaId;
    }

    /**
     * Fetches recharge packages and keeps them for getRechargePackage. With notify, loading is
     * shown, and a success is followed by the insufficient-balance toast and the unlock dialog for
     * the episode. Without notify the packages are only stored. Replies after the view detaches
     * are ignored.
     */
    public void loadRechargePackages(final Episode episode, final boolean notify) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getToken());
        rechargePackageModel.params = params;
        if (notify) {
            ((EpisodeView) view).showLoading();
        }
        rechargePackageModel.execute(new Callback<ResRechargePackage>() {

            @Override
            public void onSuccess(int code, String message, ResRechargePackage result) {
                if (!isViewAttached()) {
                    return;
                }
                ((EpisodeView) view).dismissLoading();
                rechargePackage = result;
                if (notify) {
                    ToastUtils.showToast(R.string.insufficient_balance);
                    ((EpisodeView) view).showUnlockDialog(episode);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isViewAttached()) {
                    return;
                }
                ((EpisodeView) view).dismissLoading();
                if (notify) {
                    // An empty server message is replaced by a retry text when the network is up,
                    // or by a no-network text when it is down.
                    if (TextUtils.isEmpty(message)) {
                        if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                            message = AppUtils.getString(R.string.failed_please_try_again);
                        } else {
                            message = AppUtils.getString(R.string.state_no_network);
                        }
                    }
                    ToastUtils.showToastText(message);
                }
            }
        });
    }

    public ResRechargePackage getRechargePackage() {
        return rechargePackage;
    }

    public void setRechargePackage(ResRechargePackage rechargePackage) {
        this.rechargePackage = rechargePackage;
    }

    /**
     * Unlocks an episode through the ad-unlock endpoint. Loading is always shown, and the
     * unlocking guard is not used. On success the episode is marked with 2 and saved, the view
     * gets onEpisodeUnlockedByAd, and the application reloads its ad info. A failure only hides
     * the loading state.
     */
    public void unlockEpisodeWithAd(final Episode episode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", "" + episode.getDramaId());
        params.put("episodeId", "" + episode.getEpisodeId());
        adUnlockEpisodesModel.params = params;
        ((EpisodeView) view).showLoading();
        adUnlockEpisodesModel.execute(new Callback<ResUnlockEpisodes>() {

            @Override
            public void onSuccess(int code, String message, ResUnlockEpisodes result) {
                ((EpisodeView) view).dismissLoading();
                episode.setIsUnlock(2);
                episodeService.addEpisode(episode);
                ((EpisodeView) view).onEpisodeUnlockedByAd(episode);
                CCApplication.getInstance().loadAdInfo();
            }

            @Override
            public void onFailure(int code, String message) {
                ((EpisodeView) view).dismissLoading();
            }
        });
    }

}
