/*
 * Posts the inherited params to the pushBinding endpoint and reports a BaseBean result through the
 * callback. cancel calls mMyOkhttp directly, so it is valid only after execute has set it.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class PushBindingModel extends BaseModel {

    public MyOkHttp mMyOkhttp;

    public void cancel() {
        mMyOkhttp.cancel(this);
    }

    public void execute(final Callback<BaseBean> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        // The tag is this model instance, the same key cancel passes.
        mMyOkhttp.post().url("https://www.video-app.example/api/pushBinding").params(params).tag(this).enqueue(new BeanResponseHandler<BaseBean>() {

            @Override
            public void onFailure(int errcode, String errmsg) {
                callback.onFailure(errcode, errmsg);
            }

            @Override
            public void onSuccess(int code, String msg, BaseBean data) {
                // Exactly 10000 counts as success. Every other code, with its msg, goes to
                // onFailure.
                if (code == 10000) {
                    callback.onSuccess(code, msg, data);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
