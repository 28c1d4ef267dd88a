/*
 * Posts the inherited params to an external OAuth token endpoint rather than the app's own API
 * host, and reports the outcome to the caller's Callback as a BaseBean. The same 10000 code check
 * used by the app's own models is applied to the handler's code.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class TiktokAccessTokenModel extends BaseModel {
    public MyOkHttp mMyOkhttp;

    /**
     * Stops the request tagged with this model; it does nothing before execute has set mMyOkhttp.
     */
    public void cancel() {
        if (mMyOkhttp != null) {
            mMyOkhttp.cancel(this);
        }
    }

    public void execute(final Callback<BaseBean> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        mMyOkhttp.post().url("https://open.tiktokapis.com/v2/oauth/token/")
                .params(params).tag(this).enqueue(new BeanResponseHandler<BaseBean>() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(int code, String msg, BaseBean result) {
                if (code == 10000) {
                    callback.onSuccess(code, msg, result);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
