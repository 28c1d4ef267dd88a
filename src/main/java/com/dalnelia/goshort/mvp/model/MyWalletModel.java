/*
 * Fetches BasicInfo from the basicInfo endpoint using a token-only request and reports it through
 * the callback. It implements WalletModel rather than extending BaseModel, so it builds its own
 * params map. cancel expects queryData to have set okHttp first, because it has no null check.
 */
package com.dalnelia.goshort.mvp.model;

import app.util.UserManager;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.HashMap;
import java.util.Map;

import base.BasicInfo;

import contract.WalletModel;

public class MyWalletModel implements WalletModel {

    public MyOkHttp okHttp;

    public void cancel() {
        okHttp.cancel(this);
    }

    public void queryData(final Callback<BasicInfo> callback) {
        okHttp = CCApplication.getInstance().getOkHttp();

        // A fresh map is built on each call and holds only the token from UserManager. No other
        // fields are sent.
        Map<String,String> params= new HashMap<>();
        params.put("token", UserManager.getToken());

        okHttp.post().url("https://www.video-app.example/api/basicInfo")
                .params(params).tag(this).enqueue(new BeanResponseHandler<BasicInfo>() {

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(int code, String msg, BasicInfo info) {
                // 10000 passes the BasicInfo on. Every other code is turned into onFailure with
                // the server msg.
                if (code == 10000) {
                    callback.onSuccess(code, msg, info);
                } else {
                    callback.onFailure(code, msg);
                }
            }

        });
    }
}
