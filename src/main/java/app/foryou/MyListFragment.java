/*
 * Shows the user's saved dramas in a grid with pull-to-refresh, load-more and a multi-select
 * delete mode, acting as the view for MyListPresenter. First setup, onResume, the "refreshLists"
 * event, the state layout's reload button and pull-down all call presenter.loadList(true), while
 * load-more calls loadList(false), and results come back through showList or onError. Selection is
 * stored on the BeanHomeBanner items themselves, and the adapter's select mode decides whether a
 * tap toggles selection or opens the player. Deleting sends comma-joined ids to the presenter, and
 * deleteSelected, part of the view contract, drops selected items locally and leaves select mode.
 */
package app.foryou;

import app.util.AppUtils;
import app.util.EventBus;
import app.binding.MyListFragmentBinding;
import app.home.BannerListAdapter;
import app.presenter.MyListPresenter;

import analytics.BuriedTracker;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.custom.StateLayout;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;
import com.dalnelia.goshort.views.playrecord.PlayRecordActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import base.BaseFragment;

import contract.MyListView;

/**
 * 我的片单页面
 */
public class MyListFragment extends BaseFragment<MyListPresenter> implements MyListView {
    public MyListFragmentBinding binding;
    public BannerListAdapter adapter;
    /**
     * List handed to the adapter; showList replaces its contents and deleteSelected removes from
     * it, and changes are drawn after adapter.notifyDataSetChanged.
     */
    public List<BeanHomeBanner> items = new ArrayList<>();
    /**
     * True when every item is selected; the header checkbox flips it, an item tap recomputes it,
     * and its value picks the checkbox icon.
     */
    public boolean allSelected = false;

    @Override
    public View createView() {
        binding = MyListFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View fragmentView) {
        // All five controls share onClick, which dispatches on the view id.
        binding.playRecordIcon.setOnClickListener(this::onClick);
        binding.cancelText.setOnClickListener(this::onClick);
        binding.moreIcon.setOnClickListener(this::onClick);
        binding.checkbox.setOnClickListener(this::onClick);
        binding.yesButton.setOnClickListener(this::onClick);

        // 设置头部背景为透明
        binding.refreshLayout.setPrimaryColors(Color.TRANSPARENT);
        binding.refreshLayout.setEnableHeaderTranslationContent(false);  // 禁止内容跟随Header移动

        binding.refreshLayout.setEnableLoadMore(true);
        // Registered here because it needs the fragment's view lifecycle, which exists once
        // initViews runs.
        observeRefreshEvents();

        adapter = new BannerListAdapter(getContext(), items);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In select mode a tap toggles that item and then recounts the whole list, because
                // the tap may complete or break a full selection.
                if (adapter.isSelectMode()) {
                    items.get(position).setSelect(!items.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                    int selectCount = 0;
                    // Starts true and any unselected item clears it, so on an empty list it stays
                    // true. Example: three items with two selected give selectCount 2, allSelected
                    // false, the unchecked icon and a button showing the delete text plus " (2)".
                    allSelected = true;
                    for (int x = 0; x < items.size(); x++) {
                        if (items.get(x).isSelect()) {
                            selectCount += 1;
                        } else {
                            allSelected = false;
                        }
                    }
                    Drawable drawable = getResources().getDrawable(allSelected ? R.mipmap.dengluxuanzhong_icon : R.mipmap.dengluweigouxuan_icon1, null);
                    binding.checkbox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    binding.yesButton.setText(AppUtils.getString(R.string.delete) + " (" + selectCount + ")");
                } else {
                    // Outside select mode the tap opens the vertical player with the drama's id
                    // under "dramaId" and logs "mylist_1" with the current time and that id.
                    Bundle bundle = new Bundle();
                    bundle.putInt("dramaId", items.get(position).getDramaId());
                    BaseActivity.launchActivityWithBundle(getActivity(), PlayerVerticalActivity.class, bundle);
                    BuriedTracker.getInstance().trackDrama("mylist_1", System.currentTimeMillis(), items.get(position).getDramaId());
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // true asks for a fresh first page; the load-more listener passes false instead.
                presenter.loadList(true);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadList(false);
            }
        });

