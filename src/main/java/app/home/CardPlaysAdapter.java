/*
 * Binds BeanHomeBanner items into RecyclerView cards with a rounded cover, a title and a formatted
 * view count. The base adapter inflates each card through onCreateItemViewHolder and passes each
 * item as Object to onBindViewHolder, which casts it and hands it to bindItem.
 */
package app.home;

import base.BaseRecyclerAdapter;
import app.util.AppUtils;
import app.util.NumberFormatUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.mvp.base.CCApplication;

public class CardPlaysAdapter extends BaseRecyclerAdapter {

    public Context context;

    public CardPlaysAdapter(Context context) {
        super(context);
        this.context = context;
    }

    //绑定数据到listitem
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object data, int position) {
        // Any item that is not a BeanHomeBanner throws ClassCastException here.
        bindItem(viewHolder, (BeanHomeBanner) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_card_img_number_plays, viewGroup, false);
        return new PlaysCardHolder(view);
    }

    public void bindItem(RecyclerView.ViewHolder viewHolder, BeanHomeBanner itemBean, int position) {
        PlaysCardHolder holder = (PlaysCardHolder) viewHolder;


        // Skips the memory cache and cross-fades the bitmap in; center crop runs before corner
        // rounding, so the rounded edge follows the cropped frame.
        Glide.with(mContext).asBitmap().skipMemoryCache(true).load(itemBean.getCoverImgUrl())
                .transition(new BitmapTransitionOptions().crossFade())
                .transform(new CenterCrop(),
                        new RoundedCorners(AppUtils.dp2px(mContext, 10.0F)))
                .into(PlaysCardHolder.getCover(holder));


        String language = CCApplication.getInstance().getSystemLanguage();
        boolean rightToLeft = false;
        if (language.equals("ar")) {
            rightToLeft = true;
        }

        // A system language of ar or fa marks right-to-left text; only then is the title gravity
        // set to END, and no other branch sets it.
        rightToLeft = rightToLeft | language.equals("fa");

        if(rightToLeft) {
            PlaysCardHolder.getTitle(holder).setGravity(Gravity.END);
        }

        PlaysCardHolder.getTitle(holder).setText(itemBean.getDramaTitle());
        // The raw count goes through NumberFormatUtils.formatCount instead of being shown as a
        // plain number.
        PlaysCardHolder.getViewCounts(holder).setText(NumberFormatUtils.formatCount(itemBean.getViewCounts()));

    }


    /**
     * 封装holder
     */
    public class PlaysCardHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title, viewCounts;

        /**
         * Caches the three child views once per inflated card, so each bind only updates their
         * contents.
         */
        public PlaysCardHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            viewCounts = itemView.findViewById(R.id.tv_view_counts);
        }

        public static ImageView getCover(PlaysCardHolder holder) {
            return holder.cover;
        }

        public static TextView getTitle(PlaysCardHolder holder) {
            return holder.title;
        }

        public static TextView getViewCounts(PlaysCardHolder holder) {
            return holder.viewCounts;
        }
    }
}
