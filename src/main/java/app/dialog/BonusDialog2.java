/*
 * Shows a centered dialog with a bonus line and one OK button. Callers build it with create, set
 * the text and an optional listener, then show it. Tapping OK runs the listener first and then
 * dismisses the dialog.
 */
package app.dialog;

import app.binding.RechargeArrivesDialogBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalnelia.goshort.R;

public class BonusDialog2 extends Dialog implements View.OnClickListener {
	public Context context;
	public OkClickListener listener;
	public RechargeArrivesDialogBinding binding;

	public static BonusDialog2 create(Context context) {
		return new BonusDialog2(context);
	}

	public BonusDialog2(Context context) {
		super(context, R.style.Picture_Theme_Dialog);
		this.context = context;
		binding = RechargeArrivesDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.btOk.setOnClickListener(this::onClick);

		// Neither an outside touch nor the back key closes it, so the OK button is the only way
		// out.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setupWindow(context);
	}

	public void setBonusText(String bonus) {
		// The amount is followed by a space and the localized bonus word, so "50" becomes "50 "
		// plus that string.
		binding.tvBonus.setText(bonus + " " + context.getResources().getString(R.string.bonus));
	}

	public final void setupWindow(Context context) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width is the screen width divided by 1.2: a 1080 px screen gives 900 px, and the int
		// cast truncates any fraction.
		lp.width = (int) (width / 1.2);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
		getWindow().setAttributes(lp);
	}

	public void setListener(OkClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bt_ok) {
			if (listener != null) {
				listener.onClick(view);
			}
			dismiss();
		}
	}

	public interface OkClickListener {
		void onClick(View view);
	}
}
