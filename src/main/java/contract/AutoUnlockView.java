/*
 * Lets the presenter reach the screen's refresh layout, show a list of banner items and remove one
 * item by its position.
 */
package contract;

import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import base.ActivityContract;

/**
 * Auto-unlock list view (AutoUnlockActivity / AutoUnlockPresenter)
 */
public interface AutoUnlockView extends ActivityContract {
    SmartRefreshLayout getRefreshLayout();

    void showData(List<BeanHomeBanner> items);

    void removeItem(int position);
}
