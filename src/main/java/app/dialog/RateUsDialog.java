/*
 * Builds the dialog from its binding and sends both buttons to one click handler. It then centers
 * the window at a fraction of the screen width, with the dialog window animation.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dalnelia.goshort.R;

import app.binding.ScoresDialogBinding;

/**
 * Rate us (settings): "Rate us" opens the app's page in the store, "Next time" closes.
 */
public class RateUsDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public ScoresDialogBinding binding;

    public RateUsDialog(Context context) {
        super(context, R.style.Picture_Theme_Dialog);
        this.context = context;
        binding = ScoresDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btNo.setOnClickListener(this);
        binding.btYes.setOnClickListener(this);
        setLayout(context);
    }

    public static RateUsDialog create(Context context) {
        return new RateUsDialog(context);
    }

    public final void setLayout(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is the screen width divided by 1.3, truncated; a 1080-pixel screen gives 830
        // pixels.
        params.width = (int) (dm.widthPixels / 1.3);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_yes) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            // startActivity throws when no app handles the market scheme; the error is only
            // printed, so the dialog still closes.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached from both buttons, so Next time only closes the dialog.
        dismiss();
    }
}
