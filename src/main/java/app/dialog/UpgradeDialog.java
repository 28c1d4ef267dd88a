/*
 * Upgrade prompt with a title, a message, an upgrade button and a close icon. setCloseVisible can
 * hide the close icon and lock the dialog open. Tapping upgrade calls the UpgradeListener and
 * dismisses, but only when a listener is set; tapping close dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dalnelia.goshort.R;

import app.binding.DialogUpgradeBinding;

public class UpgradeDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public DialogUpgradeBinding binding;
    public UpgradeListener listener;

    public UpgradeDialog(Context context) {
        super(context, R.style.Picture_Theme_Dialog);
        this.context = context;

        binding = DialogUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btUpgrade.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        setLayout(context);
    }



    public final void setLayout(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // For example, a 1080 px wide screen gives 1080 / 1.3 = 830.8, which is truncated to 830
        // px.
        params.width = (int) (screenWidth / 1.3);
        params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(params);
    }

    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * This String overload writes to tvTitle and is the one a String argument selects; a
     * CharSequence argument reaches Dialog's own setTitle instead.
     */
    public void setTitle(String title){
       binding.tvTitle.setText(title);
    }

    public void setMessage(String message){
        binding.tvContent.setText(message);
    }

    /**
     * Hiding the close icon also makes the dialog non-cancelable, so back and outside taps stop
     * closing it. Passing true later shows the icon again but does not restore cancelability.
     */
    public void setCloseVisible(boolean isVisible){
        if (!isVisible){
            binding.ivClose.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            binding.ivClose.setVisibility(View.VISIBLE);
        }
    }


    /**
     * If no listener is set, the upgrade button does nothing, and a dialog with the close icon
     * hidden can then only be closed by code.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_upgrade){
            if (listener != null){
                listener.onClick(v);
                dismiss();
            }
        } else if (id == R.id.iv_close){
            dismiss();
        }
    }

    public interface UpgradeListener{
        void onClick(View view);
    }
}
