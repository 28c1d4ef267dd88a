/*
 * Binds each auto-unlock drama to a row that shows its cover, its title and a line of bought
 * episodes and coins, and forwards taps on the row's close view to an OnCloseClickListener.
 * onBindViewHolder receives untyped data from the base adapter and casts it to BeanHomeBanner
 * before bindItem fills the views.
 */
package com.dalnelia.goshort.views.my.mywallet;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseRecyclerAdapter;

public class AutoUnlockAdapter extends BaseRecyclerAdapter {

    /**
     * Receives the adapter position of the row whose close view was tapped.
     */
    public interface OnCloseClickListener {
        void onCloseClick(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        // Items must be BeanHomeBanner; any other type fails this cast.
        bindItem(holder, (BeanHomeBanner) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_auto_unlock, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView amountView;
        public TextView closeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            amountView = itemView.findViewById(R.id.tv_amount);
            closeView = itemView.findViewById(R.id.tv_close);
        }
    }

    public void bindItem(RecyclerView.ViewHolder viewHolder, BeanHomeBanner item, int position) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The language is read on every bind; for ar or fa both text views align to END.
        String lan = CCApplication.getInstance().getSystemLanguage();
        // right-to-left languages align text to the end
        if (lan.equals("ar") | lan.equals("fa")) {
            holder.titleView.setGravity(Gravity.END);
            holder.amountView.setGravity(Gravity.END);
        }
        holder.titleView.setText(item.getDramaTitle());

        // String.format fills the resource's placeholders with the episode count first, then the
        // coins.
        String amount = String.format(AppUtils.getString(R.string.bought_episodes), item.getBuyEpisodes(), item.getConsumeCoins());
        holder.amountView.setText(amount);

        // skipMemoryCache(true) keeps cover bitmaps out of Glide's memory cache, so each bind
        // loads again from the disk cache or the network.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap().skipMemoryCache(true);
        // CenterCrop runs before RoundedCorners, so the 10 dp corners are cut on the cropped
        // image.
        requestBuilder.load(item.getCoverImgUrl()).transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(mContext, 10.0F))).into(holder.coverView);


        // Every bind sets a new listener, replacing the one left from the holder's previous item.
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, not bind time, so it stays correct after
                    // rows above it have been removed.
                    listener.onCloseClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Null until setListener is called; close taps before then are ignored.
     */
    public OnCloseClickListener listener;

    public void setListener(OnCloseClickListener listener) {
        this.listener = listener;
    }

    public AutoUnlockAdapter(Context context) {
        super(context);
    }
}
