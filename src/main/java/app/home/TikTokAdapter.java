/*
 * Binds each home banner entry to a page view that shows its trailer cover, title, introduction
 * and like and collect counts, and reuses page views that destroyItem hands back. A like or
 * collect tap first updates the holder's count, icon and the bean's flag, then sends a request
 * through LikeModel or CollectModel. On failure the change is undone and a toast is shown. On
 * success the bean's own count and flag are updated and it is stored through TrailerService or
 * DramaService. Only one like request and one collect request can be in flight, because each new
 * one cancels the previous one. toggleLike and autoLikeIfNeeded depend on holder.position, which
 * instantiateItem sets.
 */
package app.home;

import app.util.AnimationUtil;
import app.util.NumberFormatUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.greendao.service.TrailerService;
import com.dalnelia.goshort.http.bean.BeanCollect;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.BeanTrailer;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.CollectModel;
import com.dalnelia.goshort.mvp.model.LikeModel;
import com.dalnelia.goshort.views.widget.component.TikTokView;

import analytics.BuriedTracker;
import preload.PreloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TikTok 风格短剧适配器
 */
public class TikTokAdapter extends PagerAdapter {

    /**
     * Backing list, used as passed in and not copied; each entry must have non-null trailer info,
     * because binding and destroyItem read it without checks.
     */
    public List<BeanHomeBanner> items;
    /**
     * Pool of page views removed by destroyItem; instantiateItem takes entries from the front, so
     * the oldest released view is reused first.
     */
    public List<View> recycledViews = new ArrayList<>();
    /**
     * Optional receiver of tap events; each call checks it for null, so it may be set at any time
     * or never.
     */
    public TikTokActionListener listener;
    /**
     * Holds only the latest collect request, so onCollectClick can cancel it before starting a new
     * one.
     */
    public CollectModel collectModel;
    /**
     * Holds only the latest like request, cancelled by updateLike before a new one starts.
     */
    public LikeModel likeModel;
    public DramaService dramaService;
    public TrailerService trailerService;

    // 交互回调接口
    public interface TikTokActionListener {
        /**
         * Called after toggleLike has already changed the UI and started the request; position is
         * the index captured when the page was bound.
         */
        void onLike(int position);

        void onCollect(int position);

        void onList(int position);

        void onShare(int position);
    }

    /**
     * Keeps the list reference and creates the two local services used to store beans after a
     * successful request.
     */
    public TikTokAdapter(List<BeanHomeBanner> list) {
        items = list;
        dramaService = new DramaService();
        trailerService = new TrailerService();
    }

    public void setListener(TikTokActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the page, stops preloading its trailer video, then pools the view; the
        // listeners and tag stay on it until the next bind replaces them.
        View view = (View) object;
        container.removeView(view);
        BeanTrailer trailer = items.get(position).getTrailerInfo();
        PreloadManager.getInstance(container.getContext()).removePreloadTask(trailer.getVideoDownloadUrl());
        recycledViews.add(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reuses a pooled view when one exists, otherwise inflates a new one whose holder
        // constructor stores itself as the view's tag.
        final Context context = container.getContext();
        View view = null;

        // 从缓存获取 View（如果有）
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        }

        final TikTokViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            holder = new TikTokViewHolder(view);
        } else {
            // Pooled views were built by the holder constructor, so the tag is always a
            // TikTokViewHolder here.
            holder = (TikTokViewHolder) view.getTag();
        }

        BeanHomeBanner homeBanner = items.get(position);
        // The trailer video URL is queued for preloading with its position, paired with the
        // removal in destroyItem.
        final BeanTrailer trailer = homeBanner.getTrailerInfo();
        // 预加载当前位置的视频
        PreloadManager.getInstance(context).addPreloadTask(trailer.getVideoDownloadUrl(), position);

        // glide 加载缩略图
        Glide.with(holder.getThumb().getContext())
                .load(homeBanner.getCoverImgUrl())
                .sizeMultiplier(0.8f)
                .placeholder(android.R.color.white)
                .into(holder.getThumb());

