/*
 * Asks the server whether an app upgrade is available, sending the user token and the current app
 * version, and passes any response to the view to display.
 */
package app.presenter;

import com.dalnelia.goshort.http.bean.ResUpgrade;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.model.UpgradeModel;

import java.util.HashMap;
import java.util.Map;

import base.BasePresenter;
import app.contract.MainView;
import app.util.AppInfo;
import app.util.UserManager;

public class MainPresenter extends BasePresenter<MainView> {

    public UpgradeModel upgradeModel = new UpgradeModel();

    public void checkUpgrade() {
        Map params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("version", AppInfo.getAppVersion());

        upgradeModel.params = params;
        upgradeModel.execute(new Callback<ResUpgrade>() {
            @Override
            public void onSuccess(int code, String msg, ResUpgrade result) {
                view.showUpgrade(result);
            }

            @Override
            public void onFailure(int code, String msg) {}
        });
    }
}
