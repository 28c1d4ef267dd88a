/*
 * Manages the user's play history: loads it page by page into the shared records list, toggles the
 * collect state of one record, and deletes chosen records on the server, reporting each result to
 * the attached PlayRecordView. loadRecords follows the same paging scheme as the drama list,
 * guarded by the loading flag, and passes each fetched page to dramaService. collect edits one
 * entry of records in place by position and saves that entry back, so it relies on records having
 * been filled by loadRecords first.
 */
package app.presenter;

import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.text.TextUtils;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.bean.BeanCollect;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.CollectModel;
import com.dalnelia.goshort.mvp.model.DeleteRecordModel;
import com.dalnelia.goshort.mvp.model.PlayRecordModel;
import base.BasePresenter;
import contract.PlayRecordView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放记录 Presenter
 */
public class PlayRecordPresenter extends BasePresenter {
    /**
     * Entries from all loaded pages; collect reads and updates them by index.
     */
    public List<BeanHomeBanner> records = new ArrayList<>();
    /**
     * Set while a history request is outstanding so repeated pull or scroll events do not start
     * overlapping loads.
     */
    public boolean loading = false;
    public int page = 1;


    public DramaService dramaService = new DramaService();
    public PlayRecordModel playRecordModel = new PlayRecordModel();
    public DeleteRecordModel deleteRecordModel = new DeleteRecordModel();
    public CollectModel collectModel = new CollectModel();

    /**
     * Only the history request is cancelled; collect and delete requests already sent keep
     * running.
     */
    public void cancelRequests() {
        playRecordModel.cancel();
    }

    public void loadRecords(boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        // a failed refresh keeps page, so the next load-more still asks for the page after the list
        int requestPage = refresh ? 1 : page;

        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("page", String.valueOf(requestPage));
        params.put("pageSize", String.valueOf(30));

        playRecordModel.params = params;
        playRecordModel.execute(new Callback() {


            public void handleSuccess(int code, String msg, List<BeanHomeBanner> data) {
                loading = false;

                if (!isAttached())
                    return;

                // Example: loading page 4 that returns 30 items sets page to 5 and keeps load-more
                // enabled.
                page = requestPage + 1;

                if (refresh) {


                    ((PlayRecordView) view).getRefreshLayout().finishRefresh();

                    records.clear();
                    records.addAll(data);
                } else {


                    ((PlayRecordView) view).getRefreshLayout().finishLoadMore();

                    records.addAll(data);
                }

                // Fewer than 30 items, e.g. 7, means the last page, so the layout is told there is
                // no more data.
                if (data.size() >= 30) {

                    ((PlayRecordView) view).getRefreshLayout().setEnableLoadMore(data.size() >= 30);
                } else {

                    ((PlayRecordView) view).getRefreshLayout().finishLoadMoreWithNoMoreData();
                }


                ((PlayRecordView) view).showPlayRecords(records);


                // Only this page's items are passed to dramaService, not the whole records list.
                dramaService.addDramaList(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;

                if (!isAttached())
                    return;

                ((PlayRecordView) view).onError(code, msg);
            }


            @Override
            public void onSuccess(int code, String msg, Object data) {
                handleSuccess(code, msg, (List<BeanHomeBanner>) data);
            }
        });
    }

    /**
     * position is final because the callback uses it later; it must still index the same entry of
     * records when the reply arrives, or get throws or a different item is changed.
     */
    public void collect(final int position, int id, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", String.valueOf(id));
        params.put("status", String.valueOf(status));

        collectModel.params = params;
        ((PlayRecordView) view).showLoading();
        collectModel.execute(new Callback() {


            public void handleSuccess(int code, String msg, BeanCollect data) {
                if (!isAttached())
                    return;

                // The collect status the server returns is stored, not the status that was
                // requested, so the item matches the server's answer.
                records.get(position).setIsCollect(data.getCollectStatus());

                ((PlayRecordView) view).onItemUpdated(position);
                ((PlayRecordView) view).dismissLoading();

                // The updated record is passed to dramaService after the view is notified, read
                // again from the same position.
                dramaService.addDrama(records.get(position));
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the record is left unchanged, and loading is dismissed after onError.
                if (!isAttached())
                    return;

                ((PlayRecordView) view).onError(code, msg);

                ((PlayRecordView) view).dismissLoading();
            }


            @Override
            public void onSuccess(int code, String msg, Object data) {
                handleSuccess(code, msg, (BeanCollect) data);
            }
        });
    }

    /**
     * Like collect, this shows loading first; the view's removeSelected updates the list, not this
     * presenter.
     */
    public void deleteRecords(String dramaIds) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("dramaIds", dramaIds);

        deleteRecordModel.params = params;
        ((PlayRecordView) view).showLoading();
        deleteRecordModel.execute(new Callback() {


            public void handleSuccess(int code, String msg, BaseBean data) {
                if (!isAttached())
                    return;

                ((PlayRecordView) view).removeSelected();

                ((PlayRecordView) view).dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isAttached())
                    return;

                ((PlayRecordView) view).dismissLoading();

                // An empty message gets a connectivity-based fallback before the toast.
                if (TextUtils.isEmpty(msg)) {
                    if (AppUtils.isNetworkAvailable(CCApplication.getInstance()))
                        msg = AppUtils.getString(R.string.failed_please_try_again);
                    else
                        msg = AppUtils.getString(R.string.state_no_network);
                }
                ToastUtils.showToastText(msg);
            }


            @Override
            public void onSuccess(int code, String msg, Object data) {
                handleSuccess(code, msg, (BaseBean) data);
            }
        });
    }


}
