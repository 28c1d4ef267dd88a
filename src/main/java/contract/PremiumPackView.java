package contract;

import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResRechargePackage;

import base.ActivityContract;

/** The premium pack screen as RechargePresenter sees it. */
public interface PremiumPackView extends ActivityContract {
    void onRechargePackageLoaded(ResRechargePackage data);

    void onCheckInSuccess();

    /** The order is placed: pay it. */
    void startPayment(ResBalance order, Double price, String androidProductId);
}
