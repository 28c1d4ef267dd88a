/*
 * Loads play records by posting the inherited params to the playRecord endpoint with a raw
 * handler, then parses the String body into BeanHomeBanner items for the callback. cancel guards
 * against a null okHttp, so it can be called before execute.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.RawResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.List;

import base.BaseModel;

public class PlayRecordModel extends BaseModel {

    public MyOkHttp okHttp;

    public void cancel() {
        if (okHttp != null) {
            okHttp.cancel(this);
        }
    }

    public void execute(final Callback<List<BeanHomeBanner>> callback) {
        okHttp = CCApplication.getInstance().getOkHttp();
        // A raw handler is used because the body is parsed here into a list rather than into a
        // single bean type.
        okHttp.post().url("https://www.video-app.example/api/playRecord").params(params).tag(this).enqueue(new RawResponseHandler() {

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 10000) {
                    // Parsing happens only for code 10000. FastJsonTools.parseArray turns the data
                    // String into BeanHomeBanner items before the list is handed on.
                    List<BeanHomeBanner> list = FastJsonTools.parseArray(data, BeanHomeBanner.class);

                    callback.onSuccess(code, msg, list);
                } else {
                    // Failure codes skip parsing, so the callback gets only the code and msg.
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
