/*
 * Adds a fixed gap above every list item except the first, so items are separated without extra
 * space at the top of the list.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int cellPadding) {
        this.spacing = cellPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        // Position 0 gets no top offset, and the other sides of outRect are left as the framework
        // passed them.
        if (position != 0) {
            outRect.top = spacing;
        }
    }
}
