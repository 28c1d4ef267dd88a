/*
 * Callback that receives the refresh layout once it has opened.
 */
package sheet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 展开回调
 */
public interface OpenCallback {
   void onOpened(RefreshLayout refreshLayout);
}
