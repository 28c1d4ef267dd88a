package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DKPlayer's VideoView (dkplayer-java 3.3.7) with the app's addition: a replay listener, told when the
 * video is played again (the complete view's replay button).
 */
public class VideoView extends BaseVideoView<AbstractPlayer> {
    public OnReplayListener onReplayListener;

    public VideoView(@NonNull Context context) {
        super(context);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnReplayListener(OnReplayListener listener) {
        onReplayListener = listener;
    }

    @Override
    public void replay(boolean resetPosition) {
        if (onReplayListener != null) {
            onReplayListener.reportEpisodeEvent();
        }
        super.replay(resetPosition);
    }

    public interface OnReplayListener {
        void reportEpisodeEvent();
    }
}
