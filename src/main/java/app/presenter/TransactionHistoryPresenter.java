/*
 * Loads the user's transaction history in pages of 20 for a refresh-and-load-more list. A refresh
 * asks for page 1 and replaces the accumulated list, while a load-more asks for the stored page
 * and appends to it. The loading flag stops overlapping requests, and page always holds the next
 * page to ask for after a success. After each success the same list instance is passed to the
 * view.
 */
package app.presenter;

import app.util.UserManager;

import com.dalnelia.goshort.http.bean.ResTransactionHistory;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.model.TransactionHistoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BasePresenter;
import contract.TransactionHistoryView;

public class TransactionHistoryPresenter extends BasePresenter {

    public TransactionHistoryModel transactionHistoryModel = new TransactionHistoryModel();
    /**
     * Accumulated rows from every page loaded since the last refresh; the view gets this same
     * instance each time.
     */
    public List transactions = new ArrayList<>();
    public boolean loading = false;
    public int page = 1;

    public void loadData(boolean refresh) {
        // A second call while a request is in flight is ignored, so a quick double trigger cannot
        // fetch the same page twice.
        if (loading) return;
        loading = true;
        // a failed refresh keeps page, so the next load-more still asks for the page after the list
        int requestPage = refresh ? 1 : page;

        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("page", String.valueOf(requestPage));
        params.put("pageSize", String.valueOf(20));
        transactionHistoryModel.params = params;
        transactionHistoryModel.execute(new Callback<List<ResTransactionHistory>>() {
            @Override
            public void onSuccess(int code, String desc, List<ResTransactionHistory> data) {
                // The flag is cleared before the attach check, so a response arriving after the
                // view detaches still allows later loads.
                loading = false;
                if (!isViewAttached()) return;

                // The next page follows the one just received: a refresh that loads page 1 sets
                // page to 2.
                page = requestPage + 1;
                if (refresh) {
                    ((TransactionHistoryView) view).getRefreshLayout().finishRefresh();
                    transactions.clear();
                    transactions.addAll(data);
                } else {
                    ((TransactionHistoryView) view).getRefreshLayout().finishLoadMore();
                    transactions.addAll(data);
                }

                // A full page of 20 rows means more may exist; a shorter one, such as 13 rows,
                // ends loading with the no-more-data state.
                if (data.size() >= 20) {
                    ((TransactionHistoryView) view).getRefreshLayout().setEnableLoadMore(data.size() >= 20);
                } else {
                    ((TransactionHistoryView) view).getRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                ((TransactionHistoryView) view).showData(transactions);
            }

            @Override
            public void onFailure(int code, String desc) {
                loading = false;
                if (!isViewAttached()) return;

                ((TransactionHistoryView) view).onError(code, desc);
            }
        });
    }

    public void release() {
        // Cancels the model's request when the presenter is released.
        transactionHistoryModel.cancel();
    }
}
