package sheet;

import refresh.RefreshLayout;

/**
 * 展开回调
 */
public interface OpenCallback {
   void onOpened(RefreshLayout refreshLayout);
}
