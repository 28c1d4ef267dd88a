/*
 * Screen contract for the saved list: it exposes its refresh layout, takes the banners to list,
 * and removes the selected entries.
 */
package contract;

import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import base.ActivityContract;

/**
 * My List view (MyListFragment / MyListPresenter)
 */
public interface MyListView extends ActivityContract {
    SmartRefreshLayout getRefreshLayout();

    void showList(List<BeanHomeBanner> list);

    void deleteSelected();
}
