/*
 * Gates a ViewPager's touch paging and the animation of programmatic page changes behind two flags
 * that callers may flip at any time; both start true, so it behaves as a plain ViewPager until one
 * is cleared.
 */
package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭左右滑动和切换动画的 ViewPager
 */
public class MyViewPager extends ViewPager {
    public boolean scrollble = true;
    public boolean smoothScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrollble false, super never sees the event, so no drag is tracked and the touch is
        // reported unhandled.
        return scrollble && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, smoothScroll);
    }
}
