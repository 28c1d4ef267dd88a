/*
 * Vertical bottom control bar for on-demand video, used as a player control component. The
 * constructor inflates the layout and wires clicks and seek-bar drags to the ControlWrapper stored
 * by attach. The IControlComponent callbacks switch the title, like and bottom rows between full
 * view and a thin bottom progress bar, and keep both bars and the time labels in step. attach must
 * run before any callback or click, since they all dereference controlWrapper. The seeking flag,
 * set during a drag, keeps setProgress from moving the thumb; showBlur and releaseBlur show and
 * free a cover bitmap in the layout held by blurLayout.
 */
package xyz.doikki.videocontroller.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 点播底部控制栏
 */
public class VerticalVodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Null until attach runs; every callback below reads it without a null check.
     */
    public ControlWrapper controlWrapper;
    public final ImageView playButton;
    public final LinearLayout bottomContainer;
    public final SeekBar seekBar;
    public final ImageView fullscreenButton;
    public final TextView currTimeView, totalTimeView;
    public final TextView likeView, collectView, listView, shareView;
    public final ProgressBar bottomProgress;

    public final LinearLayout unlockLayout;

    /**
     * Optional; while null, setProgress and onStopTrackingTouch skip their callbacks.
     */
    public ProgressListener progressListener;
    public final RelativeLayout titleLayout;
    public final LinearLayout likeLayout;

    public final TextView titleView;
    public final ImageView backButton;

    public final ImageView moreButton;
    public final ImageView thumbView;

    public VerticalVodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VerticalVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children sit under this view and the lookups below
        // can find them; a subclass that overrides getLayoutId must keep every id used here, or a
        // lookup returns null and the listener calls below throw.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        thumbView = findViewById(ViewIds.iv_thumb);
        fullscreenButton = findViewById(ViewIds.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(ViewIds.bottom_container);
        titleLayout = findViewById(ViewIds.layout_title);
        likeLayout = findViewById(ViewIds.layout_like);
        titleView = findViewById(ViewIds.iv_title);
        backButton = findViewById(ViewIds.iv_back);
        moreButton = findViewById(ViewIds.iv_create_more);
        seekBar = findViewById(ViewIds.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(ViewIds.total_time);
        currTimeView = findViewById(ViewIds.curr_time);
        playButton = findViewById(ViewIds.iv_play);
        likeView = findViewById(ViewIds.tv_like);
        collectView = findViewById(ViewIds.tv_collect);
        listView = findViewById(ViewIds.tv_list);
        shareView = findViewById(ViewIds.tv_share);
        // These two final fields are declared near the end of the class but must still be assigned
        // here in the constructor.
        blurView = findViewById(ViewIds.blurView);
        blurLayout = findViewById(ViewIds.blur_layout);
        unlockLayout = findViewById(ViewIds.unlock_layout);
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        likeView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        listView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        // onClick only acts on the fullscreen and play ids; callers can reach the other views
        // through the getters and set their own listener, which replaces this one.
        unlockLayout.setOnClickListener(this);
        bottomProgress = findViewById(ViewIds.bottom_progress);
        // All three rows start hidden until onVisibilityChanged or the playing state reveals them.
        bottomContainer.setVisibility(GONE);
        titleLayout.setVisibility(GONE);
        likeLayout.setVisibility(GONE);
    }

    public int getLayoutId() {
        return LayoutIds.dkplayer_layout_vertical_vod_control_view;
    }

    public TextView getTvCollect() {
        return collectView;
    }

    public TextView getTvLike() {
        return likeView;
    }

    public TextView getTvList() {
        return listView;
    }

    public TextView getTvShare() {
        return shareView;
    }

    public LinearLayout getUnlockLayout() {
        return unlockLayout;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Example: on STATE_PLAYING with controlsEnabled and the controller showing, the three rows
     * appear and the thin bar hides; when not showing it is the reverse; with controlsEnabled
     * false the rows hide and the thin bar's visibility is left unchanged.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumbView.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                thumbView.setVisibility(View.GONE);
                if(controlsEnabled){
                    if(controlWrapper.isShowing()){
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);
                        titleLayout.setVisibility(VISIBLE);
                        likeLayout.setVisibility(VISIBLE);
                    }else {
                        bottomProgress.setVisibility(VISIBLE);
                        bottomContainer.setVisibility(GONE);
                        titleLayout.setVisibility(GONE);
                        likeLayout.setVisibility(GONE);
                    }
                }else {
                    bottomContainer.setVisibility(GONE);
                    titleLayout.setVisibility(GONE);
                    likeLayout.setVisibility(GONE);
                }

                //开始刷新进度
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_BUFFERING:
                // The button mirrors the player's own playing flag rather than forcing a value,
                // since buffering can occur while playing or paused.
                playButton.setSelected(controlWrapper.isPlaying());
                //暂停刷新进度
                controlWrapper.stopProgress();
                break;
            case VideoView.STATE_PAUSED:
                thumbView.setVisibility(View.GONE);
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERED:
                playButton.setSelected(controlWrapper.isPlaying());
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Completion zeroes both bars, main and secondary progress, so a replay starts
                // empty; the time labels are left as they were.
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking is handled as a hide with no animation and unlocking as a show.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The same Animation instance is started on all three rows; the thin bar is only switched
        // when controlsEnabled is true.
        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            titleLayout.setVisibility(VISIBLE);
            likeLayout.setVisibility(VISIBLE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
                titleLayout.startAnimation(anim);
                likeLayout.startAnimation(anim);
            }
            if(controlsEnabled){
                bottomProgress.setVisibility(GONE);
            }
        } else {
            bottomContainer.setVisibility(GONE);
            titleLayout.setVisibility(GONE);
            likeLayout.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
                titleLayout.startAnimation(anim);
                likeLayout.startAnimation(anim);
            }
            if(controlsEnabled){
                bottomProgress.setVisibility(VISIBLE);
                // The thin bar fades from fully transparent to opaque over 300 ms when the rows
                // hide.
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
    }

    /**
     * 为 false 时不显示控制栏和底部进度条的切换
     */
    public boolean controlsEnabled = true;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onPlayerStateChanged(int playerState) {
        // Other player states leave the fullscreen button's selection unchanged.
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                fullscreenButton.setSelected(false);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                fullscreenButton.setSelected(true);
                break;
        }
        // In full screen, a cutout-sized inset is padded on the left for landscape and on the
        // right for reverse landscape; portrait clears it, and any other requested orientation
        // keeps the current padding.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.isFullScreen()) {
            int orientation = activity.getRequestedOrientation();
            int cutOutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutOutHeight, 0, 0, 0);
                bottomProgress.setPadding(cutOutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutOutHeight, 0);
                bottomProgress.setPadding(0, 0, cutOutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // During a drag the update is dropped entirely, so the thumb, the time labels and the
        // listener all wait until the drag ends.
        if (seeking) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Example: position 30000 of duration 120000 with a max of 1000 gives 0.25 × 1000
                // = 250, which is set on both bars.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                // A duration of zero or less disables dragging and leaves the progress where it
                // was, but the time labels below still update.
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) { //缓冲达到95%及以上时显示为已满
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                // The percentage is multiplied by ten, so 40 gives 400, which is 40% of a bar
                // whose max is 1000.
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }
        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime(position));
        if (progressListener != null)
            progressListener.onProgress(duration, position);
    }


    @Override
    public void onClick(View v) {
        // Only the fullscreen and play ids are handled; a click on any other wired view falls
        // through both branches.
        int id = v.getId();
        if (id == ViewIds.fullscreen) {
            stopFullScreen();
        } else if (id == ViewIds.iv_play) {
            controlWrapper.togglePlay();
        }
    }

    private void stopFullScreen() {
        controlWrapper.stopFullScreen();
    }

    /**
     * Position at the start of a drag, passed on as the old position in onSeekChanged.
     */
    public long seekPosition;
    /**
     * Shared between the drag callbacks and setProgress; true from touch start to touch end.
     */
    public boolean seeking;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls made from setProgress arrive with fromUser false and are ignored, so only finger
        // drags update the label.
        if (!fromUser) {
            return;
        }
        long duration = controlWrapper.getDuration();
        // Long arithmetic keeps duration × progress from overflowing before the division; e.g.
        // duration 200000, progress 300, max 1000 gives 60000.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates and the auto-hide timer stop, so the thumb stays under the finger and
        // the bar does not fade out mid-drag.
        seekPosition = (controlWrapper.getDuration() * seekBar.getProgress()) / this.seekBar.getMax();
        seeking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        // The seek is issued before seeking is cleared and updates restart, so the first refresh
        // reports the new position.
        controlWrapper.seekTo((int) newPosition);
        seeking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
        if (progressListener != null)
            progressListener.onSeekChanged(seekPosition, newPosition);
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 进度刷新和拖动结束时回调
     */
    public interface ProgressListener {
        /**
         * Called on every setProgress that is not dropped during a drag, with the same values
         * shown in the time labels.
         */
        void onProgress(int duration, int position);

        /**
         * oldPosition is the drag-start position and newPosition is the one passed to seekTo.
         */
        void onSeekChanged(long oldPosition, long newPosition);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnTitleListener(TitleListener listener) {

    }

    public interface TitleListener {

    }

    /**
     * Only acts while blurLayout is visible. The image is cleared before recycling so the view
     * never draws a recycled bitmap. A drawable that is null or not a BitmapDrawable throws; the
     * catch absorbs it and still hides the layout.
     */
    public void releaseBlur() {
        try {
            if (blurLayout != null && blurLayout.getVisibility() == VISIBLE) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) blurView.getDrawable();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                blurView.setImageBitmap(null);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                blurLayout.setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            blurLayout.setVisibility(GONE);
        }

    }

    /**
     * Assigned in the constructor; releaseBlur recycles whatever bitmap blurView holds.
     */
    public final ImageView blurView;
    public final RelativeLayout blurLayout;
    /**
     * A null bitmap keeps the current image but still shows the layout; a bitmap passed here is
     * later recycled by releaseBlur, so the caller must not draw it again after that.
     */
    public void showBlur(Bitmap coverBitmap) {
        try {
            if (coverBitmap != null) {
                blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                blurView.setImageBitmap(coverBitmap);
            }
            blurLayout.setVisibility(VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
