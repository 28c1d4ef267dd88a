/*
 * Implemented by the earn-rewards screen so its presenter can show the rewards page, a check-in
 * reward with its type and ad id, and a claimed movie bonus.
 */
package app.contract;

import com.dalnelia.goshort.http.bean.ResCheckIn;
import com.dalnelia.goshort.http.bean.ResEarnRewards;

import base.ActivityContract;

/**
 * Earn rewards screen (EarnRewardsActivity / EarnRewardsPresenter)
 */
public interface EarnRewardsView extends ActivityContract {
    void showRewards(ResEarnRewards rewards);

    void onCheckInRewarded(ResCheckIn data, int type, int adId);

    void onMovieRewardClaimed(int bonus, int id);
}
