package contract;

import base.ActivityContract;

/** The web cashier screen as PaymentPresenter sees it. */
public interface PaymentCallback extends ActivityContract {
    /** The Google Play purchase was credited. */
    void onRechargeFinished(int coins, int bonus);

    /** The order turned out paid. */
    void onPaymentInquiryDone(int coins, int bonus);
}
