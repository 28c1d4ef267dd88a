/*
 * Lays out RecyclerView children in a line and uses the snap helper so that scrolling settles on a
 * single child. It records the latest requested scroll delta in scrollDistance. It also registers
 * itself for child attach and detach callbacks, whose handlers are empty.
 */
package com.dalnelia.goshort.views.tab;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener
{
  public PagerSnapHelper snapHelper;
  /**
   * Overwritten on every scroll call with the requested dx or dy, so its sign gives the last
   * direction asked for, not the distance the layout actually consumed.
   */
  public int scrollDistance;

  @Override
  public void onAttachedToWindow(RecyclerView view)
  {
    super.onAttachedToWindow(view);
    snapHelper.attachToRecyclerView(view);
    view.addOnChildAttachStateChangeListener(this);
  }

  @Override
  public void onChildViewAttachedToWindow(View view)
  {

  }

  @Override
  public void onChildViewDetachedFromWindow(View view)
  {

  }

  @Override
  public void onScrollStateChanged(int state)
  {
    if (state == RecyclerView.SCROLL_STATE_IDLE) {
      View nearestView = snapHelper.findSnapView(this);
      getPosition(nearestView);
    }
  }

  @Override
  public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state)
  {
    scrollDistance = dx;
    return super.scrollHorizontallyBy(dx, recycler, state);
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state)
  {
    scrollDistance = dy;
    return super.scrollVerticallyBy(dy, recycler, state);
  }

  protected ViewPagerLayoutManager()
  {
    super(null);
  }

}
