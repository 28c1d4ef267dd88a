package sheet;

import android.view.View;

/**
 * 检查子视图是否可以继续拖动
 */
public interface DragChecker {
   /**
    * 是否可以继续向上拖动
    */
   boolean canDragUp(View target);

   /**
    * 是否可以继续向下拖动
    */
   boolean canDragDown(View target);
}
