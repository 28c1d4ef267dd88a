package ui;

import com.dalnelia.goshort.http.bean.BeanLogin;

import base.ActivityContract;

/**
 * Phone + password login (LoginPresenter2 / SetPasswordActivity).
 */
public interface LoginView extends ActivityContract {
    void onLoginSuccess(BeanLogin data);
}
