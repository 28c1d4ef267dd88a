/*
 * Pages through the user's bonus history 20 records at a time and hands the growing records list
 * to the view. A refresh restarts from page 1 and replaces the list; a load-more appends the next
 * page. A single loading flag keeps one request in flight, page tracks the next page after each
 * success, and release cancels the pending request.
 */
package app.presenter;

import com.dalnelia.goshort.http.bean.ResBonusHistory;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.model.BonusHistoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BasePresenter;
import contract.BonusHistoryView;
import app.util.UserManager;

public class BonusHistoryPresenter extends BasePresenter<BonusHistoryView> {

    /**
     * Raw list holding every record fetched since the last refresh. A refresh replaces its
     * contents; a load-more appends to it.
     */
    public List records = new ArrayList<>();

    public boolean loading = false;
    public int page = 1;

    public BonusHistoryModel historyModel = new BonusHistoryModel();

    public void release() {
        historyModel.cancel();
    }

    public void loadData(boolean refresh) {
        if (loading) return;
        loading = true;
        // a failed refresh keeps page, so the next load-more still asks for the page after the list
        int requestPage = refresh ? 1 : page;

        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("page", String.valueOf(requestPage));
        params.put("pageSize", String.valueOf(20));

        historyModel.params = params;
        historyModel.execute(new Callback<List<ResBonusHistory>>() {
            @Override
            public void onSuccess(int code, String msg, List<ResBonusHistory> result) {
                // Cleared first so that a response arriving after the view is detached still
                // unblocks later loads.
                loading = false;
                if (!isViewAttached()) return;

                page = requestPage + 1;
                if (refresh) {
                    view.getRefreshLayout().finishRefresh();
                    records.clear();
                    records.addAll(result);
                }
                else {
                    view.getRefreshLayout().finishLoadMore();
                    records.addAll(result);
                }

                // Fewer than 20 results, for example 7, means the last page was reached, so the
                // footer shows no more data.
                if (result.size() >= 20)
                    view.getRefreshLayout().setEnableLoadMore(result.size() >= 20);
                else
                    view.getRefreshLayout().finishLoadMoreWithNoMoreData();
                view.showData(records);
            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;
                if (!isViewAttached()) return;
                view.onError(code, msg);
            }
        });
    }
}
