/*
 * Logs a user in with country code, phone, verification id and code, and password. It posts them
 * through the application's HTTP client and reports the result to a LoginView. Each request is
 * tagged with this presenter, so cancelLogin cancels whichever login is still pending.
 */
package app.presenter;

import app.util.AppUtils;

import android.text.TextUtils;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.http.builder.PostBuilder;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.HashMap;
import java.util.Map;

import base.BasePresenter;
import ui.LoginView;

public class LoginPresenter2 extends BasePresenter {
    public MyOkHttp httpClient;

    public LoginPresenter2() {
        httpClient = CCApplication.getInstance().getOkHttp();
    }

    public void cancelLogin() {
        httpClient.cancel(this);
    }

    /**
     * Only phone and vcode are checked for emptiness. If either is empty, its prompt toast is
     * shown and nothing is sent. cc, vid and password go through as given.
     */
    public void login(String cc, String phone, String password, String vid, String vcode) {
        if (TextUtils.isEmpty(phone)) {
            ((LoginView) view).showToast(R.string.please_enter_phone_number);
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            ((LoginView) view).showToast(R.string.please_enter_the_phone_verification_code);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("cc", cc);
        params.put("phone", phone);
        params.put("vid", vid);
        params.put("vcode", vcode);
        params.put("password", password);
        ((LoginView) view).showLoading();
        PostBuilder postBuilder = httpClient.post().url("https://www.dramas.example/api/login").params(params).tag(this);
        postBuilder.enqueue(new BeanResponseHandler<BeanLogin>() {
            @Override
            public void onSuccess(int code, String message, BeanLogin result) {
                ((LoginView) view).dismissLoading();
                // A response only counts as a login when its code is 10000. Any other code goes to
                // onError, and its message is shown as a toast.
                if (code == 10000) {
                    ((LoginView) view).onLoginSuccess(result);
                } else {
                    ((LoginView) view).onError(code, message);
                    ((LoginView) view).showToastText(message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ((LoginView) view).dismissLoading();
                // A transport failure shows a generic failure toast when the network is up, or a
                // no-network toast when it is down.
                if (AppUtils.isNetworkAvailable(CCApplication.getInstance())) {
                    ((LoginView) view).showToast(R.string.state_failed);
                } else {
                    ((LoginView) view).showToast(R.string.state_no_network);
                }
            }
        });
    }
}
