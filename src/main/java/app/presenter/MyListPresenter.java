/*
 * Loads the user's drama list page by page into the shared dramas list, drives the view's refresh
 * layout, and deletes chosen entries on the server. loadList asks for page 1 on refresh or for the
 * stored page otherwise, and its callback either replaces or appends the results, moves page
 * forward, toggles load-more and passes the fetched items to dramaService. The loading flag lets
 * only one list request run at a time; deleteDramas runs independently and leaves the list update
 * to the view's deleteSelected.
 */
package app.presenter;

import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.text.TextUtils;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.DeleteMyListModel;
import com.dalnelia.goshort.mvp.model.MyListModel;
import base.BasePresenter;
import contract.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的短剧 Presenter
 */
public class MyListPresenter extends BasePresenter {
    /**
     * Items accumulated across pages; handed to the view as a whole on every successful load.
     */
    public List dramas = new ArrayList<>();
    /**
     * True while a list request is outstanding; both callbacks clear it before the attached check,
     * so a detached view never leaves it stuck.
     */
    public boolean loading = false;
    /**
     * Next page to ask for on load-more; starts at 1 and becomes requestPage + 1 after each
     * successful load.
     */
    public int page = 1;
    
    public DramaService dramaService = new DramaService();
    public MyListModel myListModel = new MyListModel();
    public DeleteMyListModel deleteModel = new DeleteMyListModel();

    public void loadList(boolean refresh) {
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

        myListModel.params = params;
        myListModel.execute(new Callback() {


            // Not an override: onSuccess casts the payload to a raw List and forwards it here.
            public void handleSuccess(int code, String msg, List data) {
                loading = false;

                if (!isAttached())
                    return;

                // Example: a load-more with page 2 that succeeds sets page to 3; a successful
                // refresh always sets it to 2.
                page = requestPage + 1;

                if (refresh) {


                    ((MyListView) view).getRefreshLayout().finishRefresh();

                    dramas.clear();
                    dramas.addAll(data);
                } else {


                    ((MyListView) view).getRefreshLayout().finishLoadMore();

                    dramas.addAll(data);
                }

                // A full page of 30 means more may follow, so load-more stays enabled; a page of
                // e.g. 12 items marks the end with no more data.
                if (data.size() >= 30) {

                    ((MyListView) view).getRefreshLayout().setEnableLoadMore(data.size() >= 30);
                } else {

                    ((MyListView) view).getRefreshLayout().finishLoadMoreWithNoMoreData();
                }


                ((MyListView) view).showList(dramas);


                // Only the newly fetched page is passed to dramaService, not the whole accumulated
                // list.
                dramaService.addDramaList(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;

                if (!isAttached())
                    return;

                ((MyListView) view).onError(code, msg);
            }


            @Override
            public void onSuccess(int code, String msg, Object data) {
                handleSuccess(code, msg, (List) data);
            }
        });
    }

    /**
     * dramaIds is sent as a single string exactly as the caller gives it.
     */
    public void deleteDramas(String dramaIds) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("dramaIds", dramaIds);

        deleteModel.params = params;
        ((MyListView) view).showLoading();
        deleteModel.execute(new Callback() {


            public void handleSuccess(int code, String msg, BaseBean data) {
                if (!isAttached())
                    return;

                ((MyListView) view).deleteSelected();

                ((MyListView) view).dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isAttached())
                    return;

                ((MyListView) view).dismissLoading();

                // An empty server message is replaced by a fallback chosen by connectivity, so the
                // toast always has text.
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
