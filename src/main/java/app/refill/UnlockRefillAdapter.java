/*
 * Adapter for recharge packages on the unlock screen, reusing rows through a holder kept in the
 * view tag. Each row shows an optional savings label, an optional bonus, coins, the price and the
 * number of episodes the package unlocks. That number comes from coins plus bonus divided by
 * unlockRatio. The select flag switches between two colour schemes, and each branch sets both
 * states because rows are reused.
 */
package app.refill;

import app.util.AppUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResRechargePackage;

import java.util.ArrayList;
import java.util.List;

public class UnlockRefillAdapter extends BaseAdapter {
    public Context context;
    public List<ResRechargePackage.Refill> refills = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Starts at 0; setUnlockRatio must set a nonzero value before rows are drawn, because getView
     * divides by it.
     */
    public int unlockRatio;
    public UnlockRefillAdapter(Context context, List<ResRechargePackage.Refill> refills) {
        this.context = context;
        this.refills = refills;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The ratio is read on each getView, so a new value only affects rows drawn after it is set.
     */
    public void setUnlockRatio(int unlockRatio) {
        this.unlockRatio = unlockRatio;
    }

    @Override
    public int getCount() {
        return refills.size();
    }

    @Override
    public Object getItem(int position) {
        return refills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnlockRefillViewHolder holder;
        if (convertView == null) {
            holder = new UnlockRefillViewHolder();
            convertView = inflater.inflate(R.layout.item_store_refills_unlock, parent, false);
            holder.giftRatioText = convertView.findViewById(R.id.tv_giftratio);
            holder.coinsText = convertView.findViewById(R.id.tv_conis);
            holder.bonusText = convertView.findViewById(R.id.tv_bonus);
            holder.priceText = convertView.findViewById(R.id.tv_price);
            holder.unlockingQuantityText = convertView.findViewById(R.id.tv_unlocking_quantity);
            holder.background  = convertView.findViewById(R.id.bg);
            convertView.setTag(holder);
        } else {
            holder = (UnlockRefillViewHolder) convertView.getTag();
        }
        ResRechargePackage.Refill refill = refills.get(position);
        // null or "" hides the label but keeps its space; "20%" shows "Save 20%".
        if (!TextUtils.isEmpty(refill.getGiftRatio())){
            holder.giftRatioText.setText("Save "+refill.getGiftRatio());
            holder.giftRatioText.setVisibility(View.VISIBLE);
        }else {
            holder.giftRatioText.setVisibility(View.INVISIBLE);
        }
         // Zero or negative bonus uses GONE, which removes the bonus line from the layout and
         // keeps no empty gap.
         if (refill.getBonus()>0){
             holder.bonusText.setText("+"+refill.getBonus()+" "+ AppUtils.getString(R.string.bonus));
             holder.bonusText.setVisibility(View.VISIBLE);
         }else {
             holder.bonusText.setVisibility(View.GONE);
         }
        // Selected rows get white price text on pink with pink coin and bonus text; unselected
        // rows reverse the colours on a gold base.
        if (refill.select){
            holder.background.setBackgroundResource(R.drawable.recharge_border_black_frame_pink);
            holder.priceText.setBackgroundResource(R.drawable.border_pink_bottom_round);
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.coinsText.setTextColor(ContextCompat.getColor(context, R.color.redF04276));
            holder.bonusText.setTextColor(ContextCompat.getColor(context, R.color.redF04276));
        }else{
            holder.background.setBackgroundResource(R.drawable.recharge_border_black_frame_gray);
            holder.priceText.setBackgroundResource(R.drawable.border_gold_bottom_round);
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.redF04276));
            holder.coinsText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.bonusText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        holder.coinsText.setText(refill.getCoins()+" "+AppUtils.getString(R.string.conis));
        holder.priceText.setText(refill.getPriceWithCurrency());
        // With integer coins and bonus the division truncates: 100 coins plus 25 bonus at ratio 30
        // gives 125/30 = 4, and a ratio of 0 throws ArithmeticException.
        holder.unlockingQuantityText.setText(String.format(AppUtils.getString(R.string.unlocking_quantity), (refill.getCoins()+refill.getBonus())/unlockRatio));

        return convertView;
    }

    /**
     * Keeps the row's views, including the unlock count, for reuse on recycled rows.
     */
    public class UnlockRefillViewHolder {
        public TextView giftRatioText,coinsText,bonusText,priceText,unlockingQuantityText;
        public LinearLayout background;

    }


}
