/*
 * Shows recharge transactions in a RecyclerView list. onCreateItemViewHolder inflates
 * item_transaction_history into a holder that caches three text views. onBindViewHolder casts each
 * item to ResTransactionHistory and passes it to bindTransactionHistory, so items of another type
 * fail with a ClassCastException.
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
import com.dalnelia.goshort.http.bean.ResTransactionHistory;

import base.BaseRecyclerAdapter;

public class TransactionHistoryAdapter extends BaseRecyclerAdapter {
    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public TransactionHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        bindTransactionHistory(viewHolder, (ResTransactionHistory) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new TransactionHistoryHolder(
                inflater.inflate(R.layout.item_transaction_history, parent, false)
        );
    }

    public void bindTransactionHistory(
            RecyclerView.ViewHolder holder,
            ResTransactionHistory transaction,
            int position) {
        TransactionHistoryHolder h = (TransactionHistoryHolder) holder;
        // 100 coins shows as "100", a space, then the conis string.
        h.getCoinsView().setText(transaction.getCoins() + " " + AppUtils.getString(R.string.conis));
        // The recharge amount gets a leading minus, e.g. 5 becomes "-5".
        h.getAmountView().setText("-" + transaction.getRechargeAmount());
        // Formatted with abbreviated month, unpadded day and four-digit year, the same pattern as
        // the other wallet rows.
        h.getRechargeDateView().setText(DateUtils.formatDateEnglish(transaction.getRechargeDate(), "MMM d, yyyy")); //time
    }


    public class TransactionHistoryHolder extends RecyclerView.ViewHolder {

        public TextView coinsView;
        public TextView amountView;
        public TextView rechargeDateView;


        /**
         * Each view is looked up once per inflated row. A missing ID leaves the field null, and
         * the matching setText throws a NullPointerException.
         */
        public TransactionHistoryHolder(View itemView) {
            super(itemView);
            coinsView = itemView.findViewById(R.id.tv_coins);
            amountView = itemView.findViewById(R.id.tv_amount);
            rechargeDateView = itemView.findViewById(R.id.tv_recharge_date);
        }

        public TextView getCoinsView() {
            return coinsView;
        }

        public TextView getAmountView() {
            return amountView;
        }

        public TextView getRechargeDateView() {
            return rechargeDateView;
        }
    }
}
