/*
 * Fetches home recommendation data by posting caller-supplied params to the v3.0 homeRecommend
 * endpoint, then routes the reply to the callback by its server code. Unlike the BaseModel-based
 * models, params arrive as an argument and this class has no cancel method, though the request is
 * still tagged with this instance.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BaseHomeData;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.Map;

import app.contract.HomeDataApi;

public class HomeDataModel implements HomeDataApi {

    public MyOkHttp mMyOkhttp;

    @Override
    public void queryHomeData(Map<String, String> params, final Callback<BaseHomeData> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        mMyOkhttp.post().url("https://www.video-app.example/api/v3.0/homeRecommend").params(params).tag(this).enqueue(new BeanResponseHandler<BaseHomeData>() {

            @Override
            public void onFailure(int errcode, String errmsg) {
                callback.onFailure(errcode, errmsg);
            }

            @Override
            public void onSuccess(int code, String msg, BaseHomeData data) {
                // Code 10000 delivers the parsed BaseHomeData. Any other code calls onFailure with
                // that code and msg, so callers handle one failure path for both network and
                // server errors.
                if (code == 10000) {
                    callback.onSuccess(code, msg, data);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
