/*
 * Wallet data source: an asynchronous query that reports through a callback, plus a cancel hook.
 */
package contract;

import com.dalnelia.goshort.http.callback.Callback;

import base.BasicInfo;

/**
 * 钱包数据接口
 */
public interface WalletModel {
    void queryData(Callback<BasicInfo> callback);

    void cancel();
}
