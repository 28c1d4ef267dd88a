/*
 * Shows a vertically paged feed of drama trailers with one shared video player, loads the trailers
 * page by page and sends playback events to an analytics tracker. The refresh layout and the state
 * view call loadTrailers, which fills items and refreshes the adapter. Page changes update
 * selectedIndex and call playAtIndex, which moves the single VideoView into the matching page
 * holder and records playingIndex and currentBanner. The progress callback, the state listener and
 * the delayed handler read those fields to build the events. initPager must run before initPlayer
 * and before any load, because playback needs the adapter and the pager.
 */
package app.foryou;

import app.util.AppUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtils;
import app.util.UserManager;
import app.home.TikTokAdapter;
import app.binding.FragForyouBinding;
import app.dialog.BannerShareSheet;
import app.base.BaseVideoFragment;
import app.player.PlayerUtils;
import app.player.ProgressManagerImpl;
import app.player.RenderFactory;
import analytics.BuriedTracker;
import preload.PreloadManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.greendao.service.EpisodeService;
import com.dalnelia.goshort.greendao.service.TrailerService;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.ForyouModel;
import com.dalnelia.goshort.mvp.model.TrailerModel;
import com.dalnelia.goshort.views.custom.MRefreshFooter;
import com.dalnelia.goshort.views.custom.StateLayout;
import com.dalnelia.goshort.views.custom.VerticalViewPager;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;
import com.dalnelia.goshort.views.widget.component.TikTokView;
import com.dalnelia.goshort.views.widget.render.controller.TikTokController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videocontroller.component.TiktokVodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts as both the adapter's action listener (share, list, like, collect) and the progress
 * listener of the control view added in initPlayer.
 */
public class ForyouFragment extends BaseVideoFragment<VideoView> implements TikTokAdapter.TikTokActionListener, TiktokVodControlView.OnProgressListener {

    public TikTokAdapter adapter;
    /**
     * Feed data in page order: refresh replaces it and load-more appends to it, and selectedIndex,
     * playingIndex and adapter positions all index into it.
     */
    public List<BeanHomeBanner> items = new ArrayList<>();
    public VerticalViewPager viewPager;
    /**
     * Set only in updatePlayback; while false, onProgress pauses any playing video and
     * onPageSelected does not start playback.
     */
    public boolean autoPlay = false;
    public TikTokController tikTokController;
    public PreloadManager preloadManager;
    public DramaService dramaService;
    public EpisodeService episodeService;
    public TrailerService trailerService;
    public TrailerModel trailerModel;
    /**
     * Guards loadTrailers against a second request while one is in flight; both callbacks clear
     * it.
     */
    public boolean loading = false;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful response.
     */
    public int page = 1;
    /**
     * True when the last response was a full page of 10; gates prefetchIfNeeded and the load-more
     * switch in updateRefreshState.
     */
    public boolean hasMore = false;
    public FragForyouBinding mBinding;

    public ForyouModel forYouModel;

