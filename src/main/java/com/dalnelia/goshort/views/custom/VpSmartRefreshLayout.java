package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.foryou.ForyouFragment;

/**
 * The refresh layout around the For You pager: a vertical drag refreshes only on the first page and
 * loads more only on the last one; on the other pages it turns the pager's page. The fragment decides
 * from its pages (updateLoadMoreState 1 dragging up, 2 dragging down) and sets the layout back when the
 * finger lifts (updateRefreshState).
 */
public class VpSmartRefreshLayout extends SmartRefreshLayout {
    public ForyouFragment fragment;
    public float downY;

    public VpSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(ForyouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (fragment != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = e.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (e.getY() != downY) {
                        fragment.updateLoadMoreState(e.getY() < downY ? 1 : 2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean handled = super.dispatchTouchEvent(e);
                    fragment.updateRefreshState();
                    return handled;
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
