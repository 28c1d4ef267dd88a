/*
 * Fetches ResCheckInPremiumPacks data: execute posts the params inherited from BaseModel through
 * the shared MyOkHttp client, tagged with this model, and hands the reply to the Callback only for
 * status 10000. cancel checks the client for null first, so calling it before execute does
 * nothing.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.ResCheckInPremiumPacks;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class CheckInPremiumPacksModel extends BaseModel {

    public MyOkHttp mMyOkhttp;

    public void cancel() {
        // Guards the time before execute has assigned the client.
        if (null != mMyOkhttp)
            mMyOkhttp.cancel(this);
    }

    public void execute(final Callback<ResCheckInPremiumPacks> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        mMyOkhttp.post()
                .url("https://www.videoapp.example/api/checkInPremiumPacks")
                .params(params)
                .tag(this)
                .enqueue(new BeanResponseHandler<ResCheckInPremiumPacks>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.onFailure(statusCode, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response_msg, ResCheckInPremiumPacks data) {
                        // On any other status the data is discarded and onFailure receives the
                        // status and message.
                        if (statusCode == 10000) {
                            callback.onSuccess(statusCode, response_msg, data);
                        } else {
                            callback.onFailure(statusCode, response_msg);
                        }
                    }
                });
    }
}
