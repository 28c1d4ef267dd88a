/*
 * Measures and places children in wrapped rows. rows() greedily fills each row until the next
 * child's margin-inclusive width would pass the available width, and both onMeasure and onLayout
 * call it, so they split rows the same way. onMeasure reports the widest row and the summed row
 * heights plus padding, while onLayout shifts each row by the gravity and stacks the rows top to
 * bottom. Children must carry MarginLayoutParams, which the generate and check overrides ensure.
 */
package com.dalnelia.goshort.views.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ui.attrs.ViewStyleables;

/**
 * Lays its children out in rows, left to right, starting a new row where the width runs out; each row
 * sits left, centred or right (attribute tag_gravity).
 */
public class FlowLayout extends ViewGroup {
    public static final int LEFT = -1;
    public static final int CENTER = 0;
    public static final int RIGHT = 1;

    /**
     * Set from tag_gravity; only CENTER and RIGHT change the layout, so any other value lays rows
     * out from the left.
     */
    public int gravity = LEFT;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, ViewStyleables.TagFlowLayout);
        gravity = array.getInt(ViewStyleables.TagFlowLayout_tag_gravity, LEFT);
        array.recycle();
    }

    /** The visible children split into rows no wider than width. */
    public List<List<View>> rows(int width) {
        List<List<View>> rows = new ArrayList<>();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and are left out of every row, so they are neither
            // measured nor laid out.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = outerWidth(child);
            // A child starts a new row only when the current row already holds something, so a
            // child wider than width still gets a row of its own. For width 100 and children 40,
            // 40 and 30 wide, the rows are [40, 40] and [30].
            if (!row.isEmpty() && rowWidth + childWidth > width) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += childWidth;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    public static int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    public static int outerHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Each child is measured as if it had the whole width, with nothing counted as
                // used, and rows() decides the wrapping afterwards.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int width = 0;
        int height = 0;
        for (List<View> row : rows(available)) {
            int rowWidth = 0;
            int rowHeight = 0;
            for (View child : row) {
                rowWidth += outerWidth(child);
                rowHeight = Math.max(rowHeight, outerHeight(child));
            }
            width = Math.max(width, rowWidth);
            height += rowHeight;
        }
        // resolveSize lets an EXACTLY spec override the content size and caps it under AT_MOST.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are split again from the final width, which can differ from the one seen while
        // measuring.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> row : rows(available)) {
            int rowWidth = 0;
            int rowHeight = 0;
            for (View child : row) {
                rowWidth += outerWidth(child);
                rowHeight = Math.max(rowHeight, outerHeight(child));
            }
            int left = getPaddingLeft();
            if (gravity == CENTER) {
                // For available 100 and a row 80 wide, CENTER moves the row's first child 10 to
                // the right and RIGHT moves it 20.
                left += (available - rowWidth) / 2;
            } else if (gravity == RIGHT) {
                left += available - rowWidth;
            }
            for (View child : row) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += outerWidth(child);
            }
            // A row is as tall as its tallest child with margins; shorter children stay at the
            // row's top.
            top += rowHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // outerWidth and outerHeight cast to MarginLayoutParams, so any other params are converted
        // by the generate overrides.
        return p instanceof MarginLayoutParams;
    }
}
