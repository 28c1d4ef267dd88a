/*
 * Posts the inherited params to the passwordVerify endpoint and hands the ResDePass reply to the
 * callback according to the server code. cancel has no null check and depends on execute having
 * assigned mMyOkhttp.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.ResDePass;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class PasswordVerifyModel extends BaseModel {

    public MyOkHttp mMyOkhttp;

    public void cancel() {
        mMyOkhttp.cancel(this);
    }

    public void execute(final Callback<ResDePass> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        // The shared client comes from CCApplication, and the tag ties this request to the model
        // instance for cancel.
        mMyOkhttp.post().url("https://www.video-app.example/api/passwordVerify").params(params).tag(this).enqueue(new BeanResponseHandler<ResDePass>() {

            @Override
            public void onFailure(int errcode, String errmsg) {
                callback.onFailure(errcode, errmsg);
            }

            @Override
            public void onSuccess(int code, String msg, ResDePass data) {
                // Code 10000 delivers the ResDePass. Any other code calls onFailure with that code
                // and msg.
                if (code == 10000) {
                    callback.onSuccess(code, msg, data);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
