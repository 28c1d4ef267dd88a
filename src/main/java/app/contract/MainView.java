/*
 * Implemented by the main screen to show an upgrade check result.
 */
package app.contract;

import com.dalnelia.goshort.http.bean.ResUpgrade;

import base.ActivityContract;

/**
 * 主页面
 */
public interface MainView extends ActivityContract {
    void showUpgrade(ResUpgrade result);
}
