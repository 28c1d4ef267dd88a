/*
 * Listener that receives the refresh layout with its previous and new state on a change.
 */
package sheet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 状态改变监听器
 */
public interface StateChangeListener {
   void onStateChanged(RefreshLayout refreshLayout ,RefreshState oldState, RefreshState newState);
}
