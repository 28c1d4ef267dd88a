/*
 * Base for dialogs styled Picture_Theme_Dialog that can overlay a single, lazily created
 * LoadingDialog; showLoading and dismissLoading check isShowing, so repeated calls do nothing
 * extra.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.loading.LoadingDialog;

import com.dalnelia.goshort.R;

public abstract class BaseLoadingDialog extends Dialog implements View.OnClickListener {
    public LoadingDialog loadingDialog;

    public Context context;

    public Callback2 listener;

    public BaseLoadingDialog(Context context) {
        super(context, R.style.Picture_Theme_Dialog);
        this.context = context;
    }

    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public void showLoading() {
        // Built on first use with the constructor's context, then reused for every later call.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    /**
     * Declares no methods; setListener only stores an instance for subclasses.
     */
    public interface Callback2 {

    }


}
