/*
 * Builds a short-video style playback control overlay with a title bar holding back and more
 * buttons, a time readout and a NiftySlider progress bar, whose SliderEffect is given resting
 * sizes and colours plus larger target ones. After attach supplies the ControlWrapper, the
 * controller drives the view through onPlayStateChanged, onVisibilityChanged, onLockStateChanged
 * and periodic setProgress calls. A drag runs start-tracking, value-change and then stop-tracking.
 * The start records seekPosition and sets seeking, which makes setProgress ignore ticks; the stop
 * seeks the player and resumes progress and fade-out. An optional OnProgressListener hears each
 * setProgress call not skipped during a drag, and each finished seek with its start and end
 * positions.
 */
package xyz.doikki.videocontroller.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import effect.SliderEffect;

import com.litao.slider.NiftySlider;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

import xyz.doikki.videocontroller.R;

/**
 * The three constructors repeat the same setup, so a change to view lookup or slider styling must
 * be made in each of them; the SeekBar and NiftySlider handlers likewise carry matching drag
 * logic.
 */
public class TiktokVodControlView extends FrameLayout
        implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener, NiftySlider.OnSliderTouchListener, NiftySlider.OnValueChangeListener {

    /**
     * Set only by attach, and dereferenced by every handler that reaches the player, so the
     * component must be attached before any play state, progress or touch callback arrives.
     */
    public ControlWrapper playerController;

    public final RelativeLayout layoutTitle;
    public final LinearLayout layoutTime;
    public final ImageView backView;
    public final NiftySlider progressSlider;
    public final TextView currTimeView, totalTimeView;
    /**
     * True from the start of a drag until its end; while set, setProgress returns at once so the
     * controller's periodic ticks do not move the thumb under the user's finger.
     */
    public boolean seeking;
    public final ImageView moreView;
    /**
     * Read only in the PLAYING branch of onPlayStateChanged; when false, the title bar stays
     * hidden there whatever the controller's showing state.
     */
    public boolean titleBarEnabled = true;
    public final TextView titleView;
    /**
     * Position at the moment a drag began, in the units of getDuration, passed as the start of
     * onSeek when the drag ends.
     */
    public long seekPosition;

    public TiktokVodControlView(@NonNull Context context) {
        super(context);
        // Starts hidden; onPlayStateChanged makes the view visible only once playback reaches
        // PLAYING.
        setVisibility(GONE);
        // Inflating with attachToRoot true puts the layout's children directly under this
        // FrameLayout, which is why the lookups below can run on this view.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        layoutTitle = findViewById(R.id.layout_title);
        layoutTime = findViewById(R.id.layout_time);
        titleView = findViewById(R.id.iv_title);
        backView = findViewById(R.id.iv_back);
        moreView = findViewById(R.id.iv_create_more);
        progressSlider = findViewById(R.id.nifty_slider);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        // Compositing white at alpha 85 over opaque white gives opaque white, because the backdrop
        // already has full alpha.
        int thumbColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(Color.WHITE, 85), Color.WHITE);
        // Alpha 51 is 20 percent of 255 and 17 about 7 percent, giving faint white for the
        // buffered and unplayed parts of the track.
        int secondaryColor = ColorUtils.setAlphaComponent(Color.WHITE, 51);
        int inactiveColor = ColorUtils.setAlphaComponent(Color.WHITE, 17);

        progressSlider.setTrackSecondaryTintList(ColorStateList.valueOf(secondaryColor));
        progressSlider.setTrackInactiveTintList(ColorStateList.valueOf(inactiveColor));

        // Resting sizes and colours are set first, then the target ones; both sets reach the
        // slider through setEffect.
        SliderEffect effect = new SliderEffect(progressSlider);

        effect.setTrackHeight(PlayerUtils.dp2px(getContext(), 3));
        effect.setThumbHeight(PlayerUtils.dp2px(getContext(), 6));
        effect.setThumbWidth(PlayerUtils.dp2px(getContext(), 6));
        effect.setThumbRadius(PlayerUtils.dp2px(getContext(), 3));
        // 颜色设置
        effect.setThumbColor(thumbColor);
        effect.setTrackColor(Color.WHITE);
        effect.setInactiveTrackColor(inactiveColor);

        // Every target is larger than its resting value: the track goes from 3 to 12 dp, the thumb
        // from 6 by 6 to 8 wide and 16 high, and its radius from 3 to 5.
        effect.setTargetTrackHeight(PlayerUtils.dp2px(getContext(), 12));
        effect.setTargetThumbHeight(PlayerUtils.dp2px(getContext(), 16));

        effect.setTargetThumbWidth(PlayerUtils.dp2px(getContext(), 8));
        effect.setTargetThumbRadius(PlayerUtils.dp2px(getContext(), 5));

        effect.setTargetThumbColor(Color.WHITE);
        // Alpha 221 is about 87 percent, so the active track is slightly translucent in its target
        // state, while the inactive track rises from alpha 17 to 51.
        effect.setTargetTrackColor(ColorUtils.setAlphaComponent(Color.WHITE, 221));
        effect.setTargetInactiveTrackColor(ColorUtils.setAlphaComponent(Color.WHITE, 51));

        effect.setCallback(new SliderEffect.Callback() {
            @Override
            public void onUpdate(NiftySlider slider) {

            }
        });

        progressSlider.setEffect(effect);


        // These tints equal the effect's resting colours: white track, inactiveColor for the
        // unplayed part and thumbColor for the thumb.
        progressSlider.setTrackTintList(ColorStateList.valueOf(Color.WHITE));
        progressSlider.setTrackInactiveTintList(ColorStateList.valueOf(inactiveColor));
        progressSlider.setThumbTintList(ColorStateList.valueOf(thumbColor));
        progressSlider.setThumbShadowColor(Color.BLACK);

        // Touch start and stop drive seeking, while value changes only refresh the current-time
        // text during a drag.
        progressSlider.setOnSliderTouchListener(this);
        progressSlider.setOnValueChangeListener(this::onValueChange);
    }

    @Override
    public void onStartTrackingTouch(NiftySlider slider) {
        Log.e("VodControlView", "onStopTrackingTouch=" + slider.getValue());
        // Maps the slider value onto the media length: with a duration of 60000, value 500 and
        // valueTo 1000, the start position is 60000 * 500 / 1000 = 30000.
        long newPosition = (long) (playerController.getDuration() * slider.getValue() / progressSlider.getValueTo());
        // 记录拖动的位置
        seekPosition = newPosition;
        // With seeking set and progress ticks stopped, only the user's drag moves the thumb;
        // stopping fade-out keeps the controls on screen for the whole drag.
        seeking = true;
        // 不隐藏 SeekBar
        playerController.stopProgress();
        playerController.stopFadeOut();
        // The time readout is shown only while dragging; onStopTrackingTouch hides it again with
        // INVISIBLE, which keeps its layout space.
        layoutTime.setVisibility(VISIBLE);
    }

    /**
     * Same setup as the single-argument constructor, with XML attributes passed on to FrameLayout.
     */
    public TiktokVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        layoutTitle = findViewById(R.id.layout_title);
        layoutTime = findViewById(R.id.layout_time);
        titleView = findViewById(R.id.iv_title);
        backView = findViewById(R.id.iv_back);
        moreView = findViewById(R.id.iv_create_more);
        progressSlider = findViewById(R.id.nifty_slider);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        int thumbColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(Color.WHITE, 85), Color.WHITE);
        int secondaryColor = ColorUtils.setAlphaComponent(Color.WHITE, 51);
        int inactiveColor = ColorUtils.setAlphaComponent(Color.WHITE, 17);

        progressSlider.setTrackSecondaryTintList(ColorStateList.valueOf(secondaryColor));
        progressSlider.setTrackInactiveTintList(ColorStateList.valueOf(inactiveColor));

        SliderEffect effect = new SliderEffect(progressSlider);

        effect.setTrackHeight(PlayerUtils.dp2px(getContext(), 3));
        effect.setThumbHeight(PlayerUtils.dp2px(getContext(), 6));
        effect.setThumbWidth(PlayerUtils.dp2px(getContext(), 6));
        effect.setThumbRadius(PlayerUtils.dp2px(getContext(), 3));
        // 颜色设置
        effect.setThumbColor(thumbColor);
        effect.setTrackColor(Color.WHITE);
        effect.setInactiveTrackColor(inactiveColor);

        effect.setTargetTrackHeight(PlayerUtils.dp2px(getContext(), 12));
        effect.setTargetThumbHeight(PlayerUtils.dp2px(getContext(), 16));

        effect.setTargetThumbWidth(PlayerUtils.dp2px(getContext(), 8));
        effect.setTargetThumbRadius(PlayerUtils.dp2px(getContext(), 5));

        effect.setTargetThumbColor(Color.WHITE);
        effect.setTargetTrackColor(ColorUtils.setAlphaComponent(Color.WHITE, 221));
        effect.setTargetInactiveTrackColor(ColorUtils.setAlphaComponent(Color.WHITE, 51));

        effect.setCallback(new SliderEffect.Callback() {
            @Override
            public void onUpdate(NiftySlider slider) {

            }
        });

        progressSlider.setEffect(effect);


        progressSlider.setTrackTintList(ColorStateList.valueOf(Color.WHITE));
        progressSlider.setTrackInactiveTintList(ColorStateList.valueOf(inactiveColor));
        progressSlider.setThumbTintList(ColorStateList.valueOf(thumbColor));
        progressSlider.setThumbShadowColor(Color.BLACK);

        progressSlider.setOnSliderTouchListener(this);
        progressSlider.setOnValueChangeListener(this::onValueChange);
    }

    /**
     * Same setup again, also passing a default style attribute to FrameLayout.
     */
    public TiktokVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        layoutTitle = findViewById(R.id.layout_title);
        layoutTime = findViewById(R.id.layout_time);
        titleView = findViewById(R.id.iv_title);
        backView = findViewById(R.id.iv_back);
        moreView = findViewById(R.id.iv_create_more);
        progressSlider = findViewById(R.id.nifty_slider);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        int thumbColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(Color.WHITE, 85), Color.WHITE);
        int secondaryColor = ColorUtils.setAlphaComponent(Color.WHITE, 51);
        int inactiveColor = ColorUtils.setAlphaComponent(Color.WHITE, 17);

        progressSlider.setTrackSecondaryTintList(ColorStateList.valueOf(secondaryColor));
        progressSlider.setTrackInactiveTintList(ColorStateList.valueOf(inactiveColor));

        SliderEffect effect = new SliderEffect(progressSlider);

        effect.setTrackHeight(PlayerUtils.dp2px(getContext(), 3));
        effect.setThumbHeight(PlayerUtils.dp2px(getContext(), 6));
        effect.setThumbWidth(PlayerUtils.dp2px(getContext(), 6));
        effect.setThumbRadius(PlayerUtils.dp2px(getContext(), 3));
        // 颜色设置
        effect.setThumbColor(thumbColor);
        effect.setTrackColor(Color.WHITE);
        effect.setInactiveTrackColor(inactiveColor);

        effect.setTargetTrackHeight(PlayerUtils.dp2px(getContext(), 12));
        effect.setTargetThumbHeight(PlayerUtils.dp2px(getContext(), 16));

        effect.setTargetThumbWidth(PlayerUtils.dp2px(getContext(), 8));
        effect.setTargetThumbRadius(PlayerUtils.dp2px(getContext(), 5));

        effect.setTargetThumbColor(Color.WHITE);
        effect.setTargetTrackColor(ColorUtils.setAlphaComponent(Color.WHITE, 221));
        effect.setTargetInactiveTrackColor(ColorUtils.setAlphaComponent(Color.WHITE, 51));

        effect.setCallback(new SliderEffect.Callback() {
            @Override
            public void onUpdate(NiftySlider slider) {

            }
        });

        progressSlider.setEffect(effect);


        progressSlider.setTrackTintList(ColorStateList.valueOf(Color.WHITE));
        progressSlider.setTrackInactiveTintList(ColorStateList.valueOf(inactiveColor));
        progressSlider.setThumbTintList(ColorStateList.valueOf(thumbColor));
        progressSlider.setThumbShadowColor(Color.BLACK);

        progressSlider.setOnSliderTouchListener(this);
        progressSlider.setOnValueChangeListener(this::onValueChange);
    }

    @Override
    public void onValueChange(NiftySlider slider, float value, boolean fromUser) {
        // Programmatic changes, such as those made by setProgress, are ignored, so only dragging
        // rewrites the time text.
        if (!fromUser) {
            return;
        }
        // Same mapping as at touch start, so the text previews where the player will land; value
        // 250 of 1000 on a 60000 duration shows the time for 15000.
        long newPosition = (long) (playerController.getDuration() * value / progressSlider.getValueTo());
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    /**
     * Called from every constructor before any subclass field is set; the layout it names must
     * contain every id looked up there, because the back, more and slider views are used
     * immediately.
     */
    public int getLayoutId() {
        return R.layout.tiktok_dkplayer_layout_vod_control_view;
    }

    @Override
    public void attach(ControlWrapper playerController) {
        this.playerController = playerController;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Error, preparing, prepared and aborted start hide the whole view; playing shows it and
        // starts progress ticks; buffering pauses them until buffered resumes them.
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                // The title bar follows the controller's own showing state, so it does not appear
                // alone while the rest of the controls are hidden.
                if (titleBarEnabled) {
                    if (playerController.isShowing()) {
                        layoutTitle.setVisibility(VISIBLE);
                    } else {
                        layoutTitle.setVisibility(GONE);
                    }
                } else {
                    layoutTitle.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                playerController.startProgress();
                break;
            case VideoView.STATE_BUFFERING:
                playerController.stopProgress();
                break;
            case VideoView.STATE_BUFFERED:
                playerController.startProgress();
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                // Idle and completion clear both the played and buffered values, so the next video
                // starts from an empty bar.
                progressSlider.setValue(0, true);
                progressSlider.setSecondaryValue(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(NiftySlider slider) {
        Log.e("VodControlView", "onStopTrackingTouch=" + slider.getValue());
        // Uses the slider's value at release rather than the last onValueChange, so the seek
        // target matches the thumb's final position.
        long newPosition = (long) (playerController.getDuration() * slider.getValue() / progressSlider.getValueTo());
        playerController.seekTo((int) newPosition);
        // Clearing seeking before restarting progress lets the resumed ticks reach setProgress
        // instead of being dropped.
        seeking = false;
        playerController.startProgress();
        playerController.startFadeOut();
        // 隐藏时间 TextView
        layoutTime.setVisibility(INVISIBLE);

        // 触发常规事件，并包含拖动的开始和结束位置信息
        if (progressListener != null) {
            // seekPosition still holds the value recorded at touch start, so the listener receives
            // both ends of the drag.
            progressListener.onSeek(seekPosition, newPosition);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the title bar and unlocking shows it, both without animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onPlayerStateChanged(int screenMode) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && playerController.hasCutout()) {
            activity.getRequestedOrientation();
            playerController.getCutoutHeight();
        }
    }

    /**
     * 设置标题栏是否可见
     *
     * @param visible   是否可见
     * @param animation 隐藏或者显示的动画
     */
    @Override
    public void onVisibilityChanged(boolean visible, Animation animation) {
        // The optional animation starts after the visibility change in either direction; a null
        // animation just switches visibility.
        if (visible) {
            layoutTitle.setVisibility(VISIBLE);
            if (animation != null) {
                layoutTitle.startAnimation(animation);
            }
        } else {
            layoutTitle.setVisibility(GONE);
            if (animation != null) {
                layoutTitle.startAnimation(animation);
            }
        }
    }

    /**
     * 更新进度
     *
     * @param duration    视频总时间
     * @param currentTime 视频当前时间
     */
    @Override
    public void setProgress(int duration, int currentTime) {
        // Ticks arriving during a drag are dropped entirely, including the time texts and the
        // listener call.
        if (seeking) return;
        if (progressSlider != null) {
            if (duration > 0) {
                progressSlider.setEnabled(true);
                // The 1.0 forces floating-point math: 15000 / 60000 in ints would be 0, while here
                // 0.25 * 1000 gives value 250.
                int pos = (int) (1.0 * currentTime / duration * progressSlider.getValueTo());
                progressSlider.setValue(pos, true);
            } else {
                // With no known duration, dragging is disabled and the thumb stays where it last
                // was.
                progressSlider.setEnabled(false);
            }
            int percent = playerController.getBufferedPercentage();
            // The percentage times 10 spans 0 to 1000 for 0 to 100 percent; at 95 or more the
            // buffered part is filled to valueTo.
            if (percent >= 95) { // 缓冲接近完成时直接填满
                progressSlider.setSecondaryValue(progressSlider.getValueTo());
            } else {
                progressSlider.setSecondaryValue(percent * 10);
            }
        }
        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime(currentTime));

        // 回调进度事件
        if (progressListener != null) {
            // The listener gets the raw values passed in, including ticks where duration is 0.
            progressListener.onProgress(duration, currentTime);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        // The SeekBar handlers mirror the slider ones but divide progress by progressSlider's
        // valueTo, so a SeekBar feeding them needs that same range.
        long newPosition = (long) (playerController.getDuration() * progress / progressSlider.getValueTo());
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 记录开始拖动的位置
        seekPosition = (long) (playerController.getDuration() * seekBar.getProgress() / progressSlider.getValueTo());
        // Unlike the slider version, the SeekBar start does not show the time layout, and its stop
        // does not hide it.
        seeking = true;
        // 不隐藏 SeekBar
        playerController.stopProgress();
        playerController.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long newPosition = (long) (playerController.getDuration() * seekBar.getProgress() / progressSlider.getValueTo());
        playerController.seekTo((int) newPosition);
        seeking = false;
        playerController.startProgress();
        playerController.startFadeOut();

        // 触发常规事件，并包含拖动的开始和结束位置信息
        if (progressListener != null) {
            progressListener.onSeek(seekPosition, newPosition);
        }
    }

    /**
     * Optional; while null, progress and seek events go nowhere, and each set call replaces the
     * previous listener.
     */
    public TiktokVodControlView.OnProgressListener progressListener;

    public void setOnProgressListener(TiktokVodControlView.OnProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnTitleListener(TiktokVodControlView.OnTitleListener listener) {

    }

    /**
     * onSeek receives positions in the units of getDuration; onProgress receives the duration and
     * current time exactly as setProgress got them.
     */
    public interface OnProgressListener {
        void onSeek(long startPosition, long endPosition);
        void onProgress(int duration, int currentTime);
    }

    public interface OnTitleListener {

    }

    /**
     * Only changes the text; whether the title bar is visible is decided by onPlayStateChanged,
     * onVisibilityChanged and onLockStateChanged.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
