/*
 * Sends the params inherited from BaseModel as one POST and passes the BeanCollect reply to the
 * Callback when the status is 10000, otherwise the status and message to onFailure. The request is
 * tagged with this model, and cancel needs execute to have stored the client first.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BeanCollect;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class CollectModel extends BaseModel {

    public MyOkHttp mMyOkhttp;

    public void cancel() {
        // Targets requests that execute tagged with this model.
        mMyOkhttp.cancel(this);
    }

    public void execute(final Callback<BeanCollect> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        mMyOkhttp.post()
                .url("https://www.videoapp.example/api/collect")
                .params(params)
                .tag(this)
                .enqueue(new BeanResponseHandler<BeanCollect>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.onFailure(statusCode, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response_msg, BeanCollect collect) {
                        // Only 10000 counts as success, even when a BeanCollect was parsed for
                        // another status.
                        if (statusCode == 10000) {
                            callback.onSuccess(statusCode, response_msg, collect);
                        } else {
                            callback.onFailure(statusCode, response_msg);
                        }
                    }
                });
    }
}
