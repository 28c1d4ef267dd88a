/*
 * Confirm sends the token and the passwordId of the set ResDePass through HelpChopModel behind a
 * loading indicator. Success and failure both close the dialog and report to the optional
 * listener, failure with a message text. The close icon only dismisses.
 */
package help;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.binding.DialogHelpChopBinding;
import app.dialog.BaseLoadingDialog;
import app.util.AppUtils;
import app.util.UserManager;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.bean.ResDePass;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.HelpChopModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友分享口令验证通过后弹出：为好友助力
 */
public class PassVerifyDialog extends BaseLoadingDialog {
    public DialogHelpChopBinding binding;
    public ResDePass passData;
    public Listener passListener;

    public PassVerifyDialog(Context context) {
        super(context);
        binding = DialogHelpChopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setLayout(AppUtils.dp2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.btChop.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    public static PassVerifyDialog create(Context context) {
        return new PassVerifyDialog(context);
    }

    /**
     * Must be called before confirm is tapped, since confirmHelp reads the passwordId from it.
     */
    public void setPassData(ResDePass passData) {
        this.passData = passData;
    }

    public void setListener(Listener listener) {
        this.passListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_chop) {
            confirmHelp();
        } else {
            dismiss();
        }
    }

    public void confirmHelp() {
        HelpChopModel model = new HelpChopModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("passwordId", passData.getPasswordId());
        model.params = params;
        showLoading();
        model.execute(new Callback<BaseBean>() {
            @Override
            public void onSuccess(int code, String msg, BaseBean data) {
                dismissLoading();
                dismiss();
                // Success passes no data to the listener; the response body is ignored.
                if (passListener != null) {
                    passListener.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                // Failure also closes the dialog and leaves showing the message to the listener;
                // with no listener set, nothing is shown.
                dismiss();
                // An empty server message becomes a retry prompt when the network is up, or a
                // no-network notice when it is not.
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.isNetworkAvailable(CCApplication.getInstance()) ? AppUtils.getString(R.string.failed_please_try_again) : AppUtils.getString(R.string.state_no_network);
                }
                if (passListener != null) {
                    passListener.onFailure(msg);
                }
            }
        });
    }

    public interface Listener {
        void onSuccess();

        void onFailure(String text);
    }
}
