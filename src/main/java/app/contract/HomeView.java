/*
 * Implemented by the home screen so its presenter can show loaded data, redraw continue watching
 * and reach the pull-to-refresh layout.
 */
package app.contract;

import com.dalnelia.goshort.http.bean.BaseHomeData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import base.ActivityContract;

/**
 * 首页 (HomeFragment / HomePresenter)
 */
public interface HomeView extends ActivityContract {
    void showHomeData(BaseHomeData data);

    void refreshContinueWatching();

    SmartRefreshLayout getRefreshLayout();
}
