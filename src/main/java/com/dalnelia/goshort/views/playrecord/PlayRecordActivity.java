/*
 * Shows the user's playback history as a refreshable list and lets them select records to delete
 * or pick one to play. The presenter loads records (true for the first load, pull-to-refresh and
 * reload, false for load-more) and calls back showPlayRecords, removeSelected, onItemUpdated or
 * onError. The activity keeps the shown items in banners and passes that list to EpisodeAdapter.
 * Selection lives on each BeanHomeBanner's select flag, and allSelected tracks the select-all
 * checkbox. Edit mode, entered from the title's right icon, shows the checkbox and delete button
 * and changes what a row tap does: it toggles selection instead of opening PlayerVerticalActivity.
 */
package com.dalnelia.goshort.views.playrecord;

import app.util.AppUtils;
import app.util.EventBus;
import app.util.SpacingItemDecoration;
import app.util.StatusBarUtils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.luck.picture.lib.utils.DensityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.custom.StateLayout;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;

import app.binding.PlayRecordActivityBinding;
import app.presenter.PlayRecordPresenter;

import analytics.BuriedTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.EpisodeAdapter;

import base.BaseRecyclerAdapter;

import contract.PlayRecordView;

public class PlayRecordActivity extends BaseActivity<PlayRecordPresenter> implements PlayRecordView, BaseRecyclerAdapter.OnItemClickListener {


