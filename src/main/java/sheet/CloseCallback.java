/*
 * Callback that receives the refresh layout once it has closed.
 */
package sheet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 关闭回调
 */
public interface CloseCallback {
   void onClosed(RefreshLayout refreshLayout);
}
