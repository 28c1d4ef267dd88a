/*
 * Adds no behaviour to AppCompatImageView. It declares only the two constructors, one for code and
 * one for XML inflation.
 */
package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 网格里的剧集封面
 */
public class GridViewItem extends AppCompatImageView {
    public GridViewItem(Context context) {
        super(context);
    }

    public GridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
