/*
 * Drives the auto-unlock list screen. loadData pages through the server list 30 items at a time
 * into the shared dramas list, which the view displays and which is also written to the local
 * DramaService store. cancelAutoUnlock sends autoUnlock "2" for one drama; on success it updates
 * the same dramas entry by position, saves it locally and asks the view to drop that row. The
 * loading flag lets only one page request run at a time, and release cancels the list request.
 */
package app.presenter;

import android.text.TextUtils;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.AutoUnlockListModel;
import com.dalnelia.goshort.mvp.model.AutoUnlockModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BasePresenter;
import contract.AutoUnlockView;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.UserManager;

public class AutoUnlockPresenter extends BasePresenter<AutoUnlockView> {

    /**
     * Holds the list accumulated across pages. cancelAutoUnlock indexes into it by position, so
     * the position passed must match this list's order.
     */
    public List<BeanHomeBanner> dramas = new ArrayList<>();

    public boolean loading = false;
    /**
     * Next page to ask for on load-more. It starts at 1 and advances only after a successful load.
     */
    public int page = 1;

    public DramaService dramaService = new DramaService();
    public AutoUnlockListModel listModel = new AutoUnlockListModel();
    public AutoUnlockModel unlockModel = new AutoUnlockModel();

    public void release() {
        listModel.cancel();
    }

    public void cancelAutoUnlock(int dramaId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", String.valueOf(dramaId));
        params.put("autoUnlock", "2");

        view.showLoading();
        unlockModel.params = params;
        unlockModel.execute(new Callback<BaseBean>() {
            @Override
            public void onSuccess(int code, String msg, BaseBean result) {
                view.dismissLoading();
                // The local copy is flagged 2, the same value that was sent, before it is saved,
                // so the cached drama reflects the cancellation.
                dramas.get(position).setAutoUnlock(2);
                dramaService.addDrama(dramas.get(position));
                view.removeItem(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.dismissLoading();
                // A blank server message is replaced by a generic retry text when the network is
                // up, or by a no-network text otherwise.
                if (TextUtils.isEmpty(msg)) {
                    if (AppUtils.isNetworkAvailable(CCApplication.getInstance()))
                        msg = AppUtils.getString(R.string.failed_please_try_again);
                    else
                        msg = AppUtils.getString(R.string.state_no_network);
                }
                ToastUtils.showToastText(msg);
            }
        });
    }

    public void loadData(boolean refresh) {
        // Drops the call while a request is in flight, so a pull-to-refresh during a load-more is
        // ignored rather than queued.
        if (loading) return;
        loading = true;
        // a failed refresh keeps page, so the next load-more still asks for the page after the list
        int requestPage = refresh ? 1 : page;

        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("page", String.valueOf(requestPage));
        params.put("pageSize", String.valueOf(30));

        listModel.params = params;
        listModel.execute(new Callback<List<BeanHomeBanner>>() {
            @Override
            public void onSuccess(int code, String msg, List<BeanHomeBanner> result) {
                loading = false;
                if (!isViewAttached()) return;

                // Example: a refresh asks for page 1, so page becomes 2; the next load-more asks
                // for 2 and sets page to 3.
                page = requestPage + 1;
                if (refresh) {
                    view.getRefreshLayout().finishRefresh();
                    dramas.clear();
                    dramas.addAll(result);
                }
                else {
                    view.getRefreshLayout().finishLoadMore();
                    dramas.addAll(result);
                }

                // A full page of 30 suggests more may follow, so load-more stays enabled. A
                // shorter page, including an empty one, marks the end of the list.
                if (result.size() >= 30)
                    view.getRefreshLayout().setEnableLoadMore(result.size() >= 30);
                else
                    view.getRefreshLayout().finishLoadMoreWithNoMoreData();
                view.showData(dramas);

                // Only the newly fetched page is cached, not the whole accumulated list.
                dramaService.addDramaList(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The flag is cleared before the attach check, so a response arriving after the
                // view is gone still lets later loads run.
                loading = false;
                if (!isViewAttached()) return;
                view.onError(code, msg);
            }
        });
    }
}
