/*
 * Supplies the home screen. loadHomeData fetches the full home payload, keeps it in homeData,
 * shows it, and caches every drama list it contains in the local DramaService store. The
 * continue-watching section inside homeData can then be replaced either from the server
 * (loadPlayRecords, first 10 records) or from locally stored play records
 * (loadLocalContinueWatching), each followed by a view refresh. Both replacements need homeData to
 * be set, so they only take effect after a successful loadHomeData.
 */
package app.presenter;

import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.greendao.service.PlayRecordService;
import com.dalnelia.goshort.http.bean.BaseHomeData;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.BeanHomeTab;
import com.dalnelia.goshort.http.bean.BeanPlayRecord;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.model.HomeDataModel;
import com.dalnelia.goshort.mvp.model.PlayRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BasePresenter;
import app.contract.HomeDataApi;
import app.contract.HomeView;
import app.util.UserManager;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Last home payload from the server. It is null until the first successful load and is shared
     * by the methods that rewrite its continue-watching list.
     */
    public BaseHomeData homeData;
    /**
     * Guards loadPlayRecords so that overlapping requests are not started.
     */
    public boolean loadingRecords = false;

    public HomeDataApi homeDataApi = new HomeDataModel();
    public PlayRecordModel playRecordModel = new PlayRecordModel();
    public DramaService dramaService = new DramaService();
    public PlayRecordService playRecordService = new PlayRecordService();

    public HomePresenter() {
        // At this point homeData has not been loaded yet, so the call returns without reading
        // local records.
        loadLocalContinueWatching();
    }

    /**
     * Converts each stored play record into a banner item field by field, keeping record order,
     * and swaps the result into the continue-watching list.
     */
    public void loadLocalContinueWatching() {
        if (homeData != null) {
            List<BeanPlayRecord> records = playRecordService.findAllDrama();
            List<BeanHomeBanner> dramas = new ArrayList<>();

            for (int i = 0; i < records.size(); ++i) {
                BeanPlayRecord record = records.get(i);
                BeanHomeBanner drama = new BeanHomeBanner();
                drama.setDramaId(record.getDramaId());
                drama.setCoverImgUrl(record.getCoverImgUrl());
                drama.setAuthorName(record.getAuthorName());
                drama.setIsCollect(record.getIsCollect());
                drama.setCollectCount(record.getCollectCount());
                drama.setViewCounts(record.getViewCounts());
                drama.setDramaTitle(record.getDramaTitle());
                drama.setDramaIntroduction(record.getDramaIntroduction());
                drama.setDramaKeywords(record.getDramaKeywords());
                drama.setCompletedStatus(record.getCompletedStatus());
                drama.setUpdateEpisodeCount(record.getUpdateEpisodeCount());
                drama.setTotalEpisodeCount(record.getTotalEpisodeCount());
                drama.setCurrentPlayEpisodeCount(record.getCurrentPlayEpisodeCount());
                drama.setCurrentPlayEpisodeId(record.getCurrentPlayEpisodeId());
                drama.setUpcomingLaunchDate(record.getUpcomingLaunchDate());
                drama.setAutoUnlock(record.getAutoUnlock());
                drama.setLastPlayTime(record.getLastPlayTime());
                dramas.add(drama);
            }

            // If there are no local records, the existing list is left as it is and the view is
            // not refreshed.
            if (dramas.size() > 0) {
                homeData.getContinueWatchingList().clear();
                homeData.getContinueWatchingList().addAll(dramas);
                view.refreshContinueWatching();
            }
        }
    }

    public void loadHomeData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());

        homeDataApi.queryHomeData(params, new Callback<BaseHomeData>() {
            @Override
            public void onSuccess(int code, String msg, BaseHomeData result) {
                if (!isViewAttached()) return;
                homeData = result;
                view.showHomeData(result);
                view.getRefreshLayout().finishRefresh();
                // Caching runs after homeData is assigned because cacheDramas reads from it.
                cacheDramas();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
                view.onError(code, msg);
                // The refresh indicator is finished in both outcomes while the view is attached,
                // so the pull-to-refresh gesture completes.
                view.getRefreshLayout().finishRefresh();
            }
        });
    }

    public void loadPlayRecords() {
        if (loadingRecords) return;
        // Without a home payload there is no list to update, so nothing is requested and the
        // loading flag stays false.
        if (homeData == null) return;
        loadingRecords = true;

        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("page", String.valueOf(1));
        params.put("pageSize", String.valueOf(10));

        playRecordModel.params = params;
        playRecordModel.execute(new Callback<List<BeanHomeBanner>>() {
            @Override
            public void onSuccess(int code, String msg, List<BeanHomeBanner> result) {
                loadingRecords = false;
                // An empty server result keeps the current continue-watching items instead of
                // clearing the section.
                if (result.size() == 0) return;
                homeData.getContinueWatchingList().clear();
                homeData.getContinueWatchingList().addAll(result);
                view.refreshContinueWatching();
            }

            @Override
            public void onFailure(int code, String msg) {
                loadingRecords = false;
            }
        });
    }

    /**
     * Writes each top-level drama list in homeData to local storage, then each tab's list one by
     * one. homeData must be non-null when this runs.
     */
    public final void cacheDramas() {
        dramaService.addDramaList(homeData.getBannerList());
        dramaService.addDramaList(homeData.getNewReleaseList());
        dramaService.addDramaList(homeData.getContinueWatchingList());
        dramaService.addDramaList(homeData.getUpcomingNextList());
        dramaService.addDramaList(homeData.getMostTrendingList());

        for (int i = 0; i < homeData.getDramaTabList().size(); ++i) {
            dramaService.addDramaList(((BeanHomeTab) homeData.getDramaTabList().get(i)).getDramaList());
        }
    }
}
