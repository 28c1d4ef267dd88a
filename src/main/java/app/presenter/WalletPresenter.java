/*
 * Holds one wallet model, typed as the WalletModel contract but built as MyWalletModel.
 */
package app.presenter;

import com.dalnelia.goshort.mvp.model.MyWalletModel;
import base.BasePresenter;
import contract.WalletModel;

/**
 * 钱包 Presenter
 */
public class WalletPresenter extends BasePresenter {
    public WalletModel walletModel = new MyWalletModel();
}
