/*
 * Loads BasicInfo for the current token: unlike the BaseModel subclasses, queryData builds its own
 * parameter map holding only the token from UserManager, posts it through the shared MyOkHttp
 * client, and passes the result on only for status 10000. cancel uses the client stored by
 * queryData, so it follows a queryData call.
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

public class BasicInfoModel {

    public MyOkHttp okHttp;

    public void cancel() {
        // Cancels by this model, the same object passed to tag in queryData.
        okHttp.cancel(this);
    }

    public void queryData(final Callback<BasicInfo> callback) {
        okHttp= CCApplication.getInstance().getOkHttp();

        // A new map is built on each call and the token is read at request time, so a changed
        // token is picked up by the next query.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserManager.getToken());

        okHttp.post()
                .url("https://www.videoapp.example/api/basicInfo")
                .params(map)
                .tag(this)
                .enqueue(new BeanResponseHandler<BasicInfo>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.onFailure(statusCode, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response_msg, BasicInfo beanBasicInfo) {
                        // Any other status goes to onFailure and the parsed BasicInfo is
                        // discarded.
                        if (statusCode == 10000) {
                            callback.onSuccess(statusCode, response_msg, beanBasicInfo);
                        } else {
                            callback.onFailure(statusCode, response_msg);
                        }
                    }
                });
    }
}
