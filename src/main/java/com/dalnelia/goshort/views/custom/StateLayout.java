/*
 * Overlays a content area with a progress bar, a retry text and an empty text, and shows one group
 * at a time according to a numeric state. The three built-in views are created in the constructor,
 * and any child added afterwards, such as those inflated from XML, counts as content. setStateType
 * walks all children and sets each one VISIBLE or GONE, and onViewAdded reapplies it so that late
 * children follow the current state. Tapping the error text moves to the loading state and asks
 * the reload listener to fetch again.
 */
package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.AppUtils;

import com.dalnelia.goshort.R;

import ui.attrs.ViewStyleables;

/**
 * 页面状态布局：1 加载中，2 加载失败（点击重试），4 无数据，5 显示内容
 */
public class StateLayout extends FrameLayout {
    public ProgressBar loadingView;
    public TextView errorView;
    public TextView emptyView;
    public OnReloadListener reloadListener;
    public int stateType = 5;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background attribute, transparent by default, is painted behind the error and empty
        // texts so they cover the content.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.StateLayout);
        int background = typedArray.getColor(ViewStyleables.StateLayout_background_color, Color.TRANSPARENT);
        typedArray.recycle();

        loadingView = new ProgressBar(context);
        errorView = createText(context, background);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing; with one, loading shows before onReload
                // runs, so the listener may set another state at once.
                if (reloadListener != null) {
                    setStateType(1);
                    reloadListener.onReload();
                }
            }
        });
        emptyView = createText(context, background);
        emptyView.setText(R.string.state_empty);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(loadingView, params);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStateType(5);
    }

    public final TextView createText(Context context, int background) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(background);
        return textView;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
        if (stateType == 2) {
            // The message is chosen when the state is set: a failure text while a network is
            // available, otherwise a no-network text.
            errorView.setText(AppUtils.isNetworkAvailable(getContext()) ? R.string.state_failed : R.string.state_no_network);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible;
            if (child == loadingView) {
                visible = stateType == 1;
            } else if (child == errorView) {
                visible = stateType == 2;
            } else if (child == emptyView) {
                visible = stateType == 4;
            } else {
                // Every child that is not one of the three built-in views is content, visible only
                // in state 5; a state other than 1, 2, 4 or 5 hides every child.
                visible = stateType == 5;
            }
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public int getStateType() {
        return stateType;
    }

    public void setNoData(String text) {
        emptyView.setText(text);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.reloadListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (emptyView != null) {
            // Reapplying the current state shows or hides the newly added child to match it.
            setStateType(stateType);
        }
    }

    public interface OnReloadListener {
        void onReload();
    }
}
