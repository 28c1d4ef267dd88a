/*
 * Shows a paged transaction history with pull-to-refresh and load-more, backed by
 * TransactionHistoryPresenter. initViews sets up the list with 15 dp spacing, connects refresh,
 * load-more and the state layout's reload to presenter.loadData, and then starts the first load
 * under the loading state. showData and onError set the state layout from the adapter's item
 * count. A Handler field, on any message, marks the refresh layout as having no more data. Item
 * taps are accepted but do nothing.
 */
package com.dalnelia.goshort.views.my.mywallet;

import app.util.SpacingItemDecoration;
import app.util.StatusBarUtils;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.luck.picture.lib.utils.DensityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.custom.StateLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.wallet.TransactionHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.binding.ActivityTransactionHistoryBinding;

import base.BaseRecyclerAdapter;

import contract.TransactionHistoryView;

import app.presenter.TransactionHistoryPresenter;

public class TransactionHistoryActivity extends BaseActivity<TransactionHistoryPresenter> implements TransactionHistoryView, BaseRecyclerAdapter.OnItemClickListener {

    public ActivityTransactionHistoryBinding binding;
    /**
     * Raw List, replaced by reference whenever showData runs.
     */
    public List items = new ArrayList<>();
    public TransactionHistoryAdapter adapter;


    @Override
    public TransactionHistoryPresenter createPresenter() {
        return new TransactionHistoryPresenter();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void showData(List items) {
        // The count is read after setData: 0 rows selects the empty state, any positive count the
        // content state.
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
        // The binding must exist before initViews and getRefreshLayout use it.
        binding = ActivityTransactionHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {

        binding.title.getBackView().setOnClickListener(this::onClick);

        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 15 dp gap, converted to pixels for the current screen density.
        binding.recycleView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(this, 15)));
        binding.refreshLayout.setPrimaryColors(Color.TRANSPARENT);
        binding.refreshLayout.setEnableHeaderTranslationContent(false);
        binding.refreshLayout.setEnableLoadMore(true);
        adapter = new TransactionHistoryAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recycleView.setAdapter(adapter);

        // Refresh and reload ask with true; load-more asks with false.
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

        // The loading state set above stays until the first callback replaces it.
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

    /**
     * Any message delivered here, whatever its content, makes the refresh layout finish load-more
     * and treat the list as having no more pages, so further load-more pulls stop. The no-argument
     * Handler constructor ties it to the looper of the thread that creates the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    };

    @Override
    public void onError(int code, String message) {
        // The error state is shown only when there are no rows; existing rows stay visible on
        // failure.
        if (adapter.getItemCount() <= 0) {
            // error state
            binding.stateLayout.setStateType(2);
        }
    }

}
