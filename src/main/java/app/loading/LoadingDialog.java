/*
 * A modal loading dialog whose DYLoadingView animates only while the dialog is shown. Its show and
 * dismiss methods start and stop the animation around the base Dialog behaviour.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.utils.DYLoadingView;

public class LoadingDialog extends Dialog {


    public DYLoadingView loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogTransBgLight);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        setContentView(contentView);

        // Back presses and outside touches cannot close it, so the code that shows it must call
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        loadingView = findViewById(R.id.loading);
    }


    @Override
    public void show() {
        // The animation starts before the window appears and stops before it is removed.
        loadingView.start();
        super.show();
    }

    @Override
    public void dismiss() {
        loadingView.stop();
        super.dismiss();
    }
}
