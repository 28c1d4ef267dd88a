/*
 * Shows a paged list of unlocked episodes with pull-to-refresh and load-more, backed by
 * EpisodesUnlockedPresenter. initViews configures the list, routes refresh, load-more and the
 * state layout's reload into presenter.loadData, and then makes the first request. showData and
 * onError receive the outcome and set the state layout from the adapter's item count. Item taps
 * are accepted but do nothing.
 */
package com.dalnelia.goshort.views.my.mywallet;

import app.util.StatusBarUtils;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.custom.StateLayout;

import app.wallet.EpisodesUnlockedAdapter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.binding.EpisodesUnlockedActivityBinding;

import base.BaseRecyclerAdapter;

import contract.EpisodesUnlockedView;

import app.presenter.EpisodesUnlockedPresenter;

public class EpisodesUnlockedActivity extends BaseActivity<EpisodesUnlockedPresenter> implements EpisodesUnlockedView, BaseRecyclerAdapter.OnItemClickListener {

    public EpisodesUnlockedActivityBinding binding;
    /**
     * Raw List, replaced by reference on every showData.
     */
    public List items = new ArrayList<>();
    public EpisodesUnlockedAdapter adapter;


    @Override
    public EpisodesUnlockedPresenter createPresenter() {
        return new EpisodesUnlockedPresenter();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void showData(List items) {
        // Picks empty or content after setData, so a result of 0 items shows the empty state and 2
        // items show the content state.
        this.items = items;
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
        // initViews and getRefreshLayout both read this binding, so it has to be set before they
        // run.
        binding = EpisodesUnlockedActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {

        binding.title.getBackView().setOnClickListener(this::onClick);

        // Unlike the other wallet lists, no spacing decoration is added, so rows sit with no extra
        // gap.
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.refreshLayout.setPrimaryColors(Color.TRANSPARENT);
        binding.refreshLayout.setEnableHeaderTranslationContent(false);
        binding.refreshLayout.setEnableLoadMore(true);
        adapter = new EpisodesUnlockedAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recycleView.setAdapter(adapter);

        // true for refresh and reload, false for load-more.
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

        // The loading state set just above stays until showData or onError arrives.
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }


    @Override
    public void onError(int code, String message) {
        // With rows already shown, a failed request leaves them in place; only an empty list moves
        // to the error state.
        if (adapter.getItemCount() <= 0) {
            // error state
            binding.stateLayout.setStateType(2);
        }
    }

}
