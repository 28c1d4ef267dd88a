/*
 * The confirm button sends the user's token through MyHelpModel behind a loading indicator.
 * Success closes the dialog, saves the update time when the status is 3, and passes the result to
 * the optional listener. Failure keeps the dialog open and toasts a message.
 */
package help;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.binding.DialogHelpSuccessBinding;
import app.dialog.BaseLoadingDialog;
import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.ToastUtils;
import app.util.UserManager;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResMyHelp;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.MyHelpModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 助力成功：邀请用户开启自己的助力任务
 */
public class HelpTaskDialog extends BaseLoadingDialog {
    public DialogHelpSuccessBinding binding;
    public Listener helpListener;

    public HelpTaskDialog(Context context) {
        super(context);
        binding = DialogHelpSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setLayout(AppUtils.dp2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.btChop.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    public static HelpTaskDialog create(Context context) {
        return new HelpTaskDialog(context);
    }

    public void setListener(Listener listener) {
        this.helpListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any other click, here the close icon, only dismisses the dialog.
        if (v.getId() == R.id.bt_chop) {
            loadMyHelp();
        } else {
            dismiss();
        }
    }

    public void loadMyHelp() {
        MyHelpModel model = new MyHelpModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        model.params = params;
        showLoading();
        model.execute(new Callback<ResMyHelp>() {
            @Override
            public void onSuccess(int code, String msg, ResMyHelp myHelp) {
                dismissLoading();
                dismiss();
                // Only status 3 writes the update time, as a string, under "helpTasks" in shared
                // preferences; other statuses leave the stored value alone.
                if (myHelp.getStatus() == 3) {
                    SharedPrefs.put("helpTasks", String.valueOf(myHelp.getUpdateTime()));
                }
                // Without a listener, the result is only dismissed and, for status 3, saved.
                if (helpListener != null) {
                    helpListener.onHelp(myHelp);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                // An empty server message is replaced by a retry prompt when the network is up, or
                // by a no-network notice when it is down.
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.isNetworkAvailable(CCApplication.getInstance()) ? AppUtils.getString(R.string.failed_please_try_again) : AppUtils.getString(R.string.state_no_network);
                }
                ToastUtils.showToastText(msg);
            }
        });
    }

    public interface Listener {
        void onHelp(ResMyHelp myHelp);
    }
}