        holder.titleView.setText(trailer.getTrailerTitle());
        holder.introView.setText(trailer.getTrailerIntroduction());
        // Labels are seeded from the trailer's like count and the banner's collect count.
        holder.likeView.setText(NumberFormatUtils.formatCount(trailer.getLikeCount()));
        holder.collectView.setText(NumberFormatUtils.formatCount(homeBanner.getCollectCount()));

        // The holder keeps its own counts apart from the bean; taps change these at once, while
        // the bean counts change only after the server confirms.
        holder.setLikeCount(trailer.getLikeCount());
        holder.setCollectCount(homeBanner.getCollectCount());

        // A flag of 1 shows the filled icon and any other value the empty one, which also resets
        // icons left on a reused view.
        if (trailer.getIsLike() == 1) {
            holder.likeView.setCompoundDrawablesWithIntrinsicBounds(null, holder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_like, null), null, null);
        } else {
            holder.likeView.setCompoundDrawablesWithIntrinsicBounds(null, holder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_like_none, null), null, null);
        }
        if (homeBanner.getIsCollect() == 1) {
            holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, holder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect, null), null, null);
        } else {
            holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, holder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null), null, null);
        }
        // 点赞
        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleLike finds its item through holder.position, assigned further down; the
                // tap can only happen after binding finishes, so it is set by then.
                toggleLike(holder);
                if (listener != null) {
                    listener.onLike(position);
                }
            }
        });

        // 收藏
        holder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 2 means not collected, so this branch collects; for example a count of
                // 10 shows 11 and request status 1 is sent.
                if (homeBanner.getIsCollect() == 2) {
                    holder.setCollectCount(holder.getCollectCount() + 1);
                    holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, holder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect, null), null, null);
                    homeBanner.setIsCollect(1);
                    AnimationUtil.playScaleBounce(holder.collectView);
                    onCollectClick(1, homeBanner, holder);
                } else {
                    // Any flag other than 2 is treated as collected; the count drops by one, the
                    // icon empties and status 2 is sent, without the bounce animation.
                    holder.setCollectCount(holder.getCollectCount() - 1);
                    holder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, holder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null), null, null);
                    homeBanner.setIsCollect(2);
                    onCollectClick(2, homeBanner, holder);
                }
                // The label is refreshed from the holder count after either branch, so both
                // directions share one text update.
                holder.collectView.setText(NumberFormatUtils.formatCount(holder.getCollectCount()));

                // The tracking event records the flag after the toggle, so the content is 1 for a
                // new collect and 2 for a removal.
                Map<String, String> buried = new HashMap<>();
                buried.put("key", "foryou_4");
                buried.put("date", String.valueOf(System.currentTimeMillis()));
                buried.put("dramaId", String.valueOf(homeBanner.getDramaId()));
                buried.put("content", String.valueOf(homeBanner.getIsCollect()));
                BuriedTracker.getInstance().track(buried);

                if (listener != null) {
                    listener.onCollect(position);
                }
            }
        });

        // 列表
        holder.listView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List and share taps only record a tracking event and forward to the listener;
                // they change no state here.
                BuriedTracker.getInstance().trackDrama("foryou_5", System.currentTimeMillis(), trailer.getDramaId());

                if (listener != null) {
                    listener.onList(position);
                }
            }
        });

        // 分享
        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedTracker.getInstance().trackDrama("foryou_6", System.currentTimeMillis(), trailer.getDramaId());

                if (listener != null) {
                    listener.onShare(position);
                }
            }
        });

        // Stored so toggleLike and autoLikeIfNeeded can find this item from the holder alone.
        holder.position = position;

        // The view is added to the container before it is returned, as PagerAdapter expects from
        // instantiateItem.
        container.addView(view);
        return view;
    }

    /**
     * 收藏
     *
     * @param status       状态 1：收藏 2：取消
     * @param homeBanner   数据源
     * @param finalHolder  holder对象
     */
    public final void onCollectClick(final int status, final BeanHomeBanner homeBanner, final TikTokAdapter.TikTokViewHolder finalHolder) {

        // Cancelling the previous request means only the latest tap's result is applied; the
        // superseded call's failure is filtered out below.
        if (collectModel != null) {
            collectModel.cancel();
        }
        collectModel = new CollectModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", homeBanner.getDramaId() + "");
        params.put("status", status + "");
        collectModel.params = params;
        // The callback captures the bean and holder of the tap, not the current position, so it
        // updates whatever that holder shows when it finishes.
        collectModel.execute(new Callback<BeanCollect>() {
            @Override
            public void onFailure(int code, String msg) {
                // Failures whose message contains "Canceled" or "Socket closed" return without
                // rollback or toast, matching the cancel() at the start of each call.
                if (!TextUtils.isEmpty(msg) && (msg.contains("Canceled") || msg.contains("Socket closed"))) {
                    return;
                }
                // Undoes the optimistic change; for a failed status 2 from 10 to 9, the holder
                // goes back to 10, the flag back to 1 and the icon back to filled.
                if (status == 2) {
                    finalHolder.setCollectCount(finalHolder.getCollectCount() + 1);
                    homeBanner.setIsCollect(1);
                    finalHolder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, finalHolder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect, null), null, null);
                } else {
                    finalHolder.setCollectCount(finalHolder.getCollectCount() - 1);
                    homeBanner.setIsCollect(2);
                    finalHolder.collectView.setCompoundDrawablesWithIntrinsicBounds(null, finalHolder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null), null, null);
                }
                finalHolder.collectView.setText(NumberFormatUtils.formatCount(finalHolder.getCollectCount()));
                ToastUtils.showToast(R.string.collection_failed);
            }

            @Override
            public void onSuccess(int code, String msg, BeanCollect data) {
                // The bean count changes only here, by one in the direction of the request, so it
                // follows the server's confirmed state while the holder already showed it.
                if (status == 2) {
                    homeBanner.setCollectCount(homeBanner.getCollectCount() - 1);
                } else {
                    homeBanner.setCollectCount(homeBanner.getCollectCount() + 1);
                }
                // The flag is taken from the server response rather than from the status that was
                // sent.
                homeBanner.setIsCollect(data.getCollectStatus());

                // The updated banner is stored locally and other lists are then told to refresh.
                dramaService.addDrama(homeBanner);

                CCApplication.getInstance().notifyRefreshLists();
            }
        });
    }

    /**
     * 更新点赞到网络
     *
     * @param type        1 = 点赞, 2 = 取消之前的喜欢
     * @param trailerInfo 预告片实体对象
     * @param finalHolder ViewHolder
     */
    public final void updateLike(final int type, final BeanTrailer trailerInfo, final TikTokViewHolder finalHolder) {
        // Same single-request rule as onCollectClick, with the trailer id sent as episodeId.
        if (likeModel != null) {
            likeModel.cancel();
        }
        likeModel = new LikeModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("episodeId", trailerInfo.getTrailerId() + "");
        params.put("status", type + "");
        likeModel.params = params;
        likeModel.execute(new Callback<BeanCollect>() {
            @Override
            public void onFailure(int code, String msg) {
                // Superseded or cancelled like requests are dropped here, leaving the newer tap's
                // optimistic state in place.
                if (!TextUtils.isEmpty(msg) && (msg.contains("Canceled") || msg.contains("Socket closed"))) {
                    return;
                }
                // Rollback for a failed unlike: the holder count goes back up by one, the flag
                // returns to 1 and the filled icon and text are restored; the else branch reverses
                // a failed like.
                if (type == 2) {
                    finalHolder.setLikeCount(finalHolder.getLikeCount() + 1);
                    trailerInfo.setIsLike(1);
                    finalHolder.likeView.setCompoundDrawablesWithIntrinsicBounds(null, finalHolder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_like, null), null, null);
                    finalHolder.likeView.setText(NumberFormatUtils.formatCount(finalHolder.getLikeCount()));
                } else {
                    finalHolder.setLikeCount(finalHolder.getLikeCount() - 1);
                    trailerInfo.setIsLike(2);
                    finalHolder.likeView.setCompoundDrawablesWithIntrinsicBounds(null, finalHolder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_like_none, null), null, null);
                    finalHolder.likeView.setText(NumberFormatUtils.formatCount(finalHolder.getLikeCount()));
                }
                ToastUtils.showToast(R.string.like_failed);
            }

            @Override
            public void onSuccess(int code, String msg, BeanCollect data) {
                // As with collects, only success moves the trailer's stored count, and the like
                // flag comes from the response before the trailer is saved.
                if (type == 2) {
                    trailerInfo.setLikeCount(trailerInfo.getLikeCount() - 1);
                } else {
                    trailerInfo.setLikeCount(trailerInfo.getLikeCount() + 1);
                }
                trailerInfo.setIsLike(data.getLikeStatus());
                trailerService.addTrailer(trailerInfo);
            }
        });
    }

    /**
     * Flips the like state of the holder's item: 2 means not liked, and any other value is treated
     * as liked and will be unliked.
     */
    public final void toggleLike(final TikTokViewHolder finalHolder) {
        int position = finalHolder.position;
        BeanHomeBanner homeBanner = items.get(position);
        BeanTrailer trailerInfo = homeBanner.getTrailerInfo();
        // Example: with 5 likes and flag 2 the label shows 6, the icon fills, the flag becomes 1,
        // a bounce plays and type 1 is sent.
        if (trailerInfo.getIsLike() == 2) {
            finalHolder.setLikeCount(finalHolder.getLikeCount() + 1);
            finalHolder.likeView.setText(NumberFormatUtils.formatCount(finalHolder.getLikeCount()));
            finalHolder.likeView.setCompoundDrawablesWithIntrinsicBounds(null, finalHolder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_like, null), null, null);
            trailerInfo.setIsLike(1);
            AnimationUtil.playScaleBounce(finalHolder.likeView);
            updateLike(1, trailerInfo, finalHolder);
        } else {
            finalHolder.setLikeCount(finalHolder.getLikeCount() - 1);
            finalHolder.likeView.setText(NumberFormatUtils.formatCount(finalHolder.getLikeCount()));
            finalHolder.likeView.setCompoundDrawablesWithIntrinsicBounds(null, finalHolder.getThumb().getContext().getResources().getDrawable(R.mipmap.icon_item_video_like_none, null), null, null);
            trailerInfo.setIsLike(2);
            updateLike(2, trailerInfo, finalHolder);
        }
        // The tracking event is built after the flip, so content holds the new flag value.
        Map<String, String> buried = new HashMap<>();
        buried.put("key", "foryou_3");
        buried.put("date", String.valueOf(System.currentTimeMillis()));
        buried.put("dramaId", String.valueOf(homeBanner.getDramaId()));
        buried.put("content", String.valueOf(trailerInfo.getIsLike()));
        BuriedTracker.getInstance().track(buried);
    }

    /**
     * Likes the holder's item only when it is not yet liked, so it never unlikes; repeated calls
     * after a success do nothing.
     */
    public void autoLikeIfNeeded(final TikTokViewHolder finalHolder) {
        int position = finalHolder.position;
        BeanHomeBanner homeBanner = items.get(position);
        BeanTrailer trailerInfo = homeBanner.getTrailerInfo();
        if (trailerInfo.getIsLike() == 2) {
            toggleLike(finalHolder);
        }
    }

    // TikTok View Holder
    public static class TikTokViewHolder {
        public TikTokView tiktokView;
        public TextView likeView;
        public TextView collectView;
        public TextView listView;
        public TextView shareView;
        public ImageView thumbView;
        public FrameLayout container;

        public TextView titleView;
        public TextView introView;
        public int position;
        /**
         * Separate from bean counts; instantiateItem reseeds them on every bind, so stale values
         * from a reused view are overwritten.
         */
        public int likeCount = 0;
        public int collectCount = 0;

        public TikTokViewHolder(View view) {
            tiktokView = view.findViewById(R.id.tiktok_View);
            // The thumbnail, title and introduction are looked up inside the TikTokView, while the
            // action buttons and container are looked up from the root view.
            thumbView = tiktokView.findViewById(R.id.iv_thumb);
            titleView = tiktokView.findViewById(R.id.tv_title);
            introView = tiktokView.findViewById(R.id.tv_introduction);
            container = view.findViewById(R.id.container);

            likeView = view.findViewById(R.id.tv_like);
            collectView = view.findViewById(R.id.tv_collect);
            listView = view.findViewById(R.id.tv_list);
            shareView = view.findViewById(R.id.tv_share);
            // Tagging the root view lets instantiateItem recover this holder from a pooled view
            // without calling findViewById again.
            view.setTag(this);
        }

        public ImageView getThumb() {
            return thumbView;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }
    }
}
