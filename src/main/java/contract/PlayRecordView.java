/*
 * Screen contract for playback history: it exposes the refresh layout, takes the records as
 * banners, redraws one row by position, and removes the selected rows.
 */
package contract;

import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import base.ActivityContract;

/**
 * Playback history view (PlayRecordActivity / PlayRecordPresenter)
 */
public interface PlayRecordView extends ActivityContract {
    SmartRefreshLayout getRefreshLayout();

    void showPlayRecords(List<BeanHomeBanner> banners);

    void onItemUpdated(int position);

    /**
     * Removes the selected rows from the screen.
     */
    void removeSelected();
}
