package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down (touches are swapped into the horizontal pager). setNextPageLocked(true)
 * keeps the user from swiping on to the next page (the playing episode is locked).
 */
public class VerticalViewPager extends ViewPager {
    public boolean nextPageLocked;
    public float downY;

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, transformer);
    }

    private final PageTransformer transformer = new PageTransformer() {
        @Override
        public void transformPage(@NonNull View page, float position) {
            page.setAlpha(position < -1 || position > 1 ? 0 : 1);
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    };

    /** Pages added by a jump (setCurrentItem) are transformed before their layout: transform them again where they lie. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            transformer.transformPage(page, (float) (page.getLeft() - getScrollX()) / getWidth());
        }
    }

    public void setNextPageLocked(boolean locked) {
        nextPageLocked = locked;
    }

    private boolean towardLockedPage(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return nextPageLocked && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() < downY;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth(), height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (towardLockedPage(ev)) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (towardLockedPage(ev)) {
            return true;
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
