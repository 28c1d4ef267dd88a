/*
 * Yes/no confirmation dialog that fills two thirds of the screen width. When the yes branch is
 * taken, it calls the ConfirmListener if one is set and then dismisses. When the no branch is
 * taken, it only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dalnelia.goshort.R;

import app.binding.ClearCacheDialogBinding;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public ClearCacheDialogBinding binding;
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.Picture_Theme_Dialog);
        binding = ClearCacheDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.noButton.setOnClickListener(this);
        binding.yesButton.setOnClickListener(this);
        setLayout(context);
    }

    public static ConfirmDialog create(Context context){
        return new ConfirmDialog(context);
    }


    public final void setLayout(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // Dividing by 1.5 gives two thirds of the width; for example, 1080 px becomes 720 px.
        params.width = (int) (screenWidth / 1.5);
        params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(params);
    }


    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the other dialogs, the yes branch dismisses even when no listener is set, so a
     * confirmation without a listener simply closes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_yes){
            if (listener != null){
                listener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.bt_no){
            dismiss();
        }
    }

    /**
     * Receives the tapped view, so one listener can tell which button fired it.
     */
    public interface ConfirmListener{
        void onClick(View view);
    }
}
