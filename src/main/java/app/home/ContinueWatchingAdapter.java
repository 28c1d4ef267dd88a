/*
 * Shows the shows a user is partway through: a rounded cover, a title, and a "current / total"
 * episode label. Binding works as in the other home adapters: onBindViewHolder casts the item to
 * BeanHomeBanner and bindBanner fills the holder's four views. The episode text and title
 * alignment depend on the app's system language, which is read from CCApplication on every bind.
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
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseRecyclerAdapter;

public class ContinueWatchingAdapter extends BaseRecyclerAdapter {

    public Context context;

    public ContinueWatchingAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain iv_cover, tv_title, tv_current_episode and tv_episode, which the
        // holder looks up.
        return new ContinueWatchingViewHolder(mInflater.inflate(R.layout.item_continue_watching, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        bindBanner(holder, (BeanHomeBanner) data, position);
    }

    public void bindBanner(RecyclerView.ViewHolder holder, BeanHomeBanner banner, final int position) {
        ContinueWatchingViewHolder dataHolder = (ContinueWatchingViewHolder) holder;
        // The cover is center-cropped and given 10 dp rounded corners. Skipping the memory cache
        // means each rebind loads it again.
        Glide.with(mContext)
                .asBitmap()
                .skipMemoryCache(true)
                .load(banner.getCoverImgUrl())
                .transition(BitmapTransitionOptions.withCrossFade())
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(mContext, 10.0F)))
                .into(dataHolder.getCover());

        // The language code is compared to exact strings. The single | evaluates both equals
        // calls, but the result is the same as with ||.
        String language = CCApplication.getInstance().getSystemLanguage();
        // Right-to-left languages swap the episode labels
        if (language.equals("fa")
                | language.equals("ar")) {
            dataHolder.getTitle().setGravity(Gravity.END);
            // With current episode 3 of 20 this writes " / EP.3" and "EP.20": the slash moves onto
            // the current-episode view.
            dataHolder.getCurrentEpisode().setText(" / EP." + banner.getCurrentPlayEpisodeCount());
            dataHolder.getEpisode().setText("EP." + banner.getTotalEpisodeCount());
        } else {
            // With current episode 3 of 20 this writes "EP.3" and " / EP.20", which read together
            // as "EP.3 / EP.20".
            dataHolder.getCurrentEpisode().setText("EP." + banner.getCurrentPlayEpisodeCount());
            dataHolder.getEpisode().setText(" / EP." + banner.getTotalEpisodeCount());

        }

        dataHolder.getTitle().setText(banner.getDramaTitle());

    }


    /**
     * Caches the four views, which are found once per inflated row, so each bind can update the
     * text and image directly.
     */
    public class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {


        public ImageView coverView;
        public TextView titleView;
        public TextView currentEpisodeView;
        public TextView episodeView;


        public ContinueWatchingViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.iv_cover);
            titleView = view.findViewById(R.id.tv_title);
            currentEpisodeView = view.findViewById(R.id.tv_current_episode);
            episodeView = view.findViewById(R.id.tv_episode);

        }

        ImageView getCover() {
            return coverView;
        }

        TextView getTitle() {
            return titleView;
        }

        TextView getCurrentEpisode() {
            return currentEpisodeView;
        }

        TextView getEpisode() {
            return episodeView;
        }

    }
}
