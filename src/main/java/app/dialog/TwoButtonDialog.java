/*
 * Dialog with an optional icon above its title text, a content line and a yes/no button pair.
 * setMessageWithIcon loads the drawable through the stored context. Yes calls the
 * TwoButtonListener and then dismisses, but only when a listener is set; no always dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dalnelia.goshort.R;

import app.binding.ConfirmImageDialogBinding;

public class TwoButtonDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so setMessageWithIcon can resolve drawable resource ids.
     */
    public Context context;
    public ConfirmImageDialogBinding binding;
    public TwoButtonListener listener;

    public TwoButtonDialog(Context context) {
        super(context,  R.style.Picture_Theme_Dialog);
        this.context = context;
        binding = ConfirmImageDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btNo.setOnClickListener(this);
        binding.btYes.setOnClickListener(this);
        setLayout(context);
    }

    public static TwoButtonDialog create(Context context){
        return new TwoButtonDialog(context);
    }

    public void setPositiveText(String message){
        binding.btYes.setText(message);
    }

    /**
     * The text goes into tvContent, not into a button label.
     */
    public void setNegativeText(String message){
        binding.tvContent.setText(message);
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
     * Removes btNo from the layout with GONE, so it takes no space, and the no branch of onClick
     * can no longer be tapped.
     */
    public void hideIcon(){
        binding.btNo.setVisibility(View.GONE);
    }

    public void setListener(TwoButtonListener listener) {
        this.listener = listener;
    }

    /**
     * An icon of 0 means "no icon" and returns after setting the text. Because of that early
     * return, a drawable set by an earlier call stays in place.
     */
    public void setMessageWithIcon(String message, int icon){
        binding.tvTitle.setText(message);
        if (icon == 0){
            return;
        }
        Drawable drawable = context.getDrawable(icon);
        // The drawable goes in the top slot, above the text, at its own intrinsic size.
        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable,null, null);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no listener set, tapping yes neither notifies nor dismisses.
        if (id == R.id.bt_yes){
            if (listener != null){
                listener.onClick(v);
                dismiss();
            }
        } else if (id == R.id.bt_no){
            dismiss();
        }
    }

    public interface TwoButtonListener{
        void onClick(View view);
    }
}
