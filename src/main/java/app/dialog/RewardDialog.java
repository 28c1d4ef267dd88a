/*
 * Shows a centered dialog with bonus points and coins, each prefixed with a plus sign. Because it
 * cannot be canceled, only its OK button closes it.
 */
package app.dialog;

import app.binding.RechargeSuccessfulDialogBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalnelia.goshort.R;

public class RewardDialog extends Dialog implements View.OnClickListener {
	public Context context;
	public RechargeSuccessfulDialogBinding binding;

	public static RewardDialog create(Context context) {
		return new RewardDialog(context);
	}

	public RewardDialog(Context context) {
		super(context, R.style.Picture_Theme_Dialog);
		this.context = context;
		binding = RechargeSuccessfulDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.btOk.setOnClickListener(this::onClick);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setupWindow(context);
	}

	public void setPoints(String bonusText) {
		// Callers pass the number as text, so "20" shows "+20"; setCoins formats its value the
		// same way.
		binding.tvBonus.setText("+" + bonusText);
	}

	public void setCoins(String coins) {
		binding.tvCoins.setText("+" + coins);
	}

	public final void setupWindow(Context context) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// A 1080 px screen gives 830 px, because the int cast drops the .77.
		lp.width = (int) (width / 1.3);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bt_ok) {
			dismiss();
		}
	}
}
