/*
 * Extends the vertical control bar with a title listener. Each click is first handled by the
 * parent bar; then, if a listener is set, the clicked view's id selects exactly one of six
 * callbacks. Ids outside those six get only the parent's handling.
 */
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.ids.ViewIds;

/**
 * DKPlayer's VodControlView (dkplayer-ui 3.3.7) as the app customised it: the player's control bar
 * with title, like, My List, episode list and share, whose taps go to the title listener.
 */
public class VodControlView extends VerticalVodControlView {
    public TitleListener titleListener;

    public VodControlView(@NonNull Context context) {
        super(context);
    }

    public void setOnTitleListener(TitleListener listener) {
        titleListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The parent runs first, so its own handling of these views happens whether or not a
        // listener is set.
        super.onClick(v);
        if (titleListener == null) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.iv_back) {
            titleListener.onBackClick();
        } else if (id == ViewIds.iv_create_more) {
            titleListener.onMoreClick();
        } else if (id == ViewIds.tv_like) {
            titleListener.onLikeClick();
        } else if (id == ViewIds.tv_collect) {
            titleListener.onCollectClick();
        } else if (id == ViewIds.tv_list) {
            titleListener.onListClick();
        } else if (id == ViewIds.tv_share) {
            titleListener.onShareClick();
        }
    }

    public interface TitleListener {
        void onBackClick();

        void onMoreClick();

        void onLikeClick();

        void onCollectClick();

        void onListClick();

        void onShareClick();
    }
}
