/*
 * Backs a ViewPager of episode players: each page shows an episode's cover, title and like count
 * plus the drama's collect count, and it forwards back, more, unlock, share and list taps to a
 * PlayerListener. Pages are recycled by hand: destroyItem parks views in recycledViews, and
 * instantiateItem reuses them and recovers their VideoViewHolder from the view tag. Preload tasks
 * are added and removed by video URL as pages come and go. Like and collect taps update the UI and
 * the flags at once, send a request, save the results on success, and roll back on a failure that
 * is not a cancellation.
 */
package com.dalnelia.goshort.views.player;

import app.util.AnimationUtil;
import app.util.NumberFormatUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import analytics.BuriedTracker;

import preload.PreloadManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.greendao.service.EpisodeService;
import com.dalnelia.goshort.http.bean.BeanCollect;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.CollectModel;
import com.dalnelia.goshort.mvp.model.LikeModel;
import com.dalnelia.goshort.views.custom.FastBlurUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videocontroller.component.VerticalVodControlView;

/**
 * 视频适配器
 */
public class VideoPagerAdapter extends PagerAdapter {
    /**
     * Page views removed by destroyItem and waiting to be reused; each one carries its
     * VideoViewHolder as a tag, set in the holder constructor.
     */
    public List<View> recycledViews = new ArrayList<>();
    /**
     * Page data indexed directly by pager position; getCount reports its size, and setEpisodes and
     * addEpisodes are what fill it.
     */
    public List<Episode> episodes = new ArrayList<>();
    /**
     * Shared by every page; the collect icon and count come from it, and collect taps are ignored
     * while it is null.
     */
    public BeanHomeBanner drama;
    public PlayerListener listener;

    /**
     * Holds the latest like request; sendLike cancels it before starting a new one, so only one
     * like request is in flight. collectModel works the same way for collects.
     */
    public LikeModel likeModel;
    public CollectModel collectModel;
    /**
     * Local stores that successful like and collect results are written to.
     */
    public DramaService dramaService = new DramaService();
    public EpisodeService episodeService = new EpisodeService();

    public VideoPagerAdapter(List<Episode> list) {
    }

    /**
     * Caches one page's views along with its display counts. thumb, title and introduction are
     * looked up inside controlView and the rest in the item view. likeCount and collectCount are
     * changed by taps independently of the model objects.
     */
    public static class VideoViewHolder {
        public VerticalVodControlView controlView;
        public ImageView thumb;
        public TextView title;
        public FrameLayout container;
        public TextView introduction;
        public ImageView backButton;
        public ImageView moreButton;
        public TextView likeText;
        public TextView collectText;
        public TextView listButton;
        public TextView shareButton;
        /**
         * The episode index this view currently shows; toggleLike reads it, so it has to be reset
         * each time the view is reused.
         */
        public int position;
        public int likeCount = 0;
        public int collectCount = 0;

        public VideoViewHolder(View itemView) {
            controlView = itemView.findViewById(R.id.tiktok_View);
            thumb = controlView.findViewById(R.id.iv_thumb);
            title = controlView.findViewById(R.id.iv_title);
            introduction = controlView.findViewById(R.id.tv_introduction);
            container = itemView.findViewById(R.id.container);
            backButton = itemView.findViewById(R.id.iv_back);
            moreButton = itemView.findViewById(R.id.iv_create_more);
            likeText = itemView.findViewById(R.id.tv_like);
            collectText = itemView.findViewById(R.id.tv_collect);
            listButton = itemView.findViewById(R.id.tv_list);
            shareButton = itemView.findViewById(R.id.tv_share);
            itemView.setTag(this);
        }
    }

    /**
     * Page events passed back to the host; every call site checks for a null listener, so taps do
     * nothing until setListener has been called.
     */
    public interface PlayerListener {
        public void onBackClick();

        public void onMoreClick();

        public void onUnlockClick(int index);

        public void onShareClick(int index);

