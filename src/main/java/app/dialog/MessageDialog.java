/*
 * Message dialog with confirm and cancel texts that callers can replace after create. The message
 * goes into the title view. Confirm calls the MessageListener and then closes, but only when a
 * listener is set; cancel always closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dalnelia.goshort.R;

import app.binding.ConfirmDialogBinding;

public class MessageDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public ConfirmDialogBinding binding;
    public MessageListener listener;

    public MessageDialog(Context context) {
        super(context, R.style.Picture_Theme_Dialog);
        this.context = context;

        binding = ConfirmDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvConfirm.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        setLayout(context);
    }

    public static MessageDialog create(Context context){
        return new MessageDialog(context);
    }

    /**
     * Replaces the cancel label; call after create and before or after show.
     */
    public void setCancelText(String message){
        binding.tvCancel.setText(message);
    }

    public void setConfirmText(String message){
        binding.tvConfirm.setText(message);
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

    /**
     * The message text is written to tvTitle, the view this layout uses for its body line.
     */
    public void setMessage(String message){
        binding.tvTitle.setText(message);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }


    /**
     * With no listener set, tapping confirm leaves the dialog open; cancel dismisses in every
     * case.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm){
            if (listener != null){
                listener.onClick(v);
                dismiss();
            }
        } else if (id == R.id.tv_cancel){
            dismiss();
        }
    }

    public interface MessageListener{
        void onClick(View view);
    }
}