    /**
     * Reloads the list from its start whenever something posts to the "refreshPlayRecord" key; the
     * activity is passed as owner, so the observer is tied to its lifecycle.
     */
    public void registerRefreshObserver() {
        EventBus.with("refreshPlayRecord").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                presenter.loadRecords(true);
            }
        });
    }


    /**
     * Assigned in createContentView; every other method reads it, so they rely on that having run
     * first.
     */
    public PlayRecordActivityBinding binding;
    public EpisodeAdapter adapter;


    /**
     * Recounts the selected items after a single row changes, then updates the checkbox icon and
     * the delete button label. It only ever clears allSelected, when any item is unselected; it is
     * set back only through the checkbox toggle in onClick. Example: three records with two
     * selected give a label ending in " (2)" and the unselected icon.
     */
    public final void updateDeleteState() {
        int num = 0;
        for (int i = 0; i < banners.size(); i++) {
            if (!banners.get(i).isSelect()) {
                allSelected = false;
            } else {
                num++;
            }
        }
        if (allSelected) {
            Drawable leftDrawable = getResources().getDrawable(R.mipmap.dengluxuanzhong_icon, null);
            binding.checkbox.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else {
            Drawable leftDrawable = getResources().getDrawable(R.mipmap.dengluweigouxuan_icon, null);
            binding.checkbox.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
        binding.btYes.setText(AppUtils.getString(R.string.delete) + " (" + num + ")");
    }


    @Override
    public PlayRecordPresenter createPresenter() {
        return new PlayRecordPresenter();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }


    /**
     * Mirrors the select-all checkbox; flipped in onClick and cleared by updateDeleteState.
     */
    public boolean allSelected = false;
    /**
     * Items currently shown; replaced by showPlayRecords and edited in place by removeSelected,
     * and the positions passed to the click callbacks index into it.
     */
    public List<BeanHomeBanner> banners = new ArrayList<>();

    @Override
    public void showPlayRecords(List<BeanHomeBanner> banners) {
        this.banners = banners;
        adapter.setData(banners);
        if (adapter.getItemCount() <= 0) {
            binding.stateLayout.setStateType(4);
        } else {
            binding.stateLayout.setStateType(5);
        }
    }

    @Override
    public void removeSelected() {
        // Keeps only the unselected items, then refills the existing banners list object rather
        // than replacing it, and leaves edit mode the same way the cancel text does.
        List<BeanHomeBanner> newBanners = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if (!banners.get(i).isSelect()) {
                newBanners.add(banners.get(i));
            }
        }
        banners.clear();
        banners.addAll(newBanners);
        adapter.setData(banners);
        adapter.setEditMode(false);
        binding.title.getRightText().setText("");
        binding.title.showRightText(false);
        binding.title.showImRight(true);
        binding.checkbox.setVisibility(View.GONE);
        binding.btYes.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.im_right) {
            // Edit mode opens only when there is at least one record; with an empty list the icon
            // does nothing.
            if (banners.size() > 0) {
                adapter.setEditMode(true);
                binding.title.getRightText().setText(AppUtils.getString(R.string.cancel));
                binding.title.showImRight(false);
                binding.title.showRightText(true);
                binding.checkbox.setVisibility(View.VISIBLE);
                binding.btYes.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.right_text) {
            // The cancel text leaves edit mode and restores the title icon; the items' select
            // flags are left as they are.
            if (banners.size() > 0) {
                adapter.setEditMode(false);
                binding.title.getRightText().setText("");
                binding.title.showRightText(false);
                binding.title.showImRight(true);
                binding.checkbox.setVisibility(View.GONE);
                binding.btYes.setVisibility(View.GONE);
            }

        } else if (id == R.id.checkbox) {
            // Select-all writes the new flag to every item, so the whole adapter is notified
            // rather than single rows, and the count shown is either all items or zero.
            allSelected = !allSelected;
            for (int i = 0; i < banners.size(); i++) {
                banners.get(i).setSelect(allSelected);
            }
            if (allSelected) {
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.dengluxuanzhong_icon, null);
                binding.checkbox.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            } else {
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.dengluweigouxuan_icon, null);
                binding.checkbox.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            }
            adapter.notifyDataSetChanged();

            if (allSelected) {
                binding.btYes.setText(AppUtils.getString(R.string.delete) + " (" + banners.size() + ")");
            } else {
                binding.btYes.setText(AppUtils.getString(R.string.delete) + " (0)");
            }
        } else if (id == R.id.bt_yes) {
            // Builds a comma-separated list of the selected dramaIds; for example, selected items
            // with ids 12 and 34 give "12,34". Nothing is sent or tracked when no item is
            // selected.
            String ids = "";
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).isSelect()) {
                    if (TextUtils.isEmpty(ids)) {
                        ids += banners.get(i).getDramaId();
                    } else {
                        ids += "," + banners.get(i).getDramaId();
                    }
                }
            }
            if (!TextUtils.isEmpty(ids)) {
                presenter.deleteRecords(ids);
                //记录界面-记录-删除（点击次数）
                BuriedTracker.getInstance().trackContent("receord_1",System.currentTimeMillis(),ids);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending presenter requests are cancelled after the base teardown.
        super.onDestroy();
        presenter.cancelRequests();
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The error state (type 2) replaces the list only when nothing is shown; a failed refresh
        // or load-more keeps the items already on screen.
        if (adapter.getItemCount() <= 0) {
            binding.stateLayout.setStateType(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemUpdated(int position) {
        // Redraws only the changed row, then posts true under "refreshLists" so other observers of
        // that key can reload.
        adapter.notifyItemChanged(position);
        EventBus.with("refreshLists").post(true);
    }

    @Override
    public View createContentView() {
        // The status bar colour and mode are set before the layout is inflated and returned as the
        // content view.
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = PlayRecordActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Wires the title, checkbox and delete button to onClick and sets up the list, the refresh
        // callbacks and the reload action. It then shows state type 1 and starts the first load.
        registerRefreshObserver();
        binding.title.getBackView().setOnClickListener(this::onClick);
        binding.title.getImRight().setOnClickListener(this::onClick);
        binding.title.getRightText().setOnClickListener(this::onClick);
        binding.checkbox.setOnClickListener(this::onClick);
        binding.btYes.setOnClickListener(this::onClick);
        binding.title.getRightText().setTextColor(ContextCompat.getColor(this, R.color.redF04276));

        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycleView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(this, 15)));

        binding.refreshLayout.setPrimaryColors(Color.TRANSPARENT);
        binding.refreshLayout.setEnableHeaderTranslationContent(false);
        binding.refreshLayout.setEnableLoadMore(true);

        //适配器
        adapter = new EpisodeAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recycleView.setAdapter(adapter);
        adapter.setActionListener(new EpisodeAdapter.ActionListener() {
            @Override
            public void onCollectClick(int position) {
                BeanHomeBanner banner = banners.get(position);
                int isCollect = banner.getIsCollect();
                // 切换收藏状态
                int newStatus = isCollect == 2 ? 1 : 2;
                // A current value of 2 sends 1, and any other value sends 2; the tracked event
                // records the dramaId and this new value.
                presenter.collect(position, banner.getDramaId(), newStatus);
                //记录收藏点击事件
                Map<String, String> map = new HashMap<>();
                map.put("key", "receord_2");
                map.put("date", String.valueOf(System.currentTimeMillis()));
                map.put("dramaId", String.valueOf(banner.getDramaId()));
                map.put("content", String.valueOf(newStatus));
                BuriedTracker.getInstance().track(map);

            }

            @Override
            public void onSelectChanged(int position, boolean isSelected) {
                // A row's own checkbox updates the item's flag, then recounts through
                // updateDeleteState.
                banners.get(position).setSelect(isSelected);
                updateDeleteState();
            }
        });

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadRecords(true);
            }
        });
        // 上拉加载
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadRecords(false);
            }
        });

        // 点击重试
        binding.stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                presenter.loadRecords(true);
            }
        });

        binding.stateLayout.setStateType(1);
        // 初始化加载数据
        presenter.loadRecords(true);
    }

    @Override
    public void onItemClick(int position, long id) {
        // In edit mode a row tap flips that item's selection and refreshes its row and the delete
        // count. Outside edit mode the tap opens the player with the item's dramaId and logs the
        // play event.
        if (adapter.isEditMode()) {
            boolean selected = banners.get(position).isSelect();
            banners.get(position).setSelect(!selected);
            adapter.notifyItemChanged(position);
            updateDeleteState();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("dramaId", banners.get(position).getDramaId());
            BaseActivity.launchActivityWithBundle(this, PlayerVerticalActivity.class, bundle);
            //点击开始播放（点击次数）
            BuriedTracker.getInstance().trackDrama("receord_3",System.currentTimeMillis(),banners.get(position).getDramaId());
        }
    }

}
