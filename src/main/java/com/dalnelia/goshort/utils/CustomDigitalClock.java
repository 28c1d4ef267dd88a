/*
 * Counts down to endTime by rescheduling one Runnable on the view's own message queue. setEndTime
 * starts the count and detaching from the window stops it.
 */
package com.dalnelia.goshort.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/** A countdown to an end time (milliseconds), shown as HH:mm:ss and updated every second. */
public class CustomDigitalClock extends AppCompatTextView {
    public long endTime;
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Whole seconds left, rounded down and never below zero. With 3,725,000 ms left this
            // gives 3725 s, shown as 01:02:05. At 0 the text reads 00:00:00 and no further tick is
            // posted.
            long left = Math.max(0, endTime - System.currentTimeMillis()) / 1000;
            setText(String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // The pending tick is removed first, so only one chain runs after the end time changes.
        removeCallbacks(ticker);
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(ticker);
    }
}
