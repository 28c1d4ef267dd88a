package sheet;

/**
 * 组合展开、关闭与状态改变回调
 */
public interface BottomSheetCallback extends StateChangeListener, LifecycleCallback{
}
