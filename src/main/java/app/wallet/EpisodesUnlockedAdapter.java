/*
 * Shows unlocked episode entries in a RecyclerView list. onCreateItemViewHolder inflates
 * item_episodes_unlocked into a holder that caches four text views. onBindViewHolder casts each
 * item to ResEpisodesUnlocked before bindEpisodesUnlocked fills the views, so items of another
 * type fail with a ClassCastException.
 */
package app.wallet;

import app.util.AppUtils;
import app.util.DateUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResEpisodesUnlocked;

import base.BaseRecyclerAdapter;

public class EpisodesUnlockedAdapter extends BaseRecyclerAdapter {
    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public EpisodesUnlockedAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        bindEpisodesUnlocked(viewHolder, (ResEpisodesUnlocked) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new EpisodesUnlockedHolder(
                inflater.inflate(R.layout.item_episodes_unlocked, parent, false)
        );
    }

    public void bindEpisodesUnlocked(
            RecyclerView.ViewHolder holder,
            ResEpisodesUnlocked episodesUnlocked,
            int position) {
        EpisodesUnlockedHolder h = (EpisodesUnlockedHolder) holder;
        h.getTitleView().setText(episodesUnlocked.getTitle());
        // Spent bonus shows with a minus sign, e.g. a bonus number of 30 becomes "-30", and unlike
        // the bonus history row it has no unit text.
        h.getAmountView().setText("-" + episodesUnlocked.getBonusNumber());
        // Episode 12 shows as the episode string, a space, then 12.
        h.getEpisodeView().setText(AppUtils.getString(R.string.episode) + " " + episodesUnlocked.getEpisode());
        // The date pattern gives abbreviated month, unpadded day and four-digit year.
        h.getConsumptionDateView().setText(DateUtils.formatDateEnglish(episodesUnlocked.getConsumptionDate(), "MMM d, yyyy"));
    }


    public class EpisodesUnlockedHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView amountView;
        public TextView episodeView;
        public TextView consumptionDateView;


        /**
         * Views are looked up once per row. The amount reuses the tv_add_amount ID, which
         * item_episodes_unlocked must define, or setText on it throws a NullPointerException.
         */
        public EpisodesUnlockedHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            amountView = itemView.findViewById(R.id.tv_add_amount);
            episodeView = itemView.findViewById(R.id.tv_episode);
            consumptionDateView = itemView.findViewById(R.id.tv_consumption_date);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getAmountView() {
            return amountView;
        }

        public TextView getEpisodeView() {
            return episodeView;
        }

        public TextView getConsumptionDateView() {
            return consumptionDateView;
        }
    }
}
