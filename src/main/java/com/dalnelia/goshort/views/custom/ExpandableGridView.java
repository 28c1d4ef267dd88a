package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * GridView that can measure tall enough to show every item instead of scrolling internally.
 */
public class ExpandableGridView extends GridView {
	/**
	 * Expanded by default.
	 */
	boolean expanded = true;
	public ExpandableGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			// Calculate entire height by providing a very large height hint.
			// But do not use the highest 2 bits of this integer; those are
			// reserved for the MeasureSpec mode.
			int expandSpec = View.MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
			// An AT_MOST bound this large lets the grid report the full height of its content.
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = getMeasuredHeight();
		} else {
			// When collapsed, it measures like a plain GridView.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Is the grid expanded? Expanded grids consume all the available space to
	 * display all of their items rather than showing a subset of those items in
	 * a smaller area with inner scrolling. For example, a vertically expanded
	 * grid displays all of its items at the cost of consuming possibly far more
	 * space than was allotted by the parent.
	 * 
	 * @see #setExpanded(boolean)
	 * 
	 * @return true if the grid is expanded
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Set the grid to be expanded or contracted. Expanded grids consume all the
	 * available space to display all of their items rather than showing a
	 * subset of those items in a smaller area with inner scrolling. For
	 * example, a vertically expanded grid displays all of its items at the cost
	 * of consuming possibly far more space than was allotted by the parent.
	 * 
	 * @see #isExpanded()
	 */
	public void setExpanded(boolean expanded) {
		// Does not request a layout; the change applies at the next measure pass.
		this.expanded = expanded;
	}

	public ExpandableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
