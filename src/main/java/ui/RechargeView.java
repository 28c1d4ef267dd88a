package ui;

import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResRechargePackage;

import base.ActivityContract;

/** The store as RechargePresenter2 sees it. */
public interface RechargeView extends ActivityContract {
    void onRechargePackageLoaded(ResRechargePackage rechargePackage);

    /** The order is placed: pay it in the web cashier or Google Play. */
    void onPayUrlReceived(ResBalance order, String androidProductId);

    /** The Google Play purchase was credited. */
    void onRechargeResult(int coins, int bonus);

    /** An earlier order turned out paid. */
    void onResumeRecharge(int coins, int bonus);
}
