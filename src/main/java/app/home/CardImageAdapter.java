/*
 * Binds BeanHomeBanner items into RecyclerView cards showing a rounded cover image and a title.
 * The base adapter calls onCreateItemViewHolder to inflate a card, then calls onBindViewHolder
 * with each item as Object; that method casts the item and passes it to bindItem.
 */
package app.home;

import base.BaseRecyclerAdapter;
import app.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;

public class CardImageAdapter extends BaseRecyclerAdapter {

    public Context context;

    public CardImageAdapter(Context context) {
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
        View view = inflater.inflate(R.layout.item_card_img, viewGroup, false);
        return new ImageCardHolder(view);
    }

    public void bindItem(RecyclerView.ViewHolder viewHolder, BeanHomeBanner itemBean, int position) {
        ImageCardHolder holder = (ImageCardHolder) viewHolder;

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.border_gray10);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dp2px(mContext, 10.0F)));
        // The memory cache is skipped, so each bind loads the cover again; the bitmap cross-fades
        // in and is center-cropped, then corner-rounded with a radius from
        // AppUtils.dp2px(mContext, 10.0F).
        Glide.with(mContext).asBitmap().skipMemoryCache(true).load(itemBean.getCoverImgUrl())
                .transition(new BitmapTransitionOptions().crossFade())
                .apply(requestOptions)
                .transform(new CenterCrop(),
                        new RoundedCorners(AppUtils.dp2px(mContext, 10.0F)))
                .into(ImageCardHolder.getCover(holder));

        ImageCardHolder.getTitle(holder).setText(itemBean.getDramaTitle());

    }


    /**
     * 封装holder
     */
    public class ImageCardHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;

        /**
         * Looks up the cover and title views once per inflated card, so rebinding only sets their
         * contents.
         */
        public ImageCardHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
        }


        /**
         * Static accessors that bindItem uses to reach the holder's views.
         */
        public static ImageView getCover(ImageCardHolder holder) {
            return holder.cover;
        }

        public static TextView getTitle(ImageCardHolder holder) {
            return holder.title;
        }
    }
}