        binding.stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                presenter.loadList(true);
            }
        });


        // State 1 is set before the first load; showList or onError replaces it.
        binding.stateLayout.setStateType(1);
        // 初始化加载数据
        presenter.loadList(true);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void showList(List<BeanHomeBanner> list) {
        items.clear();
        items.addAll(list);
        // An empty adapter shows state 4 with the no-data text; anything else shows state 5.
        if (adapter.getCount() <= 0) {
            this.binding.stateLayout.setNoData(AppUtils.getString(R.string.my_list_has_no_data_yet));
            this.binding.stateLayout.setStateType(4);
        }else{
            this.binding.stateLayout.setStateType(5);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public MyListPresenter createPresenter() {
        return new MyListPresenter();
    }


    public void observeRefreshEvents() {
        // Bound to the view lifecycle owner, so the observer is removed when the view is
        // destroyed; any event on "refreshLists" reloads from the first page.
        EventBus.get("refreshLists").observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object event) {
                presenter.loadList(true);
            }
        });
    }

    @Override
    public void deleteSelected() {
        // Walks backwards so removing index x does not shift the items still to be checked.
        for (int x = items.size() - 1; x >= 0; x--) {
            if (items.get(x).isSelect()) {
                items.remove(x);
            }
        }
        adapter.setSelectMode(false);
        binding.selectLayout.setVisibility(View.GONE);
        binding.yesButton.setVisibility(View.GONE);
        binding.moreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and more only switch modes when the list is non-empty; they swap the select
            // bar and delete button against the more bar and set the adapter's mode.
            case R.id.tv_cancel:
                if (items.size() > 0) {
                    binding.selectLayout.setVisibility(View.GONE);
                    binding.yesButton.setVisibility(View.GONE);
                    binding.moreLayout.setVisibility(View.VISIBLE);
                    adapter.setSelectMode(false);
                }
                break;
            case R.id.iv_more_icon:
                if (items.size() > 0) {
                    binding.selectLayout.setVisibility(View.VISIBLE);
                    binding.yesButton.setVisibility(View.VISIBLE);
                    binding.moreLayout.setVisibility(View.GONE);
                    adapter.setSelectMode(true);
                }
                break;
            case R.id.checkbox:
                // Selects or clears every item at once, so the button count is either the full
                // list size or 0.
                allSelected = !allSelected;
                for (int x = 0; x < items.size(); x++) {
                    items.get(x).setSelect(allSelected);
                }
                Drawable drawable = getResources().getDrawable(allSelected ? R.mipmap.dengluxuanzhong_icon : R.mipmap.dengluweigouxuan_icon1, null);
                binding.checkbox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                adapter.notifyDataSetChanged();
                if (allSelected) {
                    binding.yesButton.setText(AppUtils.getString(R.string.delete) + " (" + items.size() + ")");
                } else {
                    binding.yesButton.setText(AppUtils.getString(R.string.delete) + " (0)");
                }
                break;
            case R.id.bt_yes:
                // Joins the selected drama ids with commas and no leading comma, e.g. selected ids
                // 12 and 34 give "12,34"; with nothing selected no delete request is sent.
                String ids = "";
                for (int x = 0; x < items.size(); x++) {
                    if (items.get(x).isSelect()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids += items.get(x).getDramaId();
                        } else {
                            ids += "," + items.get(x).getDramaId();
                        }
                    }
                }
                if (!TextUtils.isEmpty(ids)) {
                    presenter.deleteDramas(ids);
                }
                break;
            case R.id.play_record_icon:
                // Opens play records and logs "mylist_2" with the current time.
                BaseActivity.launchActivity(getContext(), PlayRecordActivity.class);
                BuriedTracker.getInstance().trackByDate("mylist_2", System.currentTimeMillis());
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(int responseCode, String message) {
        // Only switches to state 2 when nothing is displayed, so a failed refresh keeps existing
        // items visible.
        if (adapter.getCount() <= 0) {
            this.binding.stateLayout.setStateType(2);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, in addition to the load started in
        // initViews.
        presenter.loadList(true);
    }

}
