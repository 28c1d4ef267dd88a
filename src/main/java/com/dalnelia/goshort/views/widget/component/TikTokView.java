package com.dalnelia.goshort.views.widget.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A For You page over its video: the trailer's cover (the iv_thumb child) until the video plays; a tap
 * pauses or resumes it, double taps and long presses go to the listener.
 */
public class TikTokView extends PromoteDramaView {

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        super.setOnDoubleClickListener(new PromoteDramaView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                listener.onDoubleClick();
            }

            @Override
            public void onLongPress() {
                listener.onLongClick();
            }

            @Override
            public void onSingleClick() {
                if (controlWrapper != null) controlWrapper.togglePlay();
            }
        });
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();

        void onLongClick();
    }
}