        public void onListClick(int index);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        // Reuses the first parked view if there is one and removes it from the pool; otherwise a
        // new view is inflated below together with its holder.
        if (!recycledViews.isEmpty()) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);
        }
        Log.e("wy", "instantiateItem=" + position);
        VideoViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_tik_player, container, false);
            holder = new VideoViewHolder(itemView);
        } else {
            holder = (VideoViewHolder) itemView.getTag();
        }
        Episode episode = episodes.get(position);
        // The preload task is keyed by the video URL, and destroyItem removes it with the same URL
        // when the page leaves.
        PreloadManager.getInstance(context).addPreloadTask(episode.getVideoDownloadUrl(), position);
        Glide.with(context).load(episode.getEpisodeCoverUrl()).sizeMultiplier(0.8f).into(holder.thumb);
        // When isUnlock is 1, the cover is loaded again as a bitmap, blurred with FastBlurUtil and
        // shown over the player. Otherwise releaseBlur runs, so a reused view does not keep the
        // previous episode's blur.
        if (episode.isUnlock == 1) {
            Glide.with(context).asBitmap().load(episode.getEpisodeCoverUrl()).thumbnail(0.5f).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    try {
                        Bitmap blurBitmap = resource;
                        if (resource != null) {
                            blurBitmap = FastBlurUtil.toBlur(resource, 8);
                        }
                        holder.controlView.showBlur(blurBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            holder.controlView.releaseBlur();
        }
        holder.title.setText(episode.getEpisodeTitle());
        holder.likeText.setText(NumberFormatUtils.formatCount(episode.getLikeCount()));
        // Seeds the holder's count from the episode so later taps count up or down from the model
        // value.
        holder.likeCount = episode.getLikeCount();
        // Without a drama the collect text and icon are not touched, so a reused view keeps
        // whatever it showed before.
        if (drama != null) {
            holder.collectText.setText(NumberFormatUtils.formatCount(drama.getCollectCount()));
            holder.collectCount = drama.getCollectCount();
            if (drama.getIsCollect() == 1) {
                holder.collectText.setCompoundDrawablesWithIntrinsicBounds(null,
                        holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect, null),
                        null, null);
            } else {
                holder.collectText.setCompoundDrawablesWithIntrinsicBounds(null,
                        holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null),
                        null, null);
            }
        }
        if (episode.getIsLike() == 1) {
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(null,
                    context.getResources().getDrawable(R.mipmap.icon_item_video_like, null),
                    null, null);
        } else {
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(null,
                    context.getResources().getDrawable(R.mipmap.icon_item_video_like_none, null),
                    null, null);
        }
        // All listeners are set again on every instantiate so that they capture this page's holder
        // and position rather than those of the view's earlier use.
        holder.controlView.getUnlockLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUnlockClick(position);
                }
            }
        });
        holder.backButton.setOnClickListener(this::onBackClick);
        holder.moreButton.setOnClickListener(this::onMoreClick);
        // Like taps go through onLikeClick to toggleLike, which finds the episode from
        // holder.position instead of the captured position.
        holder.likeText.setOnClickListener(v -> onLikeClick(holder, v));
        holder.collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drama == null) {
                    return;
                }
                // Only the value 2 counts as not collected. For example, with a count of 10 and
                // isCollect 2, a tap shows 11, sets the flag to 1 and sends status 1. Any other
                // value decrements the count and sends status 2.
                if (drama.getIsCollect() == 2) {
                    holder.collectCount++;
                    holder.collectText.setCompoundDrawablesWithIntrinsicBounds(null,
                            holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect, null),
                            null, null);
                    drama.setIsCollect(1);
                    AnimationUtil.playScaleBounce(holder.collectText);
                    sendCollect(1, drama, holder);
                } else {
                    holder.collectCount--;
                    holder.collectText.setCompoundDrawablesWithIntrinsicBounds(null,
                            holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null),
                            null, null);
                    drama.setIsCollect(2);
                    sendCollect(2, drama, holder);
                }
                holder.collectText.setText(NumberFormatUtils.formatCount(holder.collectCount));
                // Tracking event player_4 records the drama id and the collect flag as it stands
                // after the toggle, with the current time in milliseconds.
                Map<String, String> map = new HashMap<>();
                map.put("key", "player_4");
                map.put("date", String.valueOf(System.currentTimeMillis()));
                map.put("dramaId", String.valueOf(drama.getDramaId()));
                map.put("content", String.valueOf(drama.getIsCollect()));
                BuriedTracker.getInstance().track(map);
            }
        });
        holder.listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onListClick(position);
                }
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(position);
                }
            }
        });
        // Stored before the view is returned so that a later toggleLike resolves the episode this
        // page is showing now.
        holder.position = position;
        container.addView(itemView);
        return itemView;
    }

    /**
     * type 1 likes the episode and type 2 unlikes it. The holder has already been updated by
     * toggleLike; this method only confirms or reverts that change.
     */
    public final void sendLike(int type, Episode episode, VideoViewHolder holder) {
        if (likeModel != null) {
            likeModel.cancel();
        }
        likeModel = new LikeModel();
        Map<String, String> map = new HashMap<>();
        map.put("token", UserManager.getToken());
        map.put("episodeId", String.valueOf(episode.getEpisodeId()));
        map.put("status", String.valueOf(type));
        likeModel.params = map;
        likeModel.execute(new Callback() {
            // The model count moves by one according to type, and the like status is taken from
            // the server. For example, a like on 5 shows 6 at once, and the episode stores 6 once
            // the request succeeds.
            public void handleSuccess(int code, String message, BeanCollect bean) {
                if (type == 2) {
                    episode.setLikeCount(episode.getLikeCount() - 1);
                } else {
                    episode.setLikeCount(episode.getLikeCount() + 1);
                }
                episode.setIsLike(bean.getLikeStatus());
                episodeService.addEpisode(episode);
            }

            @Override
            public void onFailure(int code, String message) {
                // A message with "Canceled" or "Socket closed" means a newer tap cancelled this
                // request, so the newer tap's UI is left as it is.
                if (!TextUtils.isEmpty(message) && (message.contains("Canceled") || message.contains("Socket closed"))) {
                    return;
                }
                // Reverts the optimistic change: a failed unlike restores the liked icon and adds
                // one back, and a failed like removes one and restores the unliked icon.
                if (type == 2) {
                    holder.likeCount++;
                    episode.setIsLike(1);
                    holder.likeText.setCompoundDrawablesWithIntrinsicBounds(null,
                            holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_like, null),
                            null, null);
                    holder.likeText.setText(NumberFormatUtils.formatCount(holder.likeCount));
                } else {
                    holder.likeCount--;
                    episode.setIsLike(2);
                    holder.likeText.setCompoundDrawablesWithIntrinsicBounds(null,
                            holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_like_none, null),
                            null, null);
                    holder.likeText.setText(NumberFormatUtils.formatCount(holder.likeCount));
                }
                ToastUtils.showToast(R.string.like_failed);
            }

            @Override
            public void onSuccess(int code, String message, Object data) {
                handleSuccess(code, message, (BeanCollect) data);
            }
        });
    }

    /**
     * Works like sendLike but for the drama's collect state; on success it also saves the drama
     * and calls notifyRefreshLists on the application.
     */
    public final void sendCollect(int type, BeanHomeBanner drama, VideoViewHolder holder) {
        if (collectModel != null) {
            collectModel.cancel();
        }
        collectModel = new CollectModel();
        Map<String, String> map = new HashMap<>();
        map.put("token", UserManager.getToken());
        map.put("dramaId", String.valueOf(drama.getDramaId()));
        map.put("status", String.valueOf(type));
        collectModel.params = map;
        collectModel.execute(new Callback() {
            public void handleSuccess(int code, String message, BeanCollect bean) {
                if (type == 2) {
                    drama.setCollectCount(drama.getCollectCount() - 1);
                } else {
                    drama.setCollectCount(drama.getCollectCount() + 1);
                }
                drama.setIsCollect(bean.getCollectStatus());
                dramaService.addDrama(drama);
                CCApplication.getInstance().notifyRefreshLists();
            }

            @Override
            public void onFailure(int code, String message) {
                if (!TextUtils.isEmpty(message) && (message.contains("Canceled") || message.contains("Socket closed"))) {
                    return;
                }
                if (type == 2) {
                    holder.collectCount++;
                    drama.setIsCollect(1);
                    holder.collectText.setCompoundDrawablesWithIntrinsicBounds(null,
                            holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect, null),
                            null, null);
                } else {
                    holder.collectCount--;
                    drama.setIsCollect(2);
                    holder.collectText.setCompoundDrawablesWithIntrinsicBounds(null,
                            holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_collect_none, null),
                            null, null);
                }
                holder.collectText.setText(NumberFormatUtils.formatCount(holder.collectCount));
                ToastUtils.showToast(R.string.collection_failed);
            }

            @Override
            public void onSuccess(int code, String message, Object data) {
                handleSuccess(code, message, (BeanCollect) data);
            }
        });
    }

    /**
     * Drops every parked view so that none is reused for the new data, then notifies the pager.
     */
    public final void clearRecycledViews() {
        recycledViews.clear();
        notifyDataSetChanged();
    }

    private void onBackClick(View v) {
        if (listener != null) {
            listener.onBackClick();
        }
    }

    private void onMoreClick(View v) {
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    private void onLikeClick(VideoViewHolder holder, View v) {
        toggleLike(holder);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the page, stops its preload using the URL of the episode at this position, and
        // parks the view for reuse.
        View view = (View) object;
        container.removeView(view);
        Episode episode = episodes.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(episode.getVideoDownloadUrl());
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        return episodes == null ? 0 : episodes.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough here.
        return view == object;
    }

    /**
     * Appends to the existing episodes; a null list is ignored and no notification is sent.
     */
    public void addEpisodes(List<Episode> episodes) {
        if (episodes != null) {
            this.episodes.addAll(episodes);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the data and the parked views before appending, so the new episodes start at position
     * 0 and no stale view is reused.
     */
    public final void setEpisodes(List<Episode> episodes) {
        if (episodes != null) {
            this.episodes.clear();
            clearRecycledViews();
            addEpisodes(episodes);
        }
    }

    public void setDrama(BeanHomeBanner drama) {
        this.drama = drama;
    }

    /**
     * An isLike of 2 is treated as not liked and leads to a like; any other value leads to an
     * unlike. The count, icon and flag change immediately, then the request is sent, and the
     * player_3 tracking event records the new flag.
     */
    public final void toggleLike(VideoViewHolder holder) {
        Episode episode = episodes.get(holder.position);
        if (episode.getIsLike() == 2) {
            holder.likeCount++;
            holder.likeText.setText(NumberFormatUtils.formatCount(holder.likeCount));
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(null,
                    holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_like, null),
                    null, null);
            episode.setIsLike(1);
            AnimationUtil.playScaleBounce(holder.likeText);
            sendLike(1, episode, holder);
        } else {
            holder.likeCount--;
            holder.likeText.setText(NumberFormatUtils.formatCount(holder.likeCount));
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(null,
                    holder.thumb.getContext().getResources().getDrawable(R.mipmap.icon_item_video_like_none, null),
                    null, null);
            episode.setIsLike(2);
            sendLike(2, episode, holder);
        }
        Map<String, String> map = new HashMap<>();
        map.put("key", "player_3");
        map.put("date", String.valueOf(System.currentTimeMillis()));
        map.put("dramaId", String.valueOf(episode.getDramaId()));
        map.put("episodeId", String.valueOf(episode.getEpisodeId()));
        map.put("content", String.valueOf(episode.getIsLike()));
        BuriedTracker.getInstance().track(map);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }
}
