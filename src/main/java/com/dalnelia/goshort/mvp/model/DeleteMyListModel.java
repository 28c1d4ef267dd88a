/*
 * Posts the params inherited from BaseModel in one request and reports the generic BaseBean reply,
 * with status 10000 as the only success and every other status or transport error sent to
 * onFailure. cancel reads the client that execute assigns, so execute must run first.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class DeleteMyListModel extends BaseModel {

    public MyOkHttp mMyOkhttp;

    public void cancel() {
        // Uses this model as the key, matching the tag from execute.
        mMyOkhttp.cancel(this);
    }

    public void execute(final Callback<BaseBean> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        mMyOkhttp.post()
                .url("https://www.videoapp.example/api/deleteMyList")
                .params(params)
                .tag(this)
                .enqueue(new BeanResponseHandler<BaseBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.onFailure(statusCode, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response_msg, BaseBean data) {
                        // Non-10000 statuses are reported as failures with the server message.
                        if (statusCode == 10000) {
                            callback.onSuccess(statusCode, response_msg, data);
                        } else {
                            callback.onFailure(statusCode, response_msg);
                        }
                    }
                });
    }
}
