/*
 * Lists the dramas set to auto-unlock and lets the user open one in the vertical player or cancel
 * its auto-unlock. initViews wires the list, pull-to-refresh, load-more and the state layout's
 * reload button to the presenter's loadData. The presenter answers through showData, onError and
 * removeItem, and each of these picks the state layout's mode from the adapter's item count. The
 * banners field mirrors the last list passed to showData, and click positions are looked up in it,
 * so it has to stay in step with the adapter's rows.
 */
package com.dalnelia.goshort.views.my.mywallet;

import app.util.SpacingItemDecoration;
import app.util.StatusBarUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.luck.picture.lib.utils.DensityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.custom.StateLayout;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;

import app.binding.AutoUnlockActivityBinding;
import app.presenter.AutoUnlockPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import base.BaseRecyclerAdapter;

import contract.AutoUnlockView;

public class AutoUnlockActivity extends BaseActivity<AutoUnlockPresenter> implements AutoUnlockView, BaseRecyclerAdapter.OnItemClickListener, AutoUnlockAdapter.OnCloseClickListener {

    public AutoUnlockActivityBinding binding;
    /**
     * Replaced by reference on each showData, not appended to.
     */
    public List<BeanHomeBanner> banners = new ArrayList<>();
    public AutoUnlockAdapter adapter;

    @Override
    public AutoUnlockPresenter createPresenter() {
        return new AutoUnlockPresenter();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void showData(List<BeanHomeBanner> items) {
        // The state is chosen after setData so the count reflects the new list: 0 items gives the
        // empty state, 3 items the content state.
        this.banners = items;
        adapter.setData(items);
        if (adapter.getItemCount() <= 0) {
            // empty state
            binding.stateLayout.setStateType(4);
        } else {
            // content state
            binding.stateLayout.setStateType(5);
        }
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = AutoUnlockActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {

        // onClick only finishes the activity when the clicked view's id is R.id.back, so this
        // depends on the back view carrying that id.
        binding.title.getBackView().setOnClickListener(this::onClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(this, 15)));
        binding.refreshLayout.setPrimaryColors(Color.TRANSPARENT);
        binding.refreshLayout.setEnableHeaderTranslationContent(false);
        binding.refreshLayout.setEnableLoadMore(true);
        // The adapter is created and given both listeners before it is attached, so the first
        // bound rows already forward taps.
        adapter = new AutoUnlockAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setListener(this::onCloseClick);
        binding.recyclerView.setAdapter(adapter);

        // Pull-to-refresh, reload and the first load all pass true; only load-more passes false.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadData(true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadData(false);
            }
        });

        binding.stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                presenter.loadData(true);
            }
        });

        // loading state
        binding.stateLayout.setStateType(1);

        // The loading state is set just before this request, so the first showData or onError
        // replaces it.
        presenter.loadData(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes banners, the list from the last showData, and only the drama id is
        // handed to the player.
        bundle.putInt("dramaId", banners.get(position).getDramaId());
        launchActivityWithBundle(this, PlayerVerticalActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released once the activity is destroyed.
        presenter.release();
    }

    @Override
    public void onError(int code, String message) {
        // Only an empty list switches to the error state; if a refresh or load-more fails while
        // rows are shown, they stay visible.
        if (adapter.getItemCount() <= 0) {
            // error state
            binding.stateLayout.setStateType(2);
        }
    }

    @Override
    public void removeItem(int position) {
        // Removing the last row switches to the empty state; otherwise the current state is kept.
        adapter.removeItem(position);
        if (adapter.getItemCount() <= 0) {
            // empty state
            binding.stateLayout.setStateType(4);
        }
    }

    @Override
    public void onCloseClick(int position) {
        // Looks up the drama id by adapter position and sends both the id and the position to the
        // presenter.
        presenter.cancelAutoUnlock(banners.get(position).getDramaId(), position);
    }
}
