/*
 * Shows a centered report confirmation with Report and Cancel buttons. Report passes the tap to
 * the listener and closes the dialog only when a listener is set; Cancel just closes it.
 */
package app.dialog;

import app.binding.ReportDialogBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalnelia.goshort.R;

public class ReportDialog extends Dialog implements View.OnClickListener {
	public Context context;
	public ReportClickListener listener;
	public ReportDialogBinding binding;

	public ReportDialog(Context context) {
		super(context, R.style.Picture_Theme_Dialog);

		this.context = context;
		binding = ReportDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.btReport.setOnClickListener(this::onClick);
		binding.btCancel.setOnClickListener(this::onClick);

		setupWindow(context);
	}

	public final void setupWindow(Context context) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Narrower than the other dialogs: a 1080 px screen gives 720 px.
		lp.width = (int) (width / 1.5);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
		getWindow().setAttributes(lp);
	}

	public void setListener(ReportClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.bt_report) {
			if (listener != null) {
				listener.onClick(view);
				dismiss();
			}
		} else if (id == R.id.bt_cancel) {
			dismiss();
		}
	}

	public interface ReportClickListener {
		void onClick(View view);
	}
}
