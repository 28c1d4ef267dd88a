/*
 * onCreate creates and attaches the presenter, onCreateView asks the subclass for its view,
 * onViewCreated runs initViews, and onDestroy detaches the presenter. The presenter therefore
 * exists before any view code runs and stays attached through onDestroyView until the fragment is
 * destroyed.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.loading.LoadingDialog;
import app.util.ToastUtils;

/**
 * Fragment 基类：创建 Presenter 和页面，加载框、提示
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements ActivityContract, View.OnClickListener {
    public T presenter;
    public LoadingDialog loadingDialog;

    public abstract T createPresenter();

    public abstract View createView();

    public abstract void initViews(View fragmentView);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // One loading dialog is made on first use and reused afterwards; requireContext throws if
        // the fragment is not attached.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
        }
        // Calling showLoading twice still shows the dialog once.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToastText(String text) {
        ToastUtils.showToastText(text);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    /**
     * Does nothing by default; subclasses that need to react to errors override it.
     */
    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onClick(View view) {
    }
}
