package sheet;

/**
 * 生命周期
 */
public interface LifecycleCallback extends OpenCallback, CloseCallback {
}
