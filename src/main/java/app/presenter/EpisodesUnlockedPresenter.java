/*
 * Loads the user's unlocked-episode list in pages of 30 and keeps every fetched item in episodes
 * for the view. A refresh restarts from page 1 and replaces the list; otherwise the next page is
 * appended. The loading flag allows one request at a time, and release cancels the pending one.
 */
package app.presenter;

import com.dalnelia.goshort.http.bean.ResEpisodesUnlocked;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.model.EpisodesUnlockedModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BasePresenter;
import contract.EpisodesUnlockedView;
import app.util.UserManager;

public class EpisodesUnlockedPresenter extends BasePresenter<EpisodesUnlockedView> {

    public List episodes = new ArrayList<>();

    public boolean loading = false;
    public int page = 1;

    public EpisodesUnlockedModel unlockedModel = new EpisodesUnlockedModel();

    public void release() {
        unlockedModel.cancel();
    }

    public void loadData(boolean refresh) {
        if (loading) return;
        loading = true;
        // a failed refresh keeps page, so the next load-more still asks for the page after the list
        int requestPage = refresh ? 1 : page;

        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("page", String.valueOf(requestPage));
        params.put("pageSize", String.valueOf(30));

        unlockedModel.params = params;
        unlockedModel.execute(new Callback<List<ResEpisodesUnlocked>>() {
            @Override
            public void onSuccess(int code, String msg, List<ResEpisodesUnlocked> result) {
                loading = false;
                if (!isViewAttached()) return;

                // Page advances from the page actually requested, so after a refresh it becomes 2
                // whatever its earlier value was.
                page = requestPage + 1;
                if (refresh) {
                    view.getRefreshLayout().finishRefresh();
                    episodes.clear();
                    episodes.addAll(result);
                }
                else {
                    view.getRefreshLayout().finishLoadMore();
                    episodes.addAll(result);
                }

                // A full 30-item page keeps load-more enabled; any shorter page ends paging.
                if (result.size() >= 30)
                    view.getRefreshLayout().setEnableLoadMore(result.size() >= 30);
                else
                    view.getRefreshLayout().finishLoadMoreWithNoMoreData();
                view.showData(episodes);
            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;
                if (!isViewAttached()) return;
                view.onError(code, msg);

                // On failure, the refresh or load-more indicator matching the request type is
                // closed, so the spinner does not stay visible after the error.
                if (refresh)
                    view.getRefreshLayout().finishRefresh();
                else
                    view.getRefreshLayout().finishLoadMore();
            }
        });
    }
}
