/*
 * Recycler adapter for the most trending list: each row shows a cover image, a title, an author
 * name and an introduction text taken from one BeanHomeBanner. It uses mInflater and mContext from
 * BaseRecyclerAdapter, which passes each row's data object to onBindViewHolder, and it supplies
 * only holder creation and binding.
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

public class TrendingAdapter extends BaseRecyclerAdapter {
    /**
     * Set alongside the base class's mContext, but the binding code here reads mContext.
     */
    public Context context;

    public TrendingAdapter(Context c){
        super(c);
        this.context = c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_most_trending, parent, false);
        return new TrendingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        bindBanner(holder, (BeanHomeBanner) data, position);
    }

    public void bindBanner(RecyclerView.ViewHolder holder, BeanHomeBanner item, int position) {
        TrendingViewHolder viewHolder = (TrendingViewHolder) holder;
        RequestOptions options = new RequestOptions().placeholder(R.drawable.border_gray10);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dp2px(mContext, 10f)));
        // The cover is loaded without Glide's memory cache, cross-faded in, centre-cropped and
        // given 10 dp rounded corners.
        Glide.with(mContext).asBitmap()
                .skipMemoryCache(true)
                .load(item.getCoverImgUrl())
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(mContext, 10f)))
                .into(viewHolder.cover);
        // For the language codes ar and fa, all three text views are aligned to the end side. The
        // gravity is only ever set here and never reset, so other languages keep whatever the
        // layout declares.
        String language = CCApplication.getInstance().getSystemLanguage();
        if (language.equals("ar") | language.equals("fa")) {
            viewHolder.title.setGravity(Gravity.END);
            viewHolder.author.setGravity(Gravity.END);
            viewHolder.episode.setGravity(Gravity.END);
        }
        viewHolder.title.setText(item.getDramaTitle());
        viewHolder.author.setText(item.getAuthorName());
        // The view held in episode receives the drama introduction text, not an episode value.
        viewHolder.episode.setText(item.getDramaIntroduction());
    }

    public class TrendingViewHolder extends RecyclerView.ViewHolder{
        public ImageView cover;
        public TextView title;
        public TextView author;
        public TextView episode;

        public TrendingViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            author = itemView.findViewById(R.id.tv_authorName);
            episode = itemView.findViewById(R.id.tv_episode);
        }
    }
}
