/*
 * A centered reward dialog whose constructor inflates its layout, hooks the close icon to onClick
 * and sizes the window, so the setters only fill text into an already built view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.binding.CheckInSuccessDialogBinding;

import com.dalnelia.goshort.R;

/**
 * 奖励弹窗
 */

public class BonusDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public CheckInSuccessDialogBinding binding;

    public static BonusDialog create(Context context){
        return new BonusDialog(context);
    }

    public BonusDialog(Context context) {
        super(context, R.style.Picture_Theme_Dialog);
        this.context = context;
        binding = CheckInSuccessDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeIcon.setOnClickListener(this::onClick);
        configureWindow(context);
    }

    public void setBonusText(String bonusText) {
        // For 50 the text reads 50, a space and the bonus string.
        binding.bonusText.setText(bonusText + " " + context.getResources().getString(R.string.bonus));
    }

    /**
     * Width is two thirds of the screen: 1080 pixels wide gives 1080 / 1.5 = 720. The method is
     * final, so the constructor's call cannot reach a subclass override.
     */
    public final void configureWindow(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (screenWidth / 1.5);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(params);
    }

    public void setTicketCount(int ticketCount) {
        // A count of zero or less leaves the tickets text untouched, so its visibility stays as
        // the layout or an earlier call set it; 3 shows x3 followed by the movie_tickets string.
        if (ticketCount > 0) {
            binding.ticketsText.setVisibility(View.VISIBLE);
            binding.ticketsText.setText("x" + ticketCount + " " + context.getResources().getString(R.string.movie_tickets));
        }
    }

    public void setSubtitle(String subtitle) {
        binding.titleText.setText("" + subtitle);
    }


    @Override
    public void onClick(View v) {
        //关闭弹窗
        if (v.getId() == R.id.iv_close) {
            this.dismiss();
        }
    }



}
