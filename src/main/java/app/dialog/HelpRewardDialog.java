/*
 * Shows the ticket amount and, on OK, claims the reward from the server using the user's token. On
 * success the app balance is refreshed. Success and failure both end with a toast and the dialog
 * closed.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.binding.MovieTicketsArriveDialogBinding;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResReceiveHelpTasks;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.ReceiveHelpTasksModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 助力任务完成：领取观影券
 */
public class HelpRewardDialog extends BaseLoadingDialog {
    public MovieTicketsArriveDialogBinding binding;

    public HelpRewardDialog(Context context) {
        super(context);
        binding = MovieTicketsArriveDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Fixed at 300dp wide, converted for this screen, and as tall as its content.
        getWindow().setLayout(AppUtils.dp2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.btOk.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    public static HelpRewardDialog create(Context context) {
        return new HelpRewardDialog(context);
    }

    public void setTicketsQuantity(int quantity) {
        binding.tvMovieTickets.setText("+" + quantity);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button claims the reward; the close icon, the other view given this
        // listener, just dismisses.
        if (v.getId() == R.id.bt_ok) {
            receiveTickets();
        } else {
            dismiss();
        }
    }

    public void receiveTickets() {
        ReceiveHelpTasksModel model = new ReceiveHelpTasksModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        // Replaces the model's parameter map, so the token is the only parameter sent.
        model.params = params;
        model.execute(new Callback<ResReceiveHelpTasks>() {
            @Override
            public void onSuccess(int code, String msg, ResReceiveHelpTasks data) {
                ToastUtils.showToast(R.string.reward_received_successfully);
                CCApplication.getInstance().refreshBalance();
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                // An empty server message becomes a generic retry text when a network is
                // connected, or a no-network text when none is.
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.isNetworkAvailable(CCApplication.getInstance()) ? AppUtils.getString(R.string.failed_please_try_again) : AppUtils.getString(R.string.state_no_network);
                }
                ToastUtils.showToastText(msg);
                dismiss();
            }
        });
    }
}
