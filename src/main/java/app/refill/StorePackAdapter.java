/*
 * Feeds premium pack cards to a banner carousel from the com.youth.banner library. The banner
 * calls onCreateHolder to inflate a card and onBindView to fill it. onBindView casts its untyped
 * arguments and passes them to bindItem, which writes the gift ratio, total count, coins and bonus
 * into the holder's text views.
 */
package app.refill;

import app.util.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.PremiumPackCheckIn;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class StorePackAdapter extends BannerAdapter {


    public OnStoreItemListener listener;
    public Context context;
    /**
     * The pack list goes to the BannerAdapter superclass, which holds it as the banner's data.
     */
    public StorePackAdapter(Context context,List<PremiumPackCheckIn> premiumPacks) {
        super(premiumPacks);
        this.context = context;
    }

    public void setListener(OnStoreItemListener listener) {
        this.listener = listener;
    }

    public interface OnStoreItemListener {

    }


    /**
     * Fills one card; each value is turned into text by concatenation before it is set.
     */
    public void bindItem(StoreItemHolder holder, PremiumPackCheckIn item, int position, int parentPosition) {

        // The ratio follows the localized "up to" text, separated by a space.
        holder.giftRatioText.setText(AppUtils.getString(R.string.up_to)+" "+ item.getGiftRatio());
        // Concatenating with "" makes a String, so setText takes it as text and not as a resource
        // id, should the getter return an int.
        holder.totalCountText.setText(item.getTotalCount()+"");
        // Coins and bonus get a trailing space, e.g. 100 shows as "100 ".
        holder.coinsText.setText(item.getCoins()+" ");
        holder.bonusText.setText(item.getBonus()+" ");

    }

    /**
     * Each card is inflated against the parent without being attached, as the banner adds it
     * itself.
     */
    @Override
    public StoreItemHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.custom_view_store_item, parent, false);

        return new StoreItemHolder(view);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // holder must be the StoreItemHolder made by onCreateHolder and data a PremiumPackCheckIn,
        // or the casts throw ClassCastException.
        bindItem((StoreItemHolder) holder, (PremiumPackCheckIn) data, position, size);
    }


    /**
     * Looks up each card's views once in its constructor.
     */
    public class StoreItemHolder extends RecyclerView.ViewHolder {
            public TextView giftRatioText,           totalCountText,coinsText,bonusText;
            public RelativeLayout descLayout;

        public StoreItemHolder(View itemView) {
            super(itemView);
            giftRatioText = itemView.findViewById(R.id.tv_giftratio);
            totalCountText = itemView.findViewById(R.id.tv_total_count);
            coinsText = itemView.findViewById(R.id.tv_coins);
            bonusText = itemView.findViewById(R.id.tv_bonus);
            descLayout = itemView.findViewById(R.id.layout_des);


        }
    }


}
