package sheet;

import refresh.RefreshLayout;

import state.SheetState;

/**
 * 状态改变监听器
 */
public interface StateChangeListener {
   void onStateChanged(RefreshLayout refreshLayout ,SheetState oldState, SheetState newState);
}
