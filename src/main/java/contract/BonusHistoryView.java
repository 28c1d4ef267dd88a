/*
 * The bonus history screen as its presenter needs it: a refresh layout to drive, and rows to show.
 */
package contract;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import base.ActivityContract;

/**
 * BonusHistory list view (BonusHistoryActivity / BonusHistoryPresenter)
 */
public interface BonusHistoryView extends ActivityContract {
    SmartRefreshLayout getRefreshLayout();

    /**
     * Takes an untyped List, so the element type is whatever the caller passes.
     */
    void showData(List items);
}
