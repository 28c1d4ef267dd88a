/*
 * Builds one child view per adapter item and tracks the selected positions in a set of indexes,
 * mirroring it into each view's selected flag. setAdapter replaces all children and clears the
 * selection. Each child's click runs onTagClicked with its position, which updates the set under
 * the max_select limit and then notifies the select listener and the click listener, in that
 * order.
 */
package com.dalnelia.goshort.views.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import ui.attrs.ViewStyleables;

/**
 * A FlowLayout of tags from a TagAdapter: a click selects or deselects a tag (at most max_select at a
 * time, -1 for any number; with 1 a click moves the selection) and is reported to the listeners.
 */
public class TagFlowLayout extends FlowLayout {
    public int maxSelect;
    public TagAdapter adapter;
    public Set<Integer> selected = new HashSet<>();
    public OnTagClickListener onTagClickListener;
    public OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, ViewStyleables.TagFlowLayout);
        // -1 by default, meaning no limit; 0 allows no selection at all.
        maxSelect = array.getInt(ViewStyleables.TagFlowLayout_max_select, -1);
        array.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // position is copied into a final local so that each lambda keeps its own index.
            tag.setOnClickListener(v -> onTagClicked(v, position));
            addView(tag);
        }
    }

    public void onTagClicked(View tag, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            tag.setSelected(false);
        } else if (maxSelect == 1 && !selected.isEmpty()) {
            // With a single-selection limit the set holds one index, which is also that tag's
            // child index, because setAdapter adds children in adapter order.
            getChildAt(selected.iterator().next()).setSelected(false);
            selected.clear();
            selected.add(position);
            tag.setSelected(true);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            selected.add(position);
            tag.setSelected(true);
        }
        if (onSelectListener != null) {
            // The listener gets a copy, so keeping or changing it does not affect the layout's
            // selection.
            onSelectListener.onSelected(new HashSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
