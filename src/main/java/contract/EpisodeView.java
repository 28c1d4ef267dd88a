package contract;

import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.bean.ResReceiveRewards;

import base.ActivityContract;

/** The vertical player as EpisodePlayerPresenter sees it. */
public interface EpisodeView extends ActivityContract {
    void showCover(String cover);

    /** The episode list changed: the pages follow it. */
    void refreshAdapter();

    /** The episodes arrived (first: the first load of the screen). */
    void onEpisodesLoaded(boolean first);

    /** Checks the balance again and offers the unlock or, short of coins, the recharge. */
    void checkUnlock(Episode episode);

    /** Opens the recharge dialog for the episode. */
    void showUnlockDialog(Episode episode);

    void onRewardsReceived(ResReceiveRewards rewards);

    /** The episode was unlocked (notify: it is to be played now). */
    void onEpisodeUnlocked(Episode episode, boolean notify);

    /** The episode was unlocked by a rewarded ad. */
    void onEpisodeUnlockedByAd(Episode episode);

    int getTrailerId();
}
