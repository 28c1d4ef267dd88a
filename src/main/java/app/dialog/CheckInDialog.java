/*
 * Shows a grid of daily check-in rewards for a premium pack and lets the user claim today's
 * reward. The constructor takes the pack's list and draws it with renderCheckIns. It then either
 * schedules the claimed animation for one second later or shows the claim button. A claim calls
 * the check-in model; on success the handler marks the current entry, redraws the grid, pops
 * today's icon and shows a toast. Rendering, claiming and the animation all share the list,
 * todayView and the handler.
 */
package app.dialog;

import app.binding.PremiumPacksDialogBinding;
import app.loading.LoadingDialog;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.PremiumPackCheckIn;
import com.dalnelia.goshort.http.bean.ResCheckInPremiumPacks;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.CheckInPremiumPacksModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckInDialog extends Dialog implements View.OnClickListener {
	public Context context;
	public ClaimListener listener;
	public PremiumPacksDialogBinding binding;
	public CheckInPremiumPacksModel checkInModel;
	public PremiumPackCheckIn pack;
	public AnimatorSet animatorSet;
	public ImageView todayView;
	/**
	 * When true, the current day starts with the plain icon and the claimed look plays
	 * automatically; when false, the claim button is shown instead.
	 */
	public boolean showCurrentIcon = true;
	public LoadingDialog loadingDialog;
	public List<PremiumPackCheckIn.CheckIn> checkInList = new ArrayList<>();
	/**
	 * A tension of 4 makes the scale pass beyond full size before it settles.
	 */
	public static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4f);

	// Marks today's entry as checked in, redraws the grid and animates today's icon
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every entry flagged current gets check-in value 2, which renderCheckIns draws with
			// the qdwc icon and a faded background.
			for (int i = 0; i < checkInList.size(); i++) {
				if (checkInList.get(i).isCurrent()) {
					checkInList.get(i).setCheckIn(2);
				}
			}

			renderCheckIns();
			// todayView is set by the render just above; it stays null if no entry is current, and
			// then only the toast is shown.
			if (todayView != null) {
				todayView.setBackgroundResource(R.mipmap.qdwc);
				animatePop(todayView);
			}
			ToastUtils.showToast(R.string.todays_reward_has_been_collected);
		}
	};

	public static CheckInDialog create(Context context, PremiumPackCheckIn pack, boolean showCurrentIcon) {
		return new CheckInDialog(context, pack, showCurrentIcon);
	}

	public CheckInDialog(Context context, PremiumPackCheckIn pack, boolean showCurrentIcon) {
		super(context, R.style.Picture_Theme_Dialog);

		this.context = context;
		this.pack = pack;
		this.showCurrentIcon = showCurrentIcon;
		binding = PremiumPacksDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.ivClose.setOnClickListener(this::onClick);
		binding.btClaim.setOnClickListener(this::onClick);

		// With 30 obtained, this shows the total word followed by ": 30 / ", and tvTotal beside it
		// shows the pack bonus, such as 70.
		binding.tvObtain.setText(context.getResources().getString(R.string.total) + ": " + pack.getObtainedBonus() + " / ");
		binding.tvTotal.setText(pack.getBonus() + "");

		checkInList = pack.getCheckInList();

		renderCheckIns();

		setupWindow(context);

		if (showCurrentIcon) {
			binding.btClaim.setVisibility(View.GONE);
			// The message arrives after 1000 ms and runs the handler that marks today as claimed.
			handler.sendEmptyMessageDelayed(1, 1000);
		} else {
			binding.btClaim.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drops a still-pending delayed message, so the grid is not redrawn and the toast is not
		// shown after the dialog stops.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Sends the token and recharge id to the check-in model and keeps the loading dialog up until
	 * either callback runs.
	 */
	public void claimReward(int id) {
		checkInModel = new CheckInPremiumPacksModel();
		Map<String, String> params = new HashMap<>();
		params.put("token", UserManager.getToken());
		params.put("rechargeId", id + "");
		checkInModel.params = params;
		showLoading();
		checkInModel.execute(new Callback<ResCheckInPremiumPacks>() {
			@Override
			public void onSuccess(int code, String msg, ResCheckInPremiumPacks data) {
				dismissLoading();

				// The new total adds the returned bonus to the pack's obtained bonus, so 30 + 10
				// shows 40; the pack object itself is not changed.
				binding.tvObtain.setText(context.getResources().getString(R.string.total) + ": " + (pack.getObtainedBonus() + data.getBonus()) + " / ");
				binding.btClaim.setVisibility(View.GONE);
				handler.sendEmptyMessage(1);
				if (listener != null) {
					listener.onClaim();
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				dismissLoading();
				// An empty server message becomes a generic retry text when the network is up, or
				// a no-network text when it is not.
				if (TextUtils.isEmpty(msg)) {
					if (AppUtils.isNetworkConnected(CCApplication.getInstance())) {
						msg = AppUtils.getString(R.string.failed_please_try_again);
					} else {
						msg = AppUtils.getString(R.string.state_no_network);
					}
				}
				ToastUtils.showToastText(msg);
			}
		});
	}

	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void showLoading() {
		// One loading dialog is created lazily and reused; the isShowing checks make repeated show
		// or dismiss calls harmless.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public final void renderCheckIns() {
		// Rebuilds every cell from checkInList each time, so the handler can change states and
		// call this again.
		binding.gridlayout.removeAllViews();

		for (int i = 0; i < checkInList.size(); i++) {
			PremiumPackCheckIn.CheckIn checkIn = checkInList.get(i);
			View view = LayoutInflater.from(context).inflate(R.layout.item_permium_packs_check, null);
			TextView tvPoints = view.findViewById(R.id.tv_points);
			TextView tvDate = view.findViewById(R.id.tv_date);
			ImageView imageCheckIn = view.findViewById(R.id.icon_integral);
			ImageView iconTreasureChest = view.findViewById(R.id.icon_treasure_chest);
			LinearLayout layoutBg = view.findViewById(R.id.layout_bg);
			// Check-in value 1 gets the gray border and any other value the pink one; value 2 gets
			// the qdwc icon.
			layoutBg.setBackgroundResource(checkIn.getCheckIn() == 1 ? R.drawable.border_gray1f2_10 : R.drawable.border_pink10);
			imageCheckIn.setBackgroundResource(checkIn.getCheckIn() == 2 ? R.mipmap.qdwc : R.mipmap.icon_integral);
			// Values 2 and 3 fade the background to alpha 20 of 255; other values draw it fully
			// opaque.
			if (checkIn.getCheckIn() == 2 || checkIn.getCheckIn() == 3) {
				layoutBg.getBackground().setAlpha(20);
			} else {
				layoutBg.getBackground().setAlpha(255);
			}

			if (checkInList.get(i).isCurrent()) {
				todayView = imageCheckIn;
				// Replaces the claimed icon for the current day with the plain one, so the
				// handler's later swap to qdwc and its pop are visible.
				if (showCurrentIcon) {
					imageCheckIn.setBackgroundResource(R.mipmap.icon_integral);
				}
			}

			tvPoints.setText("+" + checkIn.getBonus());
			if (checkInList.get(i).isCurrent()) {
				tvDate.setText(context.getResources().getString(R.string.today));
			} else {
				// Other days are labeled by position, so index 4 reads as the day word followed by
				// 5.
				tvDate.setText(context.getResources().getString(R.string.day) + " " + (i + 1));
			}
			// Four cells per row, so index 5 lands at row 1, column 1.
			int row = i / 4;
			int col = i % 4;

			GridLayout.Spec rowSpec = GridLayout.spec(row, 1f);
			GridLayout.Spec colSpec = GridLayout.spec(col, 1f);
			if (i == checkInList.size() - 1) {
				iconTreasureChest.setVisibility(View.VISIBLE);
				// The last cell shows the treasure chest and spans two columns; with 7 entries,
				// index 6 sits at row 1 and covers columns 2 and 3.
				colSpec = GridLayout.spec(col, 2, 1f);
			}
			GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
			params.leftMargin = AppUtils.dpToPx(context, 5);
			params.rightMargin = AppUtils.dpToPx(context, 5);
			params.topMargin = AppUtils.dpToPx(context, 10);
			binding.gridlayout.addView(view, params);
		}
	}

	public final void setupWindow(Context context) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (int) (width / 1.2);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		getWindow().setWindowAnimations(R.style.PictureThemeDialogWindowStyle);
		getWindow().setAttributes(lp);
	}

	public void setListener(ClaimListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_close) {
			dismiss();
		} else if (id == R.id.bt_claim) {
			// Claims with the pack's recharge id; the close icon only dismisses.
			claimReward(pack.getRechargeId());
		}
	}

	public void animatePop(View view) {
		animatorSet = new AnimatorSet();
		// Both axes grow from 0.2 to 1.0 together over 550 ms, so the icon appears to pop in.
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view,
				View.SCALE_Y, 0.2f, 1.0f);
		scaleY.setDuration(550);
		scaleY.setStartDelay(0);
		scaleY.setInterpolator(OVERSHOOT_INTERPOLATOR);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view,
				View.SCALE_X, 0.2f, 1.0f);
		scaleX.setDuration(550);
		scaleX.setStartDelay(0);
		scaleX.setInterpolator(OVERSHOOT_INTERPOLATOR);

		animatorSet.playTogether(scaleY, scaleX);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}
		});
		animatorSet.start();
	}

	public interface ClaimListener {
		void onClaim();
	}
}
