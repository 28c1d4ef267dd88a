/*
 * Backs the earn-rewards screen with three independent server calls, each with its own model.
 * loadRewards fetches the reward overview for display, claimReward submits a reward identified by
 * type and adId, and claimMovieViewing claims a viewing reward by id. The two claim calls show a
 * loading indicator and report failures as a toast, while loadRewards passes errors to the view.
 * Every request carries the current user token, and no state is kept between calls.
 */
package app.presenter;

import android.text.TextUtils;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResCheckIn;
import com.dalnelia.goshort.http.bean.ResEarnRewards;
import com.dalnelia.goshort.http.bean.ResReceiveRewards;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.CheckInModel;
import com.dalnelia.goshort.mvp.model.EarnRewardsModel;
import com.dalnelia.goshort.mvp.model.ReceiveRewardsModel;

import java.util.HashMap;
import java.util.Map;

import base.BasePresenter;
import app.contract.EarnRewardsView;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.UserManager;

public class EarnRewardsPresenter extends BasePresenter<EarnRewardsView> {

    public EarnRewardsModel earnRewardsModel = new EarnRewardsModel();
    public CheckInModel checkInModel = new CheckInModel();
    public ReceiveRewardsModel receiveRewardsModel = new ReceiveRewardsModel();

    /**
     * Sends type and adId as strings and echoes both back to the view with the result, so the view
     * can tell which reward the response belongs to.
     */
    public void claimReward(int type, int adId) {
        Map map = new HashMap();
        map.put("token", UserManager.getToken());
        map.put("type", "" + type);
        map.put("adId", "" + adId);

        view.showLoading();
        checkInModel.params = map;
        checkInModel.execute(new Callback<ResCheckIn>() {
            @Override
            public void onSuccess(int code, String msg, ResCheckIn result) {
                view.dismissLoading();
                view.onCheckInRewarded(result, type, adId);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.dismissLoading();
                // An empty failure message is swapped for a retry text when the network is
                // reachable, or for a no-network text when it is not, so the toast is never blank.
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

    /**
     * Unlike the claim calls, this shows no loading indicator, and it checks that the view is
     * still attached before touching it.
     */
    public void loadRewards() {
        Map map = new HashMap();
        map.put("token", UserManager.getToken());

        earnRewardsModel.params = map;
        earnRewardsModel.execute(new Callback<ResEarnRewards>() {
            @Override
            public void onSuccess(int code, String msg, ResEarnRewards result) {
                if (!isViewAttached()) return;
                view.showRewards(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached()) return;
                view.onError(code, msg);
            }
        });
    }

    public void claimMovieViewing(int id) {
        Map map = new HashMap();
        map.put("token", UserManager.getToken());
        map.put("id", "" + id);

        view.showLoading();
        receiveRewardsModel.params = map;
        receiveRewardsModel.execute(new Callback<ResReceiveRewards>() {
            @Override
            public void onSuccess(int code, String msg, ResReceiveRewards result) {
                view.dismissLoading();
                // Only the bonus amount from the response is passed on, together with the id that
                // was claimed.
                view.onMovieRewardClaimed(result.getBonus(), id);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.dismissLoading();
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
}
