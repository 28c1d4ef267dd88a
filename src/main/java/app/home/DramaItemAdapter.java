/*
 * Shows one drama card (rounded cover and title) inside a horizontal list. DramaTabAdapter builds
 * one such list per tab. onBindViewHolder casts each item to BeanHomeBanner and passes it to
 * bindBanner, which loads the cover with Glide. bindBanner also sets the title and, for the "fa"
 * and "ar" languages, aligns it to the end. Item clicks go through BaseRecyclerAdapter's listener,
 * which DramaTabAdapter sets.
 */
package app.home;

import app.util.AppUtils;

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
import com.bumptech.glide.request.RequestOptions;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseRecyclerAdapter;

public class DramaItemAdapter extends BaseRecyclerAdapter {

    public Context context;

    public DramaItemAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_item_drama_tab, the card layout. It is separate from item_drama_tab, which
        // holds a whole tab row.
        return new DramaItemViewHolder(mInflater.inflate(R.layout.item_item_drama_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        bindBanner(holder, (BeanHomeBanner) data, position);
    }

    public void bindBanner(RecyclerView.ViewHolder holder, BeanHomeBanner banner, final int position) {
        DramaItemViewHolder dataHolder = (DramaItemViewHolder) holder;


        RequestOptions options = new RequestOptions().placeholder(R.drawable.border_gray10);

        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(AppUtils.dp2px(mContext, 10.0F)));

        // The cover is center-cropped, rounded by 10 dp converted by AppUtils.dp2px, and faded in.
        // It is not kept in the memory cache.
        Glide.with(mContext)
                .asBitmap()
                .skipMemoryCache(true)
                .load(banner.getCoverImgUrl())
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(mContext, 10.0F)))
                .into(dataHolder.getCover());


        String language = CCApplication.getInstance().getSystemLanguage();
        // Right-to-left languages align the title to the end
        if (language.equals("fa")
                | language.equals("ar")) {
            // Gravity changes only in this branch. For other languages the layout's own gravity
            // stays in place.
            dataHolder.getTitle().setGravity(Gravity.END);
        }


        dataHolder.getTitle().setText(banner.getDramaTitle());

    }


    /**
     * Looks up the cover and title views once for each inflated card.
     */
    public class DramaItemViewHolder extends RecyclerView.ViewHolder {


        public ImageView coverView;
        public TextView titleView;


        public DramaItemViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.iv_cover);
            titleView = view.findViewById(R.id.tv_title);

        }

        ImageView getCover() {
            return coverView;
        }

        TextView getTitle() {
            return titleView;
        }

    }
}
