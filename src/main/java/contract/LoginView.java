/*
 * Callback contract for a login screen that receives the data of a successful login.
 */
package contract;

import com.dalnelia.goshort.http.bean.BeanLogin;

import base.ActivityContract;

/**
 * 第三方登录页面
 */
public interface LoginView extends ActivityContract {
    void onLoginSuccess(BeanLogin data);
}
