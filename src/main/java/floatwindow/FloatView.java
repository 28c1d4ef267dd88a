/*
 * Implements a draggable floating video window placed through the WindowManager. The constructor's
 * offsets first set the window's starting position. On touch-down they are overwritten with the
 * finger's offset inside the view. Once a drag passes the touch slop, each move places the window
 * so the finger stays at that same spot.
 */
package floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalnelia.goshort.R;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 用于在 WindowManager 里展示的 View, 负责配置 LayoutParams 包括处理触摸事件
 */
public class FloatView extends FrameLayout {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public int touchDownRawX;
    public int touchDownRawY;

    /**
     * Hold the starting window position until the first touch-down, then the finger's offset
     * within the view used while dragging.
     */
    public int touchOffsetX;
    public int touchOffsetY;


    public FloatView(Context context, int touchOffsetX, int touchOffsetY) {
        super(context);
        this.touchOffsetX = touchOffsetX;
        this.touchOffsetY = touchOffsetY;

        init();
    }


    public final void init() {
        setBackgroundResource(R.drawable.shape_float_window_background);

        int dp1 = PlayerUtils.dp2px(getContext(), 1);
        // Adds a 1dp inset on all sides so the background shape shows around the content.
        setPadding(dp1, dp1, dp1, dp1);

        initWindowParams();
    }

    public final void initWindowParams() {
        windowManager = PlayerUtils.getWindowManager(getContext().getApplicationContext());

        layoutParams = new WindowManager.LayoutParams();
        // Android O and later require the application overlay type for windows drawn over other
        // apps; older releases use the system alert type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // A non-focusable window leaves key input to the window behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.FloatWindowAnimation;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        int windowWidth = PlayerUtils.dp2px(getContext(), 250.0F);
        layoutParams.width = windowWidth;
        // Height keeps a 16:9 ratio: at 500px wide the height is 500 * 9 / 16 = 281px after
        // integer division.
        layoutParams.height = (windowWidth * 9 / 16);
        layoutParams.x = touchOffsetX;
        layoutParams.y = touchOffsetY;
    }


    public boolean removeFromWindow() {
        // Returns true only when this view was attached and has been removed synchronously;
        // otherwise nothing happens and false is returned.
        if (windowManager != null && isAttachedToWindow()) {
            windowManager.removeViewImmediate(this);
            return true;
        }
        return false;
    }


    //--------------------------------------------------------------
    //                   触摸事件
    //--------------------------------------------------------------
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownRawX = (int) event.getRawX();
                touchDownRawY = (int) event.getRawY();

                touchOffsetX = (int) event.getX();
                // The status bar height is added here, so a move sets y to raw y minus the
                // finger's local y and the bar: raw 600, local 40, bar 60 gives 500.
                touchOffsetY = (int) (event.getY() + PlayerUtils.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = Math.abs(event.getRawX() - touchDownRawX);
                float offsetY = Math.abs(event.getRawY() - touchDownRawY);
                // Below the slop, events stay with the children so taps still work; beyond it on
                // either axis, the gesture is taken over as a drag.
                if (offsetX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    || offsetY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // 拦截事件并传递给 onTouchEvent 处理
                    return true;
                }
                break;
        }
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            // Moving the window by the finger's raw position minus the stored offset keeps the
            // touch point fixed under the finger.
            layoutParams.x = x - touchOffsetX;
            layoutParams.y = y - touchOffsetY;

            windowManager.updateViewLayout(this, layoutParams);
        }
        return super.onTouchEvent(event);
    }
}
