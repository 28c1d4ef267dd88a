/*
 * Posts the params inherited from BaseModel through the shared MyOkHttp client and reports the
 * ResCheckIn reply to the Callback, with status 10000 as the only success case. The client is
 * stored in a field during execute and read by cancel, so cancel belongs after execute.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.ResCheckIn;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class AddEmailModel extends BaseModel {

    public MyOkHttp mMyOkhttp;

    public void cancel() {
        // Uses this model as the key, matching the tag set in execute.
        mMyOkhttp.cancel(this);
    }

    public void execute(final Callback<ResCheckIn> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        mMyOkhttp.post()
                .url("https://www.videoapp.example/api/addEmail")
                .params(params)
                .tag(this)
                .enqueue(new BeanResponseHandler<ResCheckIn>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.onFailure(statusCode, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response_msg, ResCheckIn data) {
                        // Non-10000 statuses reach onFailure with response_msg in place of an
                        // error text, and the data is not passed on.
                        if (statusCode == 10000) {
                            callback.onSuccess(statusCode, response_msg, data);
                        } else {
                            callback.onFailure(statusCode, response_msg);
                        }
                    }
                });
    }
}
