/*
 * Holds the view between attachView and detachView. Both isAttached and isViewAttached tell
 * callbacks whether the view is still set.
 */
package base;

/**
 * Presenter 基类：持有 View
 */
public class BasePresenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public boolean isAttached() {
        return isViewAttached();
    }
}
