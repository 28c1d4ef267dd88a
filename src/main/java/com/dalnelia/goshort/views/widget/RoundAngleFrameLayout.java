/*
 * Clips everything its children draw to a rounded rectangle of the view's current size, with a
 * radius per corner read from attributes.
 */
package com.dalnelia.goshort.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalnelia.goshort.R;

/** A FrameLayout whose children are clipped to rounded corners (radiuss, or each corner's radius). */
public class RoundAngleFrameLayout extends FrameLayout {
    /**
     * Eight values in the form Path.addRoundRect takes: an x and a y radius per corner, clockwise
     * from top-left.
     */
    public final float[] radii = new float[8];
    public final Path path = new Path();

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
        float radius = a.getDimension(R.styleable.RoundAngleFrameLayout_radiuss, 0);
        float[] corners = {
                a.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, radius),
                a.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, radius),
                a.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, radius),
                a.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, radius)};
        a.recycle();
        for (int i = 0; i < 8; i++) {
            // i / 2 gives each corner the same x and y radius: indexes 0 and 1 take top-left, 2
            // and 3 top-right, and so on.
            radii[i] = corners[i / 2];
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        int save = canvas.save();
        // Only dispatchDraw is clipped, so the layout's own background still draws with square
        // corners; restoring afterwards keeps later drawing unclipped.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
