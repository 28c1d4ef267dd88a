/*
 * Home tab that asks HomePresenter for the home data and builds a new HomeAdapter over each
 * result, with this fragment as the tap listener. Taps come back as a section and a position and
 * are resolved against the presenter's homeData. Upcoming dramas toggle a calendar reminder; all
 * other dramas open the vertical player by drama id. Pull-to-refresh, the reload button and the
 * refreshHome event reload the page; resuming and refreshPlayRecord reload play records.
 */
package app.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BaseHomeData;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;
import com.dalnelia.goshort.views.tab.rewards.EarnRewardsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.binding.FragHomeBinding;
import app.contract.HomeView;
import app.presenter.HomePresenter;
import app.util.AppUtils;
import app.util.CalendarUtils;
import app.util.EventBus;
import base.BaseFragment;

/**
 * 首页：轮播图、继续观看、新剧、即将上线（提醒我）、热门、分类
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, HomeAdapter.HomeListener {
    public FragHomeBinding binding;
    public HomeAdapter adapter;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public View createView() {
        binding = FragHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View fragmentView) {
        binding.ivRewards.setOnClickListener(v -> startActivity(new Intent(getContext(), EarnRewardsActivity.class)));
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> presenter.loadHomeData());
        binding.stateLayout.setOnReloadListener(() -> presenter.loadHomeData());
        // Subscriptions end with the view. Because EventBus drops a message sent before
        // subscribing, a new view does not reload because of an old event.
        EventBus.with("refreshHome").observe(getViewLifecycleOwner(), o -> presenter.loadHomeData());
        EventBus.with("refreshPlayRecord").observe(getViewLifecycleOwner(), o -> presenter.loadPlayRecords());
        binding.stateLayout.setStateType(1);
        presenter.loadHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this tab, so records that changed while the tab was away show
        // up.
        presenter.loadPlayRecords();
    }

    @Override
    public void showHomeData(BaseHomeData data) {
        // Reminder flags come from the device calendar, matched by drama title, and are set before
        // the adapter is built.
        for (BeanHomeBanner drama : data.getUpcomingNextList()) {
            drama.setAddReminder(CalendarUtils.hasEvent(getContext(), drama.getDramaTitle()));
        }
        adapter = new HomeAdapter(getContext(), data);
        adapter.setListener(this);
        binding.recycleView.setAdapter(adapter);
        // The page counts as empty only when all six lists are empty; the state layout gets one
        // type for that case and another otherwise.
        boolean empty = data.getBannerList().isEmpty() && data.getContinueWatchingList().isEmpty()
                && data.getNewReleaseList().isEmpty() && data.getUpcomingNextList().isEmpty()
                && data.getMostTrendingList().isEmpty() && data.getDramaTabList().isEmpty();
        binding.stateLayout.setStateType(empty ? 4 : 5);
        // Runs after the adapter is set, because refreshContinueWatching redraws through the
        // adapter.
        presenter.loadLocalContinueWatching();
    }

    @Override
    public void refreshContinueWatching() {
        // Needs showHomeData to have run first; until then the adapter is null.
        adapter.notifyItemChanged(1);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Before any home data has loaded, the whole page switches to state type 2, whose reload
        // calls loadHomeData. Once data exists, the page stays and only a toast shows.
        if (presenter.homeData == null) {
            binding.stateLayout.setStateType(2);
        } else {
            showToastText(TextUtils.isEmpty(msg) ? getString(AppUtils.isNetworkAvailable(getContext()) ? R.string.failed_please_try_again : R.string.state_no_network) : msg);
        }
    }

    @Override
    public void onSectionClick(int section, int position) {
        BaseHomeData data = presenter.homeData;
        // Sections 0 to 3 are the banner, continue watching, new releases and upcoming lists; any
        // other number reads trending. For example, section 3, position 0 sets a reminder for the
        // first upcoming drama.
        List<BeanHomeBanner> list = section == 0 ? data.getBannerList() : section == 1 ? data.getContinueWatchingList()
                : section == 2 ? data.getNewReleaseList() : section == 3 ? data.getUpcomingNextList() : data.getMostTrendingList();
        if (section == 3) {
            remind(list.get(position));
        } else {
            openPlayer(list.get(position));
        }
    }

    @Override
    public void onTabClick(int parentPosition, int position) {
        // parentPosition picks the category tab, and position picks the drama inside it.
        openPlayer(presenter.homeData.getDramaTabList().get(parentPosition).getDramaList().get(position));
    }

    public void openPlayer(BeanHomeBanner drama) {
        Intent intent = new Intent(getContext(), PlayerVerticalActivity.class);
        intent.putExtra("dramaId", drama.getDramaId());
        startActivity(intent);
    }

    /**
     * 提醒我：在日历里加一条上线当天的提醒，再点一次删除
     */
    public void remind(BeanHomeBanner drama) {
        // Without write access, both calendar permissions are requested with code 1, and this tap
        // returns without touching the calendar.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1);
            return;
        }
        // A tap on a drama that already has a reminder deletes the calendar event by title and
        // redraws adapter item 3.
        if (drama.isAddReminder()) {
            CalendarUtils.deleteEvent(getContext(), drama.getDramaTitle());
            drama.setAddReminder(false);
            adapter.notifyItemChanged(3);
            return;
        }
        long start = drama.getUpcomingLaunchDate();
        // The event starts at the launch date and lasts 3600000 ms, one hour. The flag, toast and
        // redraw happen only in onSuccess; a failure leaves the row unchanged.
        CalendarUtils.addEvent(getContext(), drama.getDramaId(), drama.getDramaTitle(), drama.getDramaIntroduction(), start, start + 3600000L, 0,
                new CalendarUtils.CalendarCallback() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess() {
                        drama.setAddReminder(true);
                        showToast(R.string.reminder_added);
                        adapter.notifyItemChanged(3);
                    }
                });
    }
}