    @Override
    public View createContentView() {
        mBinding = FragForyouBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        // The base setup runs first; videoView is not yet created here, because initPlayer runs
        // below.
        super.initView(view);

        dramaService = new DramaService();
        episodeService = new EpisodeService();
        trailerService = new TrailerService();
        forYouModel = new ForyouModel();
        trailerModel = new TrailerModel();
        viewPager = view.findViewById(R.id.vvp);

        mBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mBinding.refreshLayout.setRefreshFooter(new MRefreshFooter(getContext()));
        // Transparent primary colors let the page background show through the header.
        mBinding.refreshLayout.setPrimaryColors(Color.TRANSPARENT); //全透明，底色可透过头部显示
        mBinding.refreshLayout.setEnableHeaderTranslationContent(false);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        // Automatic load-more is off; more pages come from the footer gesture or from
        // prefetchIfNeeded.
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        mBinding.refreshLayout.setEnableOverScrollBounce(false);
        mBinding.refreshLayout.setEnableOverScrollDrag(false);
        mBinding.refreshLayout.setFragment(this);


        // initPager must come before any load, because loadTrailers' success path calls
        // adapter.notifyDataSetChanged.
        initPager();
        initPlayer();
        // Assigned after initPlayer and before the first load; playAtIndex and the scroll listener
        // both read it.
        preloadManager = PreloadManager.getInstance(getActivity());
        /**
         * 网络请求
         */
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadTrailers(true);
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadTrailers(false);
            }
        });

        mBinding.stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                loadTrailers(true);
            }
        });

        // Puts the state layout into its initial state before the first request starts.
        mBinding.stateLayout.setStateType(1);

        // The first load is a refresh, so page starts at 1 and the list is replaced.
        loadTrailers(true);

    }

    /**
     * 当前播放的剧集ID
     */
    public int playingDramaId = 0;

    /**
     * Last reported position, compared with the next one to detect a jump backwards within the
     * same drama.
     */
    public int lastProgress = 0;

    /**
     * 播放进度回调
     */
    @Override
    public void onProgress(int duration, int position) {
        try {
            // currentBanner is set in playAtIndex; until then this read throws, and the throw is
            // rethrown as a RuntimeException.
            int currentDramaId = currentBanner.getDramaId();
            //如果进度并没有正常的播放效果，认为是用户点击返回了一个最近的进度时间
            // 比如原来播放50秒，这里去往30或者20，等一些直接去往一个最近的时间
            if (position < lastProgress && playingDramaId == currentDramaId) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", "foryou_10");
                params.put("date", String.valueOf(System.currentTimeMillis()));
                params.put("dramaId", String.valueOf(currentDramaId));
                BuriedTracker.getInstance().track(params);
            }
            // Both values are stored on every tick, so each check compares against the tick right
            // before it.
            playingDramaId = currentDramaId;
            lastProgress = position;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        //不在自动播放状态时，立即暂停正在播放（状态3）的视频
        if (!autoPlay && videoView.getCurrentPlayState() == VideoView.STATE_PLAYING) {
            videoView.pause();
        }
    }

    /**
     * 视频播放控件
     */
    private void initPlayer() {
        // One VideoView serves every page; playAtIndex moves it between page holders instead of
        // creating new ones.
        videoView = new VideoView(getActivity());
        videoView.setRenderViewFactory(RenderFactory.create());
        videoView.setProgressManager(new ProgressManagerImpl());
        // With looping on, a trailer restarts at the end, so its position drops; onProgress treats
        // that drop like a backward jump.
        videoView.setLooping(true);

        tikTokController = new TikTokController(getActivity());
        TiktokVodControlView vodControlView = new TiktokVodControlView(getActivity());
        // This fragment receives onProgress ticks from the control view, which feed the
        // backward-jump check.
        vodControlView.setOnProgressListener(this);

        tikTokController.addControlComponent(vodControlView);
        videoView.setVideoController(tikTokController);

        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                switch (state) {
                    //暂停：延迟上报暂停时的播放位置
                    case VideoView.STATE_PAUSED:
                        playState = VideoView.STATE_PAUSED;
                        // The pause event is sent 500 ms later through analyticsHandler, which
                        // reads the position and drama id at that moment.
                        analyticsHandler.sendEmptyMessageDelayed(1, 500);
                        break;
                    //播放：如果是从暂停恢复，上报恢复播放
                    case VideoView.STATE_PLAYING:
                        // Only a pause-to-play change counts as a resume; the first start from
                        // state 0 sends no event.
                        if (playState == VideoView.STATE_PAUSED) {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("key", "foryou_9");
                            params.put("date", String.valueOf(System.currentTimeMillis()));
                            params.put("dramaId", String.valueOf(playingDramaId));
                            //播放在
                            params.put("content", String.valueOf(videoView.getCurrentPosition()));
                            BuriedTracker.getInstance().track(params);
                        }
                        playState = VideoView.STATE_PLAYING;
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int state) {
            }
        });
    }

    public final void initPager() {
        // Keeps up to four pages on each side attached, so playAtIndex can find the selected page
        // among the pager's children.
        viewPager.setOffscreenPageLimit(4);
        adapter = new TikTokAdapter(items);
        adapter.setListener(ForyouFragment.this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int scrollStartPage;
            private boolean scrollingBack;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                //当滚动状态发生变化时被调用
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Records the page where the drag began, so onPageScrolled can tell the scroll
                    // direction.
                    scrollStartPage = getViewPager().getCurrentItem();
                }
                // Preloading pauses on any non-idle state and resumes once scrolling settles, both
                // around the playing index.
                if (state == ViewPager.SCROLL_STATE_IDLE) {//滚动结束
                    getPreloadManager().resumePreload(getPlayingIndex(), scrollingBack);
                } else {//开始滚动
                    getPreloadManager().pausePreload(getPlayingIndex(), scrollingBack);
                }
            }

            /**
             * 当页面正在滚动时，会调用此方法。
             * position：表示当前被滚动到的页面的position
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Example: a drag starting on page 5 with position 4 reports scrolling back, while
                // position 5 leaves the last value unchanged.
                if (position == scrollStartPage) {
                    return;
                }
                scrollingBack = position < scrollStartPage;
            }

            /**
             * 当页面发生变化时，会调用此方法。
             * position：表示当前被选中的页面的position。
             */
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page that is already playing does nothing, so no event is sent and
                // playback is not restarted.
                if (position == getPlayingIndex()) {
                    return;
                }
                // selectedIndex still holds the old page here; old 2 and new 3 sends foryou_11 as
                // "next", and old 3 and new 2 sends foryou_12 as "back".
                if (getSelectedIndex() < position && currentBanner != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("key", "foryou_11");
                    params.put("date", String.valueOf(System.currentTimeMillis()));
                    params.put("dramaId", String.valueOf(currentBanner.getDramaId()));
                    //播放在
                    params.put("content", String.valueOf(videoView.getCurrentPosition()));
                    params.put("nextDramaId", String.valueOf(items.get(position).getDramaId()));
                    params.put("order", "next");
                    BuriedTracker.getInstance().track(params);

                } else if (currentBanner != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("key", "foryou_12");
                    params.put("date", String.valueOf(System.currentTimeMillis()));
                    params.put("dramaId", String.valueOf(currentBanner.getDramaId()));
                    //播放在
                    params.put("content", String.valueOf(videoView.getCurrentPosition()));
                    params.put("nextDramaId", String.valueOf(items.get(position).getDramaId()));
                    params.put("order", "back");
                    BuriedTracker.getInstance().track(params);
                }
                // Updated after the events are built, so both events above saw the previous index.
                setSelectedIndex(position);
                //当前这个页面是否需要自动播放
                if (isAutoPlay()) playAtIndex(position);
            }
        });
    }



    public final void loadTrailers(boolean refresh) {
        // A refresh that arrives during a load still closes the pull-to-refresh header so it does
        // not stay open.
        if (loading) {
            if (refresh) mBinding.refreshLayout.finishRefresh();
            return;
        }
        // Set before the request and cleared in both callbacks, so a request that never calls back
        // blocks every later load.
        loading = true;

        if (refresh) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", UserManager.getToken());
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        // The request parameters are held on the shared model instance and read when execute runs.
        trailerModel.params = map;

        trailerModel.execute(new Callback<List<BeanHomeBanner>>() {

            @Override
            public void onSuccess(int code, String msg, List<BeanHomeBanner> list) {
                loading = false;
                // page advances on each success, even when the list is empty.
                page++;
                //是否还有下一页
                hasMore = list.size() >= 10;
                // The "more soon" toast only appears on a load-more that came back short while the
                // user is on the last loaded page.
                if (!hasMore && !refresh && getPlayingIndex() == items.size() - 1) {
                    ToastUtils.showToast(R.string.stay_tuned_for_more_content);
                }

                if (refresh) {
                    // The list is cleared and refilled before notifying the adapter, so the pager
                    // never sees a partly built list.
                    items.clear();
                    mBinding.refreshLayout.finishRefresh();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    //加载更多
                    mBinding.refreshLayout.finishLoadMore();
                    items.addAll(list);
                    //如果有数据
                    if (list.size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // The state view depends on the whole list, not this response, so an empty page
                // after earlier data still shows content.
                if (items.size() <= 0) {
                    mBinding.stateLayout.setStateType(4);
                } else {
                    mBinding.stateLayout.setStateType(5);
                }
                if (list.size() > 0) {
                    // Non-empty responses are also handed to the local drama service.
                    dramaService.addDramaTrailerList(list);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;

                if (refresh) {
                    mBinding.refreshLayout.finishRefresh();
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                }

                // A failed request changes the state view only when nothing is loaded yet;
                // existing pages stay visible.
                if (items.size() <= 0) {
                    mBinding.stateLayout.setStateType(2);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes drive playback through updatePlayback.
        updatePlayback(isVisibleToUser);
    }

    /**
     * 更新视频播放控件的一些信息
     */
    public final void updatePlayback(boolean visible) {
        // Visibility can change before initView creates the player; in that case nothing is done.
        if (videoView == null) return;

        // When visible and not blocked, auto-play is turned on and a paused video resumes; any
        // other state starts the selected page.
        if (visible && !AppUtils.isPlaybackBlocked(getActivity())) {
            autoPlay = visible;
            //状态4为暂停，直接恢复播放
            if (videoView.getCurrentPlayState() == VideoView.STATE_PAUSED) {
                videoView.resume();
            } else {
                playAtIndex(selectedIndex);
            }
        } else if (autoPlay) {
            autoPlay = false;
            videoView.pause();
        }
    }

    /**
     * Index of the page the pager last selected; it can run ahead of playingIndex when auto-play
     * is off.
     */
    public int selectedIndex;

    public void prefetchIfNeeded(int position) {
        // Example: with 10 items the next page is requested when page 7 starts playing, three
        // pages before the end.
        int target = items.size() - 3; // 倒数第3个触发
        if (position == target && hasMore) {
            loadTrailers(false);
        }
    }

    public void updateRefreshState() {
        // Turns refresh back on and enables load-more only while more pages exist.
        mBinding.refreshLayout.setEnabled(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(hasMore);
    }

    public void updateLoadMoreState(int state) {
        // State 1 enables only load-more, and only on the last loaded page; on any other page the
        // layout is disabled.
        if (state == 1) {
            if (selectedIndex == items.size() - 1) {
                mBinding.refreshLayout.setEnabled(true);
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.setEnableRefresh(false);
            } else {
                mBinding.refreshLayout.setEnabled(false);
            }
        } else if (state == 2) {
            if (selectedIndex == 0) {
                mBinding.refreshLayout.setEnabled(true);
                mBinding.refreshLayout.setEnableRefresh(true);
                mBinding.refreshLayout.setEnableLoadMore(false);
            } else {
                mBinding.refreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * 当前播放行为播放那个界面
     */
    public int playingIndex;

    private int getPlayingIndex() {
        return playingIndex;
    }


    private void playAtIndex(int position) {
        // An empty adapter has no page to play, so the call does nothing.
        if (adapter.getCount() == 0)
            return;

        // Only attached pages can be found; the holder is read from each child view's tag.
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewPager.getChildAt(i);
            TikTokAdapter.TikTokViewHolder holder = (TikTokAdapter.TikTokViewHolder) view.getTag();
            if (holder.position != position)
                continue;

            //把之前的视频播放控件的状态和所属的父布局移除
            videoView.release();
            PlayerUtils.removeViewFromParent(videoView);
            currentBanner = items.get(position);
            BeanHomeBanner banner = items.get(position);
            // The download URL is passed through the preload manager, which returns the URL the
            // player should open.
            String playUrl = preloadManager.getPlayUrl(banner.getTrailerInfo().getVideoDownloadUrl());
            videoView.setUrl(playUrl);
            holder.tiktokView.setOnDoubleClickListener(new TikTokView.OnDoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    adapter.autoLikeIfNeeded(holder);
                }

                @Override
                public void onLongClick() {
                    onShare(position);
                }
            });
            // Gives the page's own view to the controller, so its double-tap and long-press reach
            // the handlers set just above.
            tikTokController.addControlComponent(holder.tiktokView, true);
            //添加这个点击播放按钮的视频播放界面
            holder.container.addView(videoView, 0);
            videoView.start();
            // playingIndex changes only once a matching page is found and started.
            playingIndex = position;
            // Starting a page near the end of the list may trigger the next page load.
            prefetchIfNeeded(position);
            break;
        }
    }

    public BeanHomeBanner currentBanner;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result is handled; request code 299 is the one onList uses to open the player
        // screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //用户在二级界面点击出入了自己的收藏，以及观看的喜爱的人数
                case 299:
                    int isLike = data.getIntExtra("isLike", 0);
                    int likeCount = data.getIntExtra("likeCount", 0);
                    int isCollect = data.getIntExtra("isCollect", 0);
                    int collectCount = data.getIntExtra("collectCount", 0);
                    // The result is applied to the item at selectedIndex, which was the page whose
                    // list action opened the screen.
                    BeanHomeBanner banner = items.get(selectedIndex);
                    banner.setIsCollect(isCollect);
                    banner.setCollectCount(collectCount);
                    banner.getTrailerInfo().setLikeCount(likeCount);
                    banner.getTrailerInfo().setIsLike(isLike);
                    // Finds the attached page holder showing selectedIndex, so its counts and
                    // icons can be updated without rebinding the adapter.
                    TikTokAdapter.TikTokViewHolder holder = null;
                    for (int i = 0; i < viewPager.getChildCount(); i++) {
                        TikTokAdapter.TikTokViewHolder pageHolder = (TikTokAdapter.TikTokViewHolder) viewPager.getChildAt(i).getTag();
                        if (pageHolder.position == selectedIndex) holder = pageHolder;
                    }
                    // The model and the holder are both updated, so the counts match if the page
                    // is bound again later.
                    holder.setLikeCount(likeCount);
                    holder.setCollectCount(collectCount);
                    holder.likeView.setText(NumberFormatUtils.formatCount(likeCount));
                    if (isLike == 1) {
                        holder.likeView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_like, null), null, null);
                    } else {
                        holder.likeView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_like_none, null), null, null);
                    }

                    holder.collectView.setText(NumberFormatUtils.formatCount(collectCount));
                    if (isCollect == 1) {
                        holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_collect, null), null, null);
                    } else {
                        holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null), null, null);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when auto-play is on, the video is paused and playback is not blocked; a
        // fragment hidden while paused stays paused.
        if (autoPlay && videoView.getCurrentPlayState() == VideoView.STATE_PAUSED && !AppUtils.isPlaybackBlocked(getActivity())) {
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Always pauses on pause; onResume restores playback only under the conditions above.
        videoView.pause();
    }

    @Override
    public void onShare(int position) {

        // The share sheet gets the item at the given position and is shown through the child
        // fragment manager.
        BannerShareSheet shareSheet = new BannerShareSheet(getActivity());
        shareSheet.setBanner(items.get(position));
        shareSheet.show(getChildFragmentManager(), shareSheet.getTag());


    }

    @Override
    public void onLike(int position) {

    }

    @Override
    public void onCollect(int position) {

    }

    @Override
    public void onList(int position) {

        // Opens the player screen for this drama with its trailer id and an instruction to open
        // the episode list; its result returns to onActivityResult.
        BeanHomeBanner banner = items.get(position);

        Bundle bundle = new Bundle();
        bundle.putInt("dramaId", banner.getDramaId());
        bundle.putInt("trailerId", banner.getTrailerInfo().getTrailerId());
        bundle.putBoolean("openEpisode", true);

        Intent intent = new Intent(getActivity(), PlayerVerticalActivity.class);
        intent.putExtras(bundle);
        startActivityForResultWithLog(this, intent, 299);

    }

    @Override
    public void onSeek(long timeMs, long durationMs) {

    }

    /**
     * Private accessors that the pager listener and the static helpers below use to reach the
     * fragment's state.
     */
    private boolean isAutoPlay() {
        return autoPlay;
    }

    private int getSelectedIndex() {
        return selectedIndex;
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    private VerticalViewPager getViewPager() {
        return this.viewPager;
    }

    private PreloadManager getPreloadManager() {
        return this.preloadManager;
    }

    private BaseVideoView getVideoViewForGuest() {
        return videoView;
    }

    private BaseVideoView getVideoViewForLogged() {
        return videoView;
    }

    private int getPlayingDramaId() {
        return playingDramaId;
    }

    /**
     * Static forms of the accessors, used by analyticsHandler with ForyouFragment.this.
     */
    private static int getPlayingDramaId(ForyouFragment fragment) {
        return fragment.getPlayingDramaId();
    }

    /**
     * The guest and logged-in variants both return the same videoView.
     */
    private static BaseVideoView getVideoViewForGuest(ForyouFragment fragment) {
        return fragment.getVideoViewForGuest();
    }

    private static BaseVideoView getVideoViewForLogged(ForyouFragment fragment) {
        return fragment.getVideoViewForLogged();
    }

    /**
     * Handles the delayed pause message; any message it gets sends the current drama id and the
     * player position, with foryou_8 for logged-in users and foryou_7 for guests.
     */
    public Handler analyticsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (UserManager.isLoggedIn()) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("key", "foryou_8");
                    params.put("date", String.valueOf(System.currentTimeMillis()));
                    params.put("dramaId", String.valueOf(getPlayingDramaId(ForyouFragment.this)));
                    //播放在
                    params.put("content", getVideoViewForLogged(ForyouFragment.this).getCurrentPosition() + "");
                    BuriedTracker.getInstance().track(params);

                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("key", "foryou_7");
                    params.put("date", String.valueOf(System.currentTimeMillis()));
                    params.put("dramaId", String.valueOf(getPlayingDramaId(ForyouFragment.this)));
                    //播放在
                    params.put("content", getVideoViewForGuest(ForyouFragment.this).getCurrentPosition() + "");
                    BuriedTracker.getInstance().track(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 在播放过程中，播放状态
     */
    public int playState = 0;

    /**
     * Reports entering the feed with the drama at playingIndex: foryou_1 when isOutside is true,
     * foryou_2 otherwise.
     */
    public void reportEnter(boolean isOutside) {
        int dramaId = 0;
        try {
            // With no items, or if the lookup throws, the drama id stays 0.
            if (items.size() > 0) {
                dramaId = items.get(playingIndex).getDramaId();
            }
        } catch (Exception e) {
        }

        if (isOutside) {
            BuriedTracker.getInstance().trackDrama("foryou_1", System.currentTimeMillis(), dramaId);
        } else {
            BuriedTracker.getInstance().trackDrama("foryou_2", System.currentTimeMillis(), dramaId);
        }
    }

    /**
     * Writes a fixed debug log line, skips a null intent, and otherwise starts the activity for a
     * result through the given fragment, so the result returns to that fragment.
     */
    public static void startActivityForResultWithLog(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
