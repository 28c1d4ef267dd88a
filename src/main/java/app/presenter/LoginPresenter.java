/*
 * Sends a login request built from the caller's account details plus a device identifier, shows a
 * loading state, and reports the result to the attached LoginView. The response comes back through
 * a Callback whose onSuccess casts the payload to BeanLogin and passes it to handleSuccess, which
 * separates a server-side success from a server-side error code. Transport failures go through
 * onFailure instead, which always dismisses loading before reporting.
 */
package app.presenter;

import app.util.AppUtils;
import app.util.DeviceUtils;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.LoginModel;
import base.BasePresenter;
import contract.LoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录 Presenter
 */
public class LoginPresenter extends BasePresenter {
    public MyOkHttp okHttp = CCApplication.getInstance().getOkHttp();
    public LoginModel loginModel = new LoginModel();

    /**
     * Passes this presenter instance to the shared client's cancel method.
     */
    public void cancelRequests() {
        okHttp.cancel(this);
    }

    /**
     * type is final because the callback reads it later to stamp the returned BeanLogin; the other
     * arguments go into the request map unchanged.
     */
    public void login(final int type, String accessToken, String token, String email, String name, String avatar) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("access_token", accessToken);
        params.put("token", token);
        params.put("email", email);
        params.put("name", name);
        params.put("avatar", avatar);
        params.put("imei", DeviceUtils.getDeviceIdentifier());

        ((LoginView) view).showLoading();

        // params is assigned right before execute so the request carries this call's map.
        loginModel.params = params;
        loginModel.execute(new Callback() {


            public void handleSuccess(int code, String msg, BeanLogin data) {
                ((LoginView) view).dismissLoading();

                // Only code 10000 counts as a successful login; any other code, e.g. 10001, goes
                // to onError and its server message is shown as a toast.
                if (code == 10000) {
                    data.setType(type);

                    ((LoginView) view).onLoginSuccess(data);
                } else {
                    ((LoginView) view).onError(code, msg);
                    ((LoginView) view).showToastText(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ((LoginView) view).dismissLoading();
                ((LoginView) view).onError(code, msg);

                // The failure toast depends on connectivity: the generic failure text when a
                // network is available, otherwise the no-network text.
                if (AppUtils.isNetworkAvailable(CCApplication.getInstance()))
                    ((LoginView) view).showToast(R.string.state_failed);
                else
                    ((LoginView) view).showToast(R.string.state_no_network);
            }


            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Casts the untyped payload to BeanLogin; a payload of another type would throw
                // ClassCastException here.
                handleSuccess(code, msg, (BeanLogin) data);
            }
        });
    }
}
