/*
 * A dialog fragment that overlays one lazily created LoadingDialog, shown or dismissed only when
 * its isShowing state calls for it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.loading.LoadingDialog;

import com.dalnelia.goshort.R;

public class LoadingDialogFragment extends DialogFragment implements View.OnClickListener {
    public LoadingDialog loadingDialog;
    public Context context;

    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Picture_Theme_Dialog);
        // Captured here, so showLoading must not run before onCreate; the first LoadingDialog is
        // built with this context.
        context = getContext();
    }

    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }
}
