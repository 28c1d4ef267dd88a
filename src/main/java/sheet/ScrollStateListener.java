package sheet;

/**
 * 滚动状态监听器
 */
public interface ScrollStateListener {
   /**
    * @param canScrollUp 是否可以向上滚动
    * @param canScrollDown 是否可以向下滚动
    */
   void onScrollEnabled(boolean canScrollUp ,boolean canScrollDown);
}
