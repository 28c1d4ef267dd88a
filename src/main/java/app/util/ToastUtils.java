/*
 * Shows short toasts near the bottom of the screen through one CustomToast. That toast is created
 * lazily on the application context and reused by every call, so a new message replaces the text
 * of the shared instance.
 */
package app.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.custom.CustomToast;

public abstract class ToastUtils {
    public static CustomToast toast;

    public static void showToast(int resId) {
        if (toast == null) {
            toast = new CustomToast(CCApplication.getInstance());
            toast.setText(resId);
        } else {
            toast.setText(resId);
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        // Bottom gravity with a 400-pixel vertical offset, applied again on every show.
        toast.setGravity(Gravity.BOTTOM, 0, 400);
        toast.show();
    }

    public static void showToastText(CharSequence text) {
        // Empty text returns early without showing or changing the toast.
        if (TextUtils.isEmpty(text.toString())) {
            return;
        }

        if (toast == null) {
            toast = new CustomToast(CCApplication.getInstance());
            toast.setText(text.toString());
        } else {
            toast.setText(text.toString());
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 400);
        toast.show();
    }
}
