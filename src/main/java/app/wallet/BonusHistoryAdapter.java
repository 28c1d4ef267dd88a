/*
 * Shows bonus history entries in a RecyclerView list. onCreateItemViewHolder inflates
 * item_bonus_history into a holder that caches four text views. onBindViewHolder casts each item
 * to ResBonusHistory and hands it to bindBonusHistory, which fills those views, so items of any
 * other type fail with a ClassCastException.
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
import com.dalnelia.goshort.http.bean.ResBonusHistory;

import base.BaseRecyclerAdapter;

public class BonusHistoryAdapter extends BaseRecyclerAdapter {
    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public BonusHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        bindBonusHistory(viewHolder, (ResBonusHistory) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, so the RecyclerView adds the row itself while
        // parent still supplies layout parameters.
        return new BonusHistoryHolder(
                inflater.inflate(R.layout.item_bonus_history, parent, false)
        );
    }

    public void bindBonusHistory(
            RecyclerView.ViewHolder holder,
            ResBonusHistory bonusHistory,
            int position) {
        BonusHistoryHolder h = (BonusHistoryHolder) holder;
        h.getTitleView().setText(bonusHistory.getTitle());
        // A bonus number of 50 shows as "+50 " followed by the bonus string.
        h.getAmountView().setText("+" + bonusHistory.getBonusNumber() + " " + AppUtils.getString(R.string.bonus));
        h.getAddDateView().setText(DateUtils.formatDateEnglish(bonusHistory.getAddDate(), "MMM d, yyyy")); //time
        // Both dates use the same pattern of abbreviated month, unpadded day and four-digit year.
        // The expiry line puts the expires_on text and a space in front.
        h.getExpiresDateView().setText(AppUtils.getString(R.string.expires_on) + " " + DateUtils.formatDateEnglish(bonusHistory.getExpiresDate(), "MMM d, yyyy"));
    }


    public class BonusHistoryHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView amountView;
        public TextView addDateView;
        public TextView expiresDateView;


        /**
         * Looks each view up once per inflated row. The IDs must exist in item_bonus_history, or
         * the matching setText call throws a NullPointerException.
         */
        public BonusHistoryHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            amountView = itemView.findViewById(R.id.tv_add_amount);
            addDateView = itemView.findViewById(R.id.tv_add_date);
            expiresDateView = itemView.findViewById(R.id.tv_expires_date);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getAmountView() {
            return amountView;
        }

        public TextView getAddDateView() {
            return addDateView;
        }

        public TextView getExpiresDateView() {
            return expiresDateView;
        }
    }
}
