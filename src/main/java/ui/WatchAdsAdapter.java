/*
 * Each row shows its 1-based number, its bonus, and a button: a done icon with no click once the
 * ad status is set, or a go button otherwise. A click marks the row's adId as pending and shows
 * one shared rewarded ad, loading it first if needed, in which case the load callback shows it. A
 * reward sends the pending id to the EarnRewardsActivity presenter, and a reward, a load failure
 * or a display failure clears it.
 */
package ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanAdInfo;
import com.dalnelia.goshort.http.bean.ResEarnRewards;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.tab.rewards.EarnRewardsActivity;

import app.util.ToastUtils;
import base.BaseRecyclerAdapter;

/**
 * Watch-ad rewards of the earn rewards screen: a row's button shows a rewarded ad (AppLovin MAX);
 * once the ad rewards the user, the screen claims that row's bonus (check-in type 4).
 */
public class WatchAdsAdapter extends BaseRecyclerAdapter implements MaxRewardedAdListener {
    public MaxRewardedAd rewardedAd;
    /**
     * 0 means nothing is pending; onAdLoaded and onUserRewarded act only on a nonzero id.
     */
    public int pendingAdId;

    public WatchAdsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new WatchAdsViewHolder(inflater.inflate(R.layout.item_watch_ads, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        WatchAdsViewHolder viewHolder = (WatchAdsViewHolder) holder;
        ResEarnRewards.WatchAds ad = (ResEarnRewards.WatchAds) data;
        // Rows count from 1, so position 0 reads as ad 1.
        viewHolder.titleText.setText(mContext.getString(R.string.watch_ad_number, position + 1));
        viewHolder.pointsText.setText("+" + ad.getBonus());
        if (ad.isAdStatus()) {
            // Both branches set the text, icon and listener, so a recycled row keeps none of
            // another row's state.
            viewHolder.watchButton.setText("");
            viewHolder.watchButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dg, 0, 0, 0);
            viewHolder.watchButton.setOnClickListener(null);
        } else {
            viewHolder.watchButton.setText(R.string.go);
            viewHolder.watchButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.watchButton.setOnClickListener(v -> watchAd(ad.getAdId()));
        }
    }

    public void watchAd(int adId) {
        // Without ad settings, a refetch starts and this tap is dropped with a toast, so the user
        // has to tap again later.
        BeanAdInfo adInfo = CCApplication.getInstance().getAdInfoValue();
        if (adInfo == null) {
            CCApplication.getInstance().loadAdInfo();
            ToastUtils.showToast(R.string.no_ad_available);
            return;
        }
        pendingAdId = adId;
        // Created once with the first ad unit ID and this listener, then reused for every row.
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(adInfo.getAdUnitID(), (Activity) mContext);
            rewardedAd.setListener(this);
        }
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            // If the ad is not ready, it is loaded here, and onAdLoaded shows it because an id is
            // now pending.
            rewardedAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (pendingAdId != 0) {
            rewardedAd.showAd();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load or display clears the pending id, so a later load does not show an ad
        // unasked.
        pendingAdId = 0;
        ToastUtils.showToast(R.string.no_ad_available);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        pendingAdId = 0;
        ToastUtils.showToast(R.string.no_ad_available);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The claim reaches the presenter only when the adapter's context is EarnRewardsActivity;
        // otherwise the reward is dropped, though the pending id still clears.
        if (pendingAdId != 0 && mContext instanceof EarnRewardsActivity) {
            ((EarnRewardsActivity) mContext).presenter.claimReward(4, pendingAdId);
        }
        pendingAdId = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    public static class WatchAdsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView pointsText;
        public TextView watchButton;

        public WatchAdsViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            pointsText = itemView.findViewById(R.id.tv_points);
            watchButton = itemView.findViewById(R.id.bt_watch);
        }
    }
}
