/*
 * Extends the gesture controller with its own layout, a loading spinner and a choice of control
 * bar. initView looks the spinner up once, and onPlayStateChanged later shows or hides it, so the
 * view must be initialised before any play state arrives. addDefaultControlComponent adds the live
 * bar or the on-demand bar, and only the on-demand choice fills the field that getVodControlView
 * returns (null until then). Long presses go to the listener when one is set, and the back key
 * leaves full screen before anything else.
 */
package xyz.doikki.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * DKPlayer's StandardVideoController (dkplayer-ui 3.3.7) as the app customised it: the loading
 * indicator; the default components are the control bar only (the callers add the others), which
 * getVodControlView hands out; a long press goes to the long-press listener.
 */
public class StandardVideoController extends GestureVideoController {
    public ProgressBar loadingProgress;
    public VodControlView vodControlView;
    public OnLongPressListener onLongPressListener;
    /**
     * Set only while the player reports buffering, so that later states cannot hide the spinner in
     * the middle of a buffer.
     */
    public boolean buffering;

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        loadingProgress = findViewById(R.id.loading);
    }

    /**
     * The title argument is not read here; only isLive chooses the bar.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        if (isLive) {
            addControlComponent(new LiveControlView(getContext()));
        } else {
            vodControlView = new VodControlView(getContext());
            addControlComponent(vodControlView);
        }
        // Live streams cannot be seeked, so position changes are allowed only for the on-demand
        // bar.
        setCanChangePosition(!isLive);
    }

    public VodControlView getVodControlView() {
        return vodControlView;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        onLongPressListener = listener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (onLongPressListener != null) {
            onLongPressListener.showInfoDialog();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                // PREPARING clears the flag and BUFFERING sets it; both show the spinner.
                buffering = playState == VideoView.STATE_BUFFERING;
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_BUFFERED:
                buffering = false;
                loadingProgress.setVisibility(View.GONE);
                break;
            default:
                // Example: BUFFERING then PLAYING keeps the spinner visible until BUFFERED
                // arrives, while IDLE or PLAYBACK_COMPLETED always hide it, even in the middle of
                // a buffer.
                if (!buffering || playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    loadingProgress.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // In full screen, back only leaves full screen and reports that result; it does not fall
        // through to the parent's handling.
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    public interface OnLongPressListener {
        void showInfoDialog();
    }
}
