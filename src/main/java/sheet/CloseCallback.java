package sheet;

import refresh.RefreshLayout;

/**
 * 关闭回调
 */
public interface CloseCallback {
   void onClosed(RefreshLayout refreshLayout);
}
