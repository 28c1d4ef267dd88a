package com.dalnelia.goshort.mvp.model;

import app.util.UserManager;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.HashMap;
import java.util.Map;

import common.BeanBasicInfo;

public class BasicInfoModel {

    public MyOkHttp okHttp;

    public void cancel() {
        okHttp.cancel(this);
    }

    public void queryData(final Callback<BeanBasicInfo> callback) {
        okHttp= CCApplication.getInstance().getOkHttp();

        Map<String, String> map = new HashMap<>();
        map.put("token", UserManager.getToken2());

        okHttp.post()
                .url("https://www.videoapp.example/api/basicInfo")
                .params(map)
                .tag(this)
                .enqueue(new BeanResponseHandler<BeanBasicInfo>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.onFailure(statusCode, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response_msg, BeanBasicInfo beanBasicInfo) {
                        if (statusCode == 10000) {
                            callback.onSuccess(statusCode, response_msg, beanBasicInfo);
                        } else {
                            callback.onFailure(statusCode, response_msg);
                        }
                    }
                });
    }
}
